/*
 * Holds the Context and recorder passed in, unchecked for null, and gives them to same-package
 * factories through package-private methods.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import net.garvotro.mobile.presurvey.survey.contract.SurveyContract.SurveyNavigator;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract.SurveyRecorder;
import net.garvotro.mobile.presurvey.survey.request.SurveyRequest;

public class SurveyMainModule {
    private final Context context;
    private final SurveyRecorder recorder;

    public SurveyMainModule(Context context, SurveyRecorder recorder) {
        this.context = context;
        this.recorder = recorder;
    }

    Context context() {
        return context;
    }

    /**
     * Returns the given SurveyRequest unchanged, so that request object acts as the
     * SurveyNavigator.
     */
    SurveyNavigator navigator(SurveyRequest presenter) {
        return presenter;
    }

    SurveyRecorder recorder() {
        return recorder;
    }
}
