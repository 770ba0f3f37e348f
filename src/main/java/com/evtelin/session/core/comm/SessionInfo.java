/*
 * Reads session and device ids and lets the session id change.
 */
package com.evtelin.session.core.comm;

public interface SessionInfo {
    String getSessionId();
    String getDeviceId();
    void setSessionId(String sessionId);
}
