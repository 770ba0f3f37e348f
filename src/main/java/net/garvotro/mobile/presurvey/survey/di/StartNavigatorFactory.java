/*
 * Builds the StartNavigator by fetching a PrsTryRequest from its provider and passing it to
 * StartModule.navigator, which returns that same object. This happens again on every get(), so
 * whether callers share one navigator depends on the PrsTryRequest provider.
 */
package net.garvotro.mobile.presurvey.survey.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.mobile.presurvey.survey.contract.StartContract.StartNavigator;
import net.garvotro.mobile.presurvey.survey.request.PrsTryRequest;

public final class StartNavigatorFactory implements Factory<StartNavigator> {
  private final StartModule module;

  private final Provider<PrsTryRequest> presenterProvider;

  public StartNavigatorFactory(
      StartModule module, Provider<PrsTryRequest> presenterProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument fails at get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StartNavigator get() {
    return provideNavigator();
  }

  public StartNavigator provideNavigator() {
    // A null navigator is rejected with a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.navigator(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartNavigator> create(
          StartModule module, Provider<PrsTryRequest> presenterProvider) {
    return new StartNavigatorFactory(module, presenterProvider);
  }
}
