/*
 * Dagger members injector that fills the presenter field of a SurveyMainView with a
 * SurveyNavigator from the stored provider. The constructor and create only keep the provider, and
 * nothing is fetched until injectMembers runs on a non-null view.
 */
package net.garvotro.mobile.presurvey.survey.view;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract.SurveyNavigator;

public final class SurveyMainViewMembersInjector implements MembersInjector<SurveyMainView> {
  private final Provider<SurveyNavigator> messagePresenter0Provider;

  public SurveyMainViewMembersInjector(
      Provider<SurveyNavigator> messagePresenter0Provider) {
    assert messagePresenter0Provider != null;
    this.messagePresenter0Provider = messagePresenter0Provider;
  }

  public static MembersInjector<SurveyMainView> create(
      Provider<SurveyNavigator> messagePresenter0Provider) {
    return new SurveyMainViewMembersInjector(messagePresenter0Provider);
  }

  @Override
  public void injectMembers(SurveyMainView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so each view gets whatever instance the provider
    // hands out.
    instance.presenter = messagePresenter0Provider.get();
  }
}
