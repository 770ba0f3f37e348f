/*
 * Provider that reads SelectionModule's context on each get() and null-checks it; the API client
 * factory is built on top of it.
 */
package net.garvotro.mobile.presurvey.report.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the context held by SelectionModule, which the API client is built from.
 */
public final class SelectionContextFactory implements Factory<Context> {
  private final SelectionModule module;

  public SelectionContextFactory(SelectionModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Context> create(SelectionModule module) {
    return new SelectionContextFactory(module);
  }

  @Override
  public Context get() {
    // A module built with a null context fails here, at the first get(), not when the module is
    // created.
    return Preconditions.checkNotNull(module.context(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
