/*
 * Hands out the SiteSelectModule's Context, reading it from the module on every get() and throwing
 * NullPointerException with a message when the module holds null.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SiteSelectContextFactory implements Factory<Context> {
  private final SiteSelectModule module;

  public SiteSelectContextFactory(SiteSelectModule module) {
    // Only checked when Java assertions are enabled; otherwise a null module fails at get().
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

  public static Factory<Context> create(SiteSelectModule module) {
    return new SiteSelectContextFactory(module);
  }
}
