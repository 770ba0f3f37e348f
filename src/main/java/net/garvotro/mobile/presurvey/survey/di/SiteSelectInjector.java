package net.garvotro.mobile.presurvey.survey.di;

import net.garvotro.mobile.presurvey.survey.view.SurveySiteSelectView;

/**
 * Site Select Injector
 * Interface to allow show(surveySiteSelectView)
 */
public interface SiteSelectInjector {
    /**
     * Show method for the Site Select
     * @param view The Site Select View
     */
    void show(SurveySiteSelectView view);
}
