/*
 * Assembles the providers behind the main survey view and injects that view through show. The
 * Builder insists on a SurveyMainModule and makes its own LibeduttoModule, and construction runs
 * initialize once to link the chain. SurveyMainModule yields the recorder and the Context, the
 * Context drives the ApiClient provider, the recorder and ApiClient drive the SurveyRequest
 * provider, and SurveyMainModule hands that request back as the SurveyNavigator. show only passes
 * the view to a members injector built from the navigator provider.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModule;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModuleFactory;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract.SurveyNavigator;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract.SurveyRecorder;
import net.garvotro.mobile.presurvey.survey.request.SurveyRequest;
import net.garvotro.mobile.presurvey.survey.request.SurveyRequestFactory;
import net.garvotro.mobile.presurvey.survey.view.SurveyMainView;
import net.garvotro.mobile.presurvey.survey.view.SurveyMainViewMembersInjector;

public final class DaggerSurveyMainComponent implements SurveyMainInjector {
  private Provider<SurveyRecorder> surveyRecorderProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiClient> libraryProvider;

  private Provider<SurveyRequest> presenterProvider;

  private Provider<SurveyNavigator> navigatorProvider;

  private MembersInjector<SurveyMainView> surveyMainViewMembersInjector;

  private DaggerSurveyMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be created in this order because each factory captures the fields set above it;
   * an earlier call would capture null.
   */
  private void initialize(final Builder builder) {

    this.surveyRecorderProvider = SurveyMainRecorderFactory.create(builder.surveyMainModule);

    this.contextProvider = SurveyMainContextFactory.create(builder.surveyMainModule);

    this.libraryProvider = LibeduttoModuleFactory.create(builder.libeduttoModule, contextProvider);

    this.presenterProvider = SurveyRequestFactory.create(surveyRecorderProvider, libraryProvider);

    this.navigatorProvider =
        SurveyMainNavigatorFactory.create(builder.surveyMainModule, presenterProvider);

    this.surveyMainViewMembersInjector =
        SurveyMainViewMembersInjector.create(navigatorProvider);
  }

  @Override
  public void show(SurveyMainView surveyMainView) {
    surveyMainViewMembersInjector.injectMembers(surveyMainView);
  }

  public static final class Builder {
    private SurveyMainModule surveyMainModule;

    private LibeduttoModule libeduttoModule;

    private Builder() {}

    public SurveyMainInjector build() {
      // Rejecting a missing SurveyMainModule here with IllegalStateException keeps a null from
      // reaching the factories.
      if (surveyMainModule == null) {
        throw new IllegalStateException(SurveyMainModule.class.getCanonicalName() + " must be set");
      }
      // This Builder has no setter for libeduttoModule, so the default below is the one used.
      if (libeduttoModule == null) {
        this.libeduttoModule = new LibeduttoModule();
      }
      return new DaggerSurveyMainComponent(this);
    }

    public Builder surveyMainModule(SurveyMainModule surveyMainModule) {
      this.surveyMainModule = Preconditions.checkNotNull(surveyMainModule);
      return this;
    }
  }
}
