/*
 * Builds the object graph for the site select view with Dagger providers and injects it on demand.
 * The Builder demands a SiteSelectModule and falls back to a fresh LibeduttoModule, and the
 * private constructor then links the providers once. In that chain the module supplies the
 * recorder and the Context, the Context feeds the ApiClient provider, the recorder and ApiClient
 * feed the DeptListRequest provider, and the module turns that request into the
 * SiteSelectNavigator. show hands a view to a members injector created from the navigator provider
 * alone, so the navigator is the only dependency it is given.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModule;
import net.garvotro.mobile.presurvey.inject.libedutto.LibeduttoModuleFactory;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract.SiteSelectNavigator;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract.SiteSelectRecorder;
import net.garvotro.mobile.presurvey.survey.request.DeptListRequest;
import net.garvotro.mobile.presurvey.survey.request.DeptListRequestFactory;
import net.garvotro.mobile.presurvey.survey.view.SurveySiteSelectView;
import net.garvotro.mobile.presurvey.survey.view.SurveySiteSelectViewMembersInjector;

public final class DaggerSiteSelectComponent implements SiteSelectInjector {
  private Provider<SiteSelectRecorder> siteSelectRecorderProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiClient> libraryProvider;

  private Provider<DeptListRequest> presenterProvider;

  private Provider<SiteSelectNavigator> navigatorProvider;

  private MembersInjector<SurveySiteSelectView> surveySiteSelectViewMembersInjector;

  private DaggerSiteSelectComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures provider fields assigned above it, so moving a line
   * earlier would pass that factory a null provider.
   */
  private void initialize(final Builder builder) {

    this.siteSelectRecorderProvider = SiteSelectRecorderFactory.create(builder.siteSelectModule);

    this.contextProvider = SiteSelectContextFactory.create(builder.siteSelectModule);

    this.libraryProvider = LibeduttoModuleFactory.create(builder.libeduttoModule, contextProvider);

    this.presenterProvider = DeptListRequestFactory.create(siteSelectRecorderProvider, libraryProvider);

    this.navigatorProvider =
        SiteSelectNavigatorFactory.create(builder.siteSelectModule, presenterProvider);

    this.surveySiteSelectViewMembersInjector =
        SurveySiteSelectViewMembersInjector.create(navigatorProvider);
  }

  @Override
  public void show(SurveySiteSelectView surveySiteSelectView) {
    surveySiteSelectViewMembersInjector.injectMembers(surveySiteSelectView);
  }

  public static final class Builder {
    private SiteSelectModule siteSelectModule;

    private LibeduttoModule libeduttoModule;

    private Builder() {}

    public SiteSelectInjector build() {
      // Failing here with IllegalStateException keeps a missing module from surfacing later as a
      // null inside a provider.
      if (siteSelectModule == null) {
        throw new IllegalStateException(SiteSelectModule.class.getCanonicalName() + " must be set");
      }
      // No setter exists for libeduttoModule, so every component gets this default instance.
      if (libeduttoModule == null) {
        this.libeduttoModule = new LibeduttoModule();
      }
      return new DaggerSiteSelectComponent(this);
    }

    public Builder siteSelectModule(SiteSelectModule siteSelectModule) {
      this.siteSelectModule = Preconditions.checkNotNull(siteSelectModule);
      return this;
    }
  }
}
