package com.evtelin.session.core.listener;

/**
 * Listener of the agent's session; no member of it is called.
 */
public interface SessionListener {
}
