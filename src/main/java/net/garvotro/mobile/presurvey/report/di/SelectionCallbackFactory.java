/*
 * Dagger factory adapting SelectionModule.callback to the Provider interface. Each get() first
 * asks presenterProvider for a presenter, passes it to the module, and null-checks what comes
 * back. The module and the provider are held for the factory's lifetime.
 */
package net.garvotro.mobile.presurvey.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvotro.mobile.presurvey.report.contract.SelectionContract.SelectionCallback;
import net.garvotro.mobile.presurvey.report.presenter.SelectionPresenter;

/**
 * Hands out a fresh SelectionPresenter from the given provider under the SelectionCallback type
 * the report view holds.
 */
public final class SelectionCallbackFactory implements Factory<SelectionCallback> {
  private final SelectionModule module;

  private final Provider<SelectionPresenter> presenterProvider;

  public SelectionCallbackFactory(SelectionModule module,
      Provider<SelectionPresenter> presenterProvider) {
    // Asserts are ignored unless enabled, so null arguments are not caught here in normal runs.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<SelectionCallback> create(SelectionModule module,
      Provider<SelectionPresenter> presenterProvider) {
    return new SelectionCallbackFactory(module, presenterProvider);
  }

  @Override
  public SelectionCallback get() {
    // The module returns its argument, so the result is the presenter just obtained, typed as the
    // callback.
    return Preconditions.checkNotNull(module.callback(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
