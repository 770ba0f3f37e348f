/*
 * Dagger factory that builds a SelectionPresenter from two providers. Each get pulls a view and an
 * API client from them anew, so nothing is cached here and every call yields a separate presenter.
 */
package net.garvotro.mobile.presurvey.report.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.report.view.SurveyReportView;

/**
 * Creates a new SelectionPresenter from the current report view and API client on each get.
 */
public final class SelectionPresenterFactory implements Factory<SelectionPresenter> {
  private final Provider<SurveyReportView> viewProvider;

  private final Provider<ApiClient> apiProvider;

  public SelectionPresenterFactory(Provider<SurveyReportView> viewProvider,
      Provider<ApiClient> apiProvider) {
    // These checks run only when Java assertions are enabled.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static Factory<SelectionPresenter> create(Provider<SurveyReportView> viewProvider,
      Provider<ApiClient> apiProvider) {
    return new SelectionPresenterFactory(viewProvider, apiProvider);
  }

  @Override
  public SelectionPresenter get() {
    // Argument order follows the presenter's constructor: the view first, then the API client.
    return new SelectionPresenter(viewProvider.get(), apiProvider.get());
  }
}
