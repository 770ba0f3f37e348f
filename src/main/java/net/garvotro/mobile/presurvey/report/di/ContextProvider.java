/*
 * Supplies the Android Context held by a ReportModule to the generated component, which passes it
 * on to the ApiClient factory.
 */
package net.garvotro.mobile.presurvey.report.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final ReportModule module;

  public ContextProvider(ReportModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Context> create(ReportModule module) {
    return new ContextProvider(module);
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    // Throws a NullPointerException with this message if the module was built with a null context.
    return Preconditions.checkNotNull(module.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
