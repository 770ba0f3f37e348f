/*
 * Holds the Context and view that a report screen is built around and hands them, along with the
 * presenter, to the generated providers. It does no checking itself, so nulls surface in those
 * providers.
 */
package net.garvotro.mobile.presurvey.report.di;

import android.content.Context;

import net.garvotro.mobile.presurvey.report.contract.ReportContract;
import net.garvotro.mobile.presurvey.report.presenter.ReportPresenter;

public class ReportModule {

  private final Context context;
  private final ReportContract.View2 view;

  public ReportModule(Context context, ReportContract.View2 view) {
    this.context = context;
    this.view = view;
  }

  Context getContext() {
    return context;
  }

  ReportContract.Presenter providePresenter(
      ReportPresenter reportPresenter) {
    return reportPresenter;
  }

  ReportContract.View2 getView() {
    return view;
  }
}
