/*
 * Supplies a SurveyReportSelectView with its presenter. The create method wraps a Provider, and
 * each injectMembers call takes a value from that provider and writes it into the view's presenter
 * field.
 */
package net.garvotro.mobile.presurvey.report.view;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.garvotro.mobile.presurvey.report.contract.ReportContract;

/** A {@link MembersInjector} for {@link SurveyReportSelectView}. */
public final class SurveyReportSelectViewInjector
    implements MembersInjector<SurveyReportSelectView> {
  private final Provider<ReportContract.Presenter> providePresenterProvider;

  public SurveyReportSelectViewInjector(
      Provider<ReportContract.Presenter> providePresenterProvider) {
    assert providePresenterProvider != null;
    this.providePresenterProvider = providePresenterProvider;
  }

  public static MembersInjector<SurveyReportSelectView> create(
      Provider<ReportContract.Presenter> providePresenterProvider) {
    return new SurveyReportSelectViewInjector(providePresenterProvider);
  }

  @Override
  public void injectMembers(SurveyReportSelectView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether views share one presenter depends on
    // how the provider is scoped, not on this injector.
    instance.presenter = providePresenterProvider.get();
  }
}
