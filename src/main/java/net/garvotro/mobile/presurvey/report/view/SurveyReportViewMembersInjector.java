/*
 * Fills SurveyReportView's presenter field from a provider of SelectionCallback, so the view knows
 * its presenter only through the contract type. injectMembers has to run before the view touches
 * presenter, which is null until then.
 */
package net.garvotro.mobile.presurvey.report.view;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.garvotro.mobile.presurvey.report.contract.SelectionContract.SelectionCallback;

/** A {@link MembersInjector} for {@link SurveyReportView}: sets its presenter. */
public final class SurveyReportViewMembersInjector implements MembersInjector<SurveyReportView> {
  private final Provider<SelectionCallback> presenterProvider;

  public SurveyReportViewMembersInjector(Provider<SelectionCallback> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SurveyReportView> create(
      Provider<SelectionCallback> presenterProvider) {
    return new SurveyReportViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SurveyReportView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible field directly, so this class must stay in the view's package.
    // Each call asks the provider again.
    instance.presenter = presenterProvider.get();
  }
}
