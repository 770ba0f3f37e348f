package net.garvotro.mobile.presurvey.survey.di;

import net.garvotro.mobile.presurvey.survey.view.SurveyStartView;

/**
 * Injects dependencies into the survey start view
 */
public interface StartInjector {
    /**
     * A show method to start the injection
     * @param view The survey start view
     */
    void show(SurveyStartView view);
}
