/*
 * Dagger factory that gives out the SurveyReportView held by SelectionModule. It asks the module
 * again on every get rather than keeping the view.
 */
package net.garvotro.mobile.presurvey.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.garvotro.mobile.presurvey.report.view.SurveyReportView;

/**
 * Hands out the report view held by SelectionModule.
 */
public final class SelectionViewFactory implements Factory<SurveyReportView> {
  private final SelectionModule module;

  public SelectionViewFactory(SelectionModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SurveyReportView> create(SelectionModule module) {
    return new SelectionViewFactory(module);
  }

  @Override
  public SurveyReportView get() {
    // A null view from the module throws NullPointerException with this message, so the null never
    // reaches the classes being injected.
    return Preconditions.checkNotNull(module.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
