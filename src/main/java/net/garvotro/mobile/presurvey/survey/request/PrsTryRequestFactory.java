/*
 * Dagger factory that builds a PrsTryRequest from a recorder provider and a client provider.
 */
package net.garvotro.mobile.presurvey.survey.request;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.survey.contract.StartContract;

public final class PrsTryRequestFactory implements Factory<PrsTryRequest> {

    private final Provider<StartContract.StartRecorder> viewProvider;
    private final Provider<ApiClient> clientProvider;

    public PrsTryRequestFactory(
            Provider<StartContract.StartRecorder> viewProvider, Provider<ApiClient> clientProvider) {
        // These checks take effect only when assertions are enabled.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static Factory<PrsTryRequest> create(
            Provider<StartContract.StartRecorder> viewProvider, Provider<ApiClient> clientProvider) {
        return new PrsTryRequestFactory(viewProvider, clientProvider);
    }

    /**
     * Both providers are queried on every call, and each call returns a new PrsTryRequest.
     */
    @Override
    public PrsTryRequest get() {
        return new PrsTryRequest(viewProvider.get(), clientProvider.get());
    }
}
