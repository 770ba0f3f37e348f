/*
 * Entry point that injects the report view. Callers use
 * builder().selectionModule(m).build().inject(view). build checks and completes the modules,
 * initialize chains the factories, and inject hands the view its SelectionCallback.
 */
package net.garvotro.mobile.presurvey.report.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModule;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModuleFactory;
import net.garvotro.mobile.presurvey.report.contract.SelectionContract.SelectionCallback;
import net.garvotro.mobile.presurvey.report.presenter.SelectionPresenter;
import net.garvotro.mobile.presurvey.report.presenter.SelectionPresenterFactory;
import net.garvotro.mobile.presurvey.report.view.SurveyReportView;
import net.garvotro.mobile.presurvey.report.view.SurveyReportViewMembersInjector;

/**
 * Builds the report view's provider chain once per component: view and context, the API client
 * from that context, the presenter, then the injector that sets it on the view.
 */
public final class DaggerSelectionComponent implements SelectionComponent {
  private MembersInjector<SurveyReportView> surveyReportViewMembersInjector;

  private DaggerSelectionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // View and context both come from the same SelectionModule, which each provider reads on every
    // get().
    Provider<SurveyReportView> viewProvider = SelectionViewFactory.create(builder.selectionModule);
    Provider<Context> contextProvider = SelectionContextFactory.create(builder.selectionModule);
    Provider<ApiClient> apiProvider =
        LibeduttoModuleFactory.create(builder.libeduttoModule, contextProvider);
    Provider<SelectionPresenter> presenterProvider =
        SelectionPresenterFactory.create(viewProvider, apiProvider);
    Provider<SelectionCallback> callbackProvider =
        SelectionCallbackFactory.create(builder.selectionModule, presenterProvider);
    // Only the injector is kept as a field; the other providers stay reachable through the
    // references it holds.
    this.surveyReportViewMembersInjector = SurveyReportViewMembersInjector.create(callbackProvider);
  }

  @Override
  public void inject(SurveyReportView view) {
    surveyReportViewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private SelectionModule selectionModule;

    /**
     * The Builder has no setter for this module, so build always fills in the default.
     */
    private LibeduttoModule libeduttoModule;

    private Builder() {}

    public Builder selectionModule(SelectionModule selectionModule) {
      this.selectionModule = Preconditions.checkNotNull(selectionModule);
      return this;
    }

    /**
     * The selection module is required; the network module falls back to a default instance.
     */
    public SelectionComponent build() {
      if (selectionModule == null) {
        throw new IllegalStateException(SelectionModule.class.getCanonicalName() + " must be set");
      }
      if (libeduttoModule == null) {
        // For example, builder().selectionModule(m).build() leaves this null, so a new
        // LibeduttoModule is created here.
        this.libeduttoModule = new LibeduttoModule();
      }
      return new DaggerSelectionComponent(this);
    }
  }
}
