/*
 * Hands out the SurveyMainModule's recorder, re-reading it from the module on every get() and
 * throwing NullPointerException with a message if it is null.
 */
package net.garvotro.mobile.presurvey.survey.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.garvotro.mobile.presurvey.survey.contract.SurveyContract.SurveyRecorder;

public final class SurveyMainRecorderFactory implements Factory<SurveyRecorder> {
    private final SurveyMainModule module;

    public SurveyMainRecorderFactory(SurveyMainModule module) {
        // Runs only with assertions enabled; with them off a null module is kept and fails when
        // get() is called.
        assert module != null;
        this.module = module;
    }

    @Override
    public SurveyRecorder get() {
        return provideRecorder();
    }

    public SurveyRecorder provideRecorder() {
        return Preconditions.checkNotNull(module.recorder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SurveyRecorder> create(SurveyMainModule module) {
        return new SurveyMainRecorderFactory(module);
    }
}
