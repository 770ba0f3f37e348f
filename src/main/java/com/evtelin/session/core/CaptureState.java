/*
 * Holds a static capture flag that starts false and is readable only within the package.
 */
package com.evtelin.session.core;

public class CaptureState {
	private static final String TAG = AgentConstants.tagPrefix + CaptureState.class.getSimpleName();

	private static boolean enabled = false;

	static boolean isEnabled() {
		return enabled;
	}
}
