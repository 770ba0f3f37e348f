/*
 * Injection entry point that DaggerSelectionComponent implements; inject hands the report view its
 * SelectionCallback.
 */
package net.garvotro.mobile.presurvey.report.di;

import net.garvotro.mobile.presurvey.report.view.SurveyReportView;

/**
 * Dagger component that wires the selection presenter into the report view.
 */
public interface SelectionComponent {
  void inject(SurveyReportView view);
}
