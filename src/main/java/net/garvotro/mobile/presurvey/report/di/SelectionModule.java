/*
 * Holds the context and report view given at construction, which the factories read on each get().
 * callback narrows a presenter to the SelectionCallback interface by returning it unchanged.
 */
package net.garvotro.mobile.presurvey.report.di;

import android.content.Context;

import net.garvotro.mobile.presurvey.report.contract.SelectionContract.SelectionCallback;
import net.garvotro.mobile.presurvey.report.presenter.SelectionPresenter;
import net.garvotro.mobile.presurvey.report.view.SurveyReportView;

/**
 * Supplies the context and the report view, and binds SelectionPresenter as the view's
 * SelectionCallback.
 */
public class SelectionModule {

  private final Context context;
  private final SurveyReportView view;

  /**
   * Nothing is checked here; null values surface later as NullPointerExceptions from the
   * factories.
   */
  public SelectionModule(Context context, SurveyReportView view) {
    this.context = context;
    this.view = view;
  }

  Context context() {
    return context;
  }

  SurveyReportView view() {
    return view;
  }

  SelectionCallback callback(SelectionPresenter presenter) {
    return presenter;
  }
}
