/*
 * Supplies the StartModule's Context on every get(), re-reading it from the module and raising
 * NullPointerException with a message when it is null.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartContextFactory implements Factory<Context> {
  private final StartModule module;

  public StartContextFactory(StartModule module) {
    // This check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(StartModule module) {
    return new StartContextFactory(module);
  }
}
