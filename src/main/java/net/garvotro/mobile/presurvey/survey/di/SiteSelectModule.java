/*
 * Stores the caller's Context and recorder unchanged and exposes them through package-private
 * methods that only same-package code such as the factories can call.
 */
package net.garvotro.mobile.presurvey.survey.di;

import android.content.Context;

import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract.SiteSelectNavigator;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract.SiteSelectRecorder;
import net.garvotro.mobile.presurvey.survey.request.DeptListRequest;

/**
 * Site Select Module
 * Provides the context, recorder and navigator for site select
 */
public class SiteSelectModule {
    private final Context context;
    private final SiteSelectRecorder recorder;

    /**
     * Neither argument is checked; a null only fails once a factory's get() reads it.
     */
    public SiteSelectModule(Context context, SiteSelectRecorder recorder) {
        this.context = context;
        this.recorder = recorder;
    }

    Context context() {
        return this.context;
    }

    /**
     * The request itself is returned as the navigator.
     */
    SiteSelectNavigator navigator(DeptListRequest request) {
        return request;
    }

    SiteSelectRecorder recorder() {
        return this.recorder;
    }
}
