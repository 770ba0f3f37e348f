/*
 * Creates the SurveyNavigator by pulling a SurveyRequest from its provider and passing it through
 * SurveyMainModule.navigator, which gives the same object back. Each get() repeats this, so
 * whether one navigator is shared depends on the SurveyRequest provider.
 */
package net.garvotro.mobile.presurvey.survey.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.garvotro.mobile.presurvey.survey.contract.SurveyContract.SurveyNavigator;
import net.garvotro.mobile.presurvey.survey.request.SurveyRequest;

public final class SurveyMainNavigatorFactory implements Factory<SurveyNavigator> {
  private final SurveyMainModule module;

  private final Provider<SurveyRequest> presenterProvider;

  public SurveyMainNavigatorFactory(
      SurveyMainModule module, Provider<SurveyRequest> presenterProvider) {
    // Assertions here only run when enabled; otherwise a null argument fails at get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SurveyNavigator get() {
    return provideNavigator();
  }

  public SurveyNavigator provideNavigator() {
    // A null result becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.navigator(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SurveyNavigator> create(
      SurveyMainModule module, Provider<SurveyRequest> presenterProvider) {
    return new SurveyMainNavigatorFactory(module, presenterProvider);
  }
}
