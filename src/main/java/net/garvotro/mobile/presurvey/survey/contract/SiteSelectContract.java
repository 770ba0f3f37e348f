/*
 * Pairs a recorder of per-action success and failure callbacks with a navigator exposing only
 * loadDeptList.
 */
package net.garvotro.mobile.presurvey.survey.contract;

public interface SiteSelectContract {
    interface SiteSelectRecorder {
        void recordSuccess(Object response, String action);

        void recordFailure(String error, String action);
    }

    interface SiteSelectNavigator {
        void loadDeptList();
    }
}
