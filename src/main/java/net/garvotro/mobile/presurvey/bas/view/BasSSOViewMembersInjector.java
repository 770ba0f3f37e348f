/*
 * Dagger members injector that sets BasSSOView's presenter field from a provider. It takes a fresh
 * value on every injectMembers call and rejects a null target with NullPointerException.
 */
package net.garvotro.mobile.presurvey.bas.view;

import javax.inject.Provider;

import dagger.MembersInjector;
import net.garvotro.mobile.presurvey.bas.contract.BasContract;

public final class BasSSOViewMembersInjector implements MembersInjector<BasSSOView> {

  private final Provider<BasContract.Presenter> presenterProvider;

  public BasSSOViewMembersInjector(Provider<BasContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BasSSOView> create(Provider<BasContract.Presenter> presenterProvider) {
    return new BasSSOViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BasSSOView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct field write requires presenter to stay package-private in BasSSOView.
    instance.presenter = presenterProvider.get();
  }
}
