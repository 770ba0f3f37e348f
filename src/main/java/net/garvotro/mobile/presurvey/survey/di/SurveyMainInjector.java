package net.garvotro.mobile.presurvey.survey.di;

import net.garvotro.mobile.presurvey.survey.view.SurveyMainView;

/**
 * Injects dependencies into the survey main view
 */
public interface SurveyMainInjector {
    /**
     * Injects the view's fields; calling it again replaces them with new instances.
     */
    void show(SurveyMainView view);
}
