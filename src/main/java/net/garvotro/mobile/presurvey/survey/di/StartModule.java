/*
 * Keeps the Context and recorder given at construction and hands them to same-package factories
 * through package-private methods, without checking either for null.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import net.garvotro.mobile.presurvey.survey.contract.StartContract.StartNavigator;
import net.garvotro.mobile.presurvey.survey.contract.StartContract.StartRecorder;
import net.garvotro.mobile.presurvey.survey.request.PrsTryRequest;

public class StartModule {
    private final Context context;
    private final StartRecorder recorder;

    public StartModule(Context context, StartRecorder recorder) {
        this.context = context;
        this.recorder = recorder;
    }

    Context context() {
        return context;
    }

    /**
     * The PrsTryRequest is returned as is, so it serves directly as the StartNavigator.
     */
    StartNavigator navigator(PrsTryRequest presenter) {
        return presenter;
    }

    StartRecorder recorder() {
        return recorder;
    }
}
