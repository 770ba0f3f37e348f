/*
 * Creates a ReportPresenter by pulling a view and an ApiClient from the providers that the
 * generated component wires in.
 */
package net.garvotro.mobile.presurvey.report.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.report.contract.ReportContract;

public final class ReportPresenterFactory implements Factory<ReportPresenter> {
  private final Provider<ReportContract.View2> viewProvider;

  private final Provider<ApiClient> apiProvider;

  public ReportPresenterFactory(Provider<ReportContract.View2> viewProvider,
      Provider<ApiClient> apiProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static Factory<ReportPresenter> create(
      Provider<ReportContract.View2> viewProvider,
      Provider<ApiClient> apiProvider) {
    return new ReportPresenterFactory(viewProvider, apiProvider);
  }

  @Override
  public ReportPresenter get() {
    return providePresenter();
  }

  public ReportPresenter providePresenter() {
    // Nothing is cached: every get() asks both providers again and constructs a separate
    // presenter, so two lookups yield two distinct instances.
    return new ReportPresenter(viewProvider.get(), apiProvider.get());
  }
}
