/*
 * Shared constants: the log tag prefix, a mutable global debug switch, and the Android permissions
 * the agent requires.
 */
package com.evtelin.session.core;

public class AgentConstants {

	public static String tagPrefix = "uem";
	public static boolean debugEnabled = false;

	public static final String[] requiredPermissions = {
		"android.permission.INTERNET",
		"android.permission.ACCESS_NETWORK_STATE"
	};
}
