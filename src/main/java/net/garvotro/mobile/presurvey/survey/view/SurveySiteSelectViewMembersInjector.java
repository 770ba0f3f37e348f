/*
 * Dagger members injector for SurveySiteSelectView. It keeps a provider of SiteSelectNavigator
 * and, when injectMembers is called with a non-null view, writes the provider's instance into the
 * view's presenter field.
 */
package net.garvotro.mobile.presurvey.survey.view;

import dagger.MembersInjector;
import javax.inject.Provider;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract.SiteSelectNavigator;

public final class SurveySiteSelectViewMembersInjector
    implements MembersInjector<SurveySiteSelectView> {
  private final Provider<SiteSelectNavigator> messagePresenter0Provider;

  public SurveySiteSelectViewMembersInjector(
      Provider<SiteSelectNavigator> messagePresenter0Provider) {
    assert messagePresenter0Provider != null;
    this.messagePresenter0Provider = messagePresenter0Provider;
  }

  public static MembersInjector<SurveySiteSelectView> create(
      Provider<SiteSelectNavigator> messagePresenter0Provider) {
    return new SurveySiteSelectViewMembersInjector(messagePresenter0Provider);
  }

  @Override
  public void injectMembers(SurveySiteSelectView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check above runs first, so a null view fails with an explicit message before this
    // assignment.
    instance.presenter = messagePresenter0Provider.get();
  }
}
