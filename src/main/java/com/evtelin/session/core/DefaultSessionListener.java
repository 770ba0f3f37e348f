/*
 * SessionListener implementation that declares no members of its own.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.listener.SessionListener;

public class DefaultSessionListener implements SessionListener {
}
