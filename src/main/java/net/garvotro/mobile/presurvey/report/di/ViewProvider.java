/*
 * Supplies the ReportContract.View2 stored in ReportModule, which becomes the callback target of
 * the ReportPresenter built by ReportPresenterFactory.
 */
package net.garvotro.mobile.presurvey.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.garvotro.mobile.presurvey.report.contract.ReportContract;

public final class ViewProvider implements Factory<ReportContract.View2> {
  private final ReportModule module;

  public ViewProvider(ReportModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<ReportContract.View2> create(ReportModule module) {
    return new ViewProvider(module);
  }

  @Override
  public ReportContract.View2 get() {
    return provideView();
  }

  public ReportContract.View2 provideView() {
    // Returns the module's view on every call and throws NullPointerException with this message
    // when the module holds none.
    return Preconditions.checkNotNull(module.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
