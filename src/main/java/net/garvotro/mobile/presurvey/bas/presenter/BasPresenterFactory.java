/*
 * Dagger factory that builds a new BasPresenter on each get call. Each call runs the presenter
 * constructor and its SessionManager lookup again.
 */
package net.garvotro.mobile.presurvey.bas.presenter;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.garvotro.mobile.presurvey.bas.contract.BasContract;

public final class BasPresenterFactory implements Factory<BasPresenter> {

  private final Provider<Context> contextProvider;

  private final Provider<BasContract.View> viewProvider;

  public BasPresenterFactory(Provider<Context> contextProvider, Provider<BasContract.View> viewProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BasPresenter get() {
    // Both providers are read at get time, not when the factory is created.
    return new BasPresenter(contextProvider.get(), viewProvider.get());
  }

  public static Factory<BasPresenter> create(Provider<Context> contextProvider, Provider<BasContract.View> viewProvider) {
    return new BasPresenterFactory(contextProvider, viewProvider);
  }
}
