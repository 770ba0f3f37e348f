/*
 * Dagger factory that builds a SurveyRequest from a recorder provider and a client provider.
 */
package net.garvotro.mobile.presurvey.survey.request;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.survey.contract.SurveyContract;

public final class SurveyRequestFactory implements Factory<SurveyRequest> {

    private final Provider<SurveyContract.SurveyRecorder> viewProvider;

    private final Provider<ApiClient> clientProvider;

    public SurveyRequestFactory(
            Provider<SurveyContract.SurveyRecorder> viewProvider, Provider<ApiClient> clientProvider) {
        // These asserts only run with assertions enabled; otherwise a null provider is stored and
        // fails when get is called.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static Factory<SurveyRequest> create(
            Provider<SurveyContract.SurveyRecorder> viewProvider, Provider<ApiClient> clientProvider) {
        return new SurveyRequestFactory(viewProvider, clientProvider);
    }

    /**
     * Takes fresh values from both providers and builds a new SurveyRequest on each call.
     */
    @Override
    public SurveyRequest get() {
        return new SurveyRequest(viewProvider.get(), clientProvider.get());
    }
}
