/*
 * Produces the SiteSelectNavigator by taking a DeptListRequest from its provider and passing it to
 * SiteSelectModule.navigator, which returns that same object. Every get() repeats this, so whether
 * callers share one navigator depends on the DeptListRequest provider.
 */
package net.garvotro.mobile.presurvey.survey.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract.SiteSelectNavigator;
import net.garvotro.mobile.presurvey.survey.request.DeptListRequest;

public final class SiteSelectNavigatorFactory implements Factory<SiteSelectNavigator> {
  private final SiteSelectModule module;

  private final Provider<DeptListRequest> presenterProvider;

  public SiteSelectNavigatorFactory(
          SiteSelectModule module, Provider<DeptListRequest> presenterProvider) {
    // Asserts only run with Java assertions enabled; a null that slips through fails at get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SiteSelectNavigator get() {
    return provideNavigator();
  }

  public SiteSelectNavigator provideNavigator() {
    // A null from the module becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.navigator(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SiteSelectNavigator> create(
          SiteSelectModule module, Provider<DeptListRequest> presenterProvider) {
    return new SiteSelectNavigatorFactory(module, presenterProvider);
  }
}
