/*
 * Provides the SurveyMainModule's Context, fetching it from the module on each get() and throwing
 * NullPointerException with a message if it is null.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SurveyMainContextFactory implements Factory<Context> {
  private final SurveyMainModule module;

  public SurveyMainContextFactory(SurveyMainModule module) {
    // Active only with Java assertions enabled; a null module otherwise fails on get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(SurveyMainModule module) {
    return new SurveyMainContextFactory(module);
  }
}
