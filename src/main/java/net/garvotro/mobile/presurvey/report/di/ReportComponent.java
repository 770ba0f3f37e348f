/*
 * Declares the single injection entry point for SurveyReportSelectView.
 */
package net.garvotro.mobile.presurvey.report.di;

import net.garvotro.mobile.presurvey.report.view.SurveyReportSelectView;

public interface ReportComponent {
  void inject(SurveyReportSelectView view);
}
