/*
 * Dagger members injector that sets a SurveyStartView's presenter field to a StartNavigator taken
 * from the provider given to create or the constructor. injectMembers must be called before the
 * view uses its presenter.
 */
package net.garvotro.mobile.presurvey.survey.view;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.garvotro.mobile.presurvey.survey.contract.StartContract.StartNavigator;

public final class SurveyStartViewMembersInjector implements MembersInjector<SurveyStartView> {
  private final Provider<StartNavigator> messagePresenter0Provider;

  public SurveyStartViewMembersInjector(
      Provider<StartNavigator> messagePresenter0Provider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails
    // later in injectMembers.
    assert messagePresenter0Provider != null;
    this.messagePresenter0Provider = messagePresenter0Provider;
  }

  public static MembersInjector<SurveyStartView> create(
      Provider<StartNavigator> messagePresenter0Provider) {
    return new SurveyStartViewMembersInjector(messagePresenter0Provider);
  }

  @Override
  public void injectMembers(SurveyStartView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = messagePresenter0Provider.get();
  }
}
