/*
 * Builds the report screen's object graph from one ReportModule and injects it into a
 * SurveyReportSelectView. The module yields the view and the Context. The Context feeds the
 * ApiClient factory, and the view and client feed ReportPresenterFactory. The result is passed
 * through the module's providePresenter and finally into the view's members injector. None of the
 * providers here cache, so each presenter lookup builds a new ReportPresenter.
 */
package net.garvotro.mobile.presurvey.report.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModule;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModuleFactory;
import net.garvotro.mobile.presurvey.report.contract.ReportContract;
import net.garvotro.mobile.presurvey.report.presenter.ReportPresenter;
import net.garvotro.mobile.presurvey.report.presenter.ReportPresenterFactory;
import net.garvotro.mobile.presurvey.report.view.SurveyReportSelectView;
import net.garvotro.mobile.presurvey.report.view.SurveyReportSelectViewInjector;

public final class DaggerReportComponent implements ReportComponent {
  private Provider<ReportContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiClient> apiProvider;

  private Provider<ReportPresenter> reportPresenterProvider;

  private Provider<ReportContract.Presenter> presenterProvider;

  private MembersInjector<SurveyReportSelectView>
      editProfileFragmentMembersInjector;

  private DaggerReportComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones assigned above it. Moving a line up
   * would hand a still-null provider to its factory.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = ViewProvider.create(builder.reportModule);
    this.contextProvider = ContextProvider.create(builder.reportModule);
    this.apiProvider =
        LibeduttoModuleFactory.create(builder.networkModule, contextProvider);
    this.reportPresenterProvider =
        ReportPresenterFactory.create(viewProvider, apiProvider);
    this.presenterProvider = PresenterProvider.create(builder.reportModule,
        reportPresenterProvider);
    this.editProfileFragmentMembersInjector =
        SurveyReportSelectViewInjector.create(presenterProvider);
  }

  @Override
  public void inject(SurveyReportSelectView view) {
    editProfileFragmentMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ReportModule reportModule;

    private LibeduttoModule networkModule;

    private Builder() {}

    /**
     * Rejects null at once, so a missing module fails here instead of later in build.
     */
    public Builder reportModule(ReportModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    /**
     * Only the report module is required. networkModule has no setter, so build always falls back
     * to a new default LibeduttoModule.
     */
    public ReportComponent build() {
      if (reportModule == null) {
        throw new IllegalStateException(ReportModule.class.getCanonicalName()
            + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new LibeduttoModule();
      }
      return new DaggerReportComponent(this);
    }
  }
}
