/*
 * Dagger factory that builds a DeptListRequest from a recorder provider and a client provider.
 */
package net.garvotro.mobile.presurvey.survey.request;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract;

public final class DeptListRequestFactory implements Factory<DeptListRequest> {

    private final Provider<SiteSelectContract.SiteSelectRecorder> viewProvider;

    private final Provider<ApiClient> clientProvider;

    public DeptListRequestFactory(
            Provider<SiteSelectContract.SiteSelectRecorder> viewProvider, Provider<ApiClient> clientProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider fails
        // later, in get.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static Factory<DeptListRequest> create(
            Provider<SiteSelectContract.SiteSelectRecorder> viewProvider, Provider<ApiClient> clientProvider) {
        return new DeptListRequestFactory(viewProvider, clientProvider);
    }

    /**
     * Asks both providers on every call and returns a new instance each time, so callers never
     * share one request object.
     */
    @Override
    public DeptListRequest get() {
        return new DeptListRequest(viewProvider.get(), clientProvider.get());
    }
}
