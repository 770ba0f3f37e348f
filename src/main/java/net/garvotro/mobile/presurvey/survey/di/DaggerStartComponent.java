/*
 * Builds and holds the provider graph for the survey start view, then injects it into each view
 * passed to show. The Builder requires a StartModule and creates a LibeduttoModule itself, and the
 * private constructor links every provider exactly once. StartModule supplies the recorder and the
 * Context, the Context feeds the ApiClient provider, the recorder and ApiClient feed the
 * PrsTryRequest provider, and StartModule returns that request as the StartNavigator. The members
 * injector used by show is created from the navigator provider alone.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModule;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModuleFactory;
import net.garvotro.mobile.presurvey.survey.contract.StartContract.StartNavigator;
import net.garvotro.mobile.presurvey.survey.contract.StartContract.StartRecorder;
import net.garvotro.mobile.presurvey.survey.request.PrsTryRequest;
import net.garvotro.mobile.presurvey.survey.request.PrsTryRequestFactory;
import net.garvotro.mobile.presurvey.survey.view.SurveyStartView;
import net.garvotro.mobile.presurvey.survey.view.SurveyStartViewMembersInjector;

public final class DaggerStartComponent implements StartInjector {
  private Provider<StartRecorder> startRecorderProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiClient> libraryProvider;

  private Provider<PrsTryRequest> presenterProvider;

  private Provider<StartNavigator> navigatorProvider;

  private MembersInjector<SurveyStartView> interviewStartViewMembersInjector;

  private DaggerStartComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads provider fields set on earlier lines, so this order must be kept;
   * reordering would hand a factory a null provider.
   */
  private void initialize(final Builder builder) {

    this.startRecorderProvider = StartRecorderFactory.create(builder.startModule);

    this.contextProvider = StartContextFactory.create(builder.startModule);

    this.libraryProvider = LibeduttoModuleFactory.create(builder.libeduttoModule, contextProvider);

    this.presenterProvider = PrsTryRequestFactory.create(startRecorderProvider, libraryProvider);

    this.navigatorProvider =
        StartNavigatorFactory.create(builder.startModule, presenterProvider);

    this.interviewStartViewMembersInjector =
        SurveyStartViewMembersInjector.create(navigatorProvider);
  }

  @Override
  public void show(SurveyStartView surveyStartView) {
    interviewStartViewMembersInjector.injectMembers(surveyStartView);
  }

  public static final class Builder {
    private StartModule startModule;

    private LibeduttoModule libeduttoModule;

    private Builder() {}

    public StartInjector build() {
      // A missing StartModule stops the build with IllegalStateException instead of a later null
      // failure.
      if (startModule == null) {
        throw new IllegalStateException(StartModule.class.getCanonicalName() + " must be set");
      }
      // With no setter for libeduttoModule on this Builder, this default is always used.
      if (libeduttoModule == null) {
        this.libeduttoModule = new LibeduttoModule();
      }
      return new DaggerStartComponent(this);
    }

    public Builder startModule(StartModule startModule) {
      this.startModule = Preconditions.checkNotNull(startModule);
      return this;
    }
  }
}
