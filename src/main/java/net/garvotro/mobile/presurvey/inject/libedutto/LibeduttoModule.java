/*
 * One-method module: each call builds a new ApiClient from the given context, and nothing is
 * cached.
 */
package net.garvotro.mobile.presurvey.inject.libedutto;

import android.content.Context;

import net.garvotro.libedutto.api.ApiClient;

/**
 * Supplies the API client the pre-survey requests and presenters send through.
 */
public class LibeduttoModule {

    ApiClient apiClient(Context context) {
        return new ApiClient(context);
    }
}
