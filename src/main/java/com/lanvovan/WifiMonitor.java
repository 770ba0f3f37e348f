/*
 * Watches Wi-Fi network state and turns Wi-Fi off whenever it connects to a network whose SSID is
 * not whitelisted, reporting outcomes to a Handler through EventNotifier codes. open seeds the
 * state from the adapter's current state and registers for network-state broadcasts. onReceive
 * records each new state and calls performDisablingWifi on CONNECTED. Callers can poll
 * needsDisable to see whether the current state still calls for disabling, and close unregisters
 * the receiver.
 */
package com.lanvovan;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;

final class WifiMonitor extends BroadcastReceiver {

	private Context context = null;
	private Handler handler = null;

	private WifiManager wifiManager = null;

	/**
	 * Holds the return of the last setWifiEnabled(false) call, true when that call succeeded, and
	 * false after a restricted toggle or an exception. It starts true, so a DISCONNECTED broadcast
	 * sends nothing before any attempt.
	 */
	private boolean wifiEnabled = true;

	private ArrayList<String> ssidWhitelist;

	/**
	 * Last known state, seeded in open and overwritten by every Wi-Fi broadcast.
	 */
	private NetworkInfo.State state = NetworkInfo.State.UNKNOWN;

	private boolean started = false;

	WifiMonitor(ArrayList<String> wl) {
		ssidWhitelist = wl;
		// A null whitelist becomes empty, so every non-null SSID then counts as not whitelisted.
		if (ssidWhitelist == null) {
			ssidWhitelist = new ArrayList<String>();
		}
	}

	final void close() {
		try {
			context.unregisterReceiver(this);
			context = null;
			handler = null;

			started = false;
		} catch (IllegalArgumentException e) {
			new StringBuilder("IllegalArgumentException:").append(e.getMessage());
			EventNotifier.writeLog(context.getPackageName(), "MonitorWifi:close IllegalArgumentException:" + e.getMessage());
		}
	}

	final boolean open(Context context, Handler handler) {

		if (context == null || handler == null)
			return false;

		if (this.context == context)
			return true;

		if (started) {
			return false;
		}

		this.context = context;
		this.handler = handler;

		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

		// set state before registering a receiver
		switch (wifiManager.getWifiState()) {
		case WifiManager.WIFI_STATE_DISABLING:
			state = NetworkInfo.State.DISCONNECTING;
			break;
		case WifiManager.WIFI_STATE_DISABLED:
			state = NetworkInfo.State.DISCONNECTED;
			break;
		case WifiManager.WIFI_STATE_ENABLING:
			state = NetworkInfo.State.CONNECTING;
			break;
		case WifiManager.WIFI_STATE_ENABLED:
			state = NetworkInfo.State.CONNECTED;
			break;
		case WifiManager.WIFI_STATE_UNKNOWN:
			state = NetworkInfo.State.UNKNOWN;
			break;
		}

		// no sticky broadcast was delivered, so check the current Wi-Fi state directly
		if (this.context.registerReceiver(this, filter) == null) {
			// Disables only when the radio is on; performDisablingWifi still skips a whitelisted
			// SSID.
			if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
				performDisablingWifi();
			}
		}

		started = true;
		return true;
	}

	final boolean isStarted() {
		return started;
	}

	final boolean needsDisable() {
		// For example, a CONNECTED state on a listed SSID gives false, while UNKNOWN gives true
		// whatever the SSID.
		return started && ((state == NetworkInfo.State.UNKNOWN) || (state == NetworkInfo.State.CONNECTED && !isWhitelistedSsid()));
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String actionStr = intent.getAction();
		if (actionStr.equals(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

			// Only network info of the Wi-Fi type is acted on.
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				NetworkInfo.State state = networkInfo.getState();
				NetworkInfo.DetailedState detail = networkInfo.getDetailedState();
				new StringBuilder("Wifi State:").append(state).append(" Detailed State:").append(detail);

				// Stored before the switch; a successful disable then overwrites it with
				// DISCONNECTED.
				this.state = state;
				switch (state) {
				case CONNECTED:
					performDisablingWifi();
					break;
				case DISCONNECTED:
					// Sends 1003 on disconnect only when the last disable attempt failed or was
					// restricted.
					if (!wifiEnabled) {
						EventNotifier.sendResult(handler, 1003, null);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void performDisablingWifi() {
		// A whitelisted or null SSID needs no action; 1003 is sent instead when the last disable
		// attempt did not succeed.
		if (isWhitelistedSsid()) {
			// nothing to disable on a whitelisted network
			if (wifiEnabled) {
				return;
			} else {
				EventNotifier.sendResult(handler, 1003, null);
				return;
			}
		}

		try {
			// Where toggling is restricted, the call is skipped and treated as unsuccessful.
			if (!DeviceCheck.isWifiToggleRestricted()) {
				wifiEnabled = wifiManager.setWifiEnabled(false);
			} else {
				wifiEnabled = false;
			}
		} catch (SecurityException e) {
			wifiEnabled = false;
			new StringBuilder("SECURITY_EXCEPTION: ").append(e.getMessage());
			EventNotifier.writeLog(context.getPackageName(), "MonitorWifi:performDisablingWifi SecurityException:" + e.getMessage());
		} catch (Exception e) {
			wifiEnabled = false;
			new StringBuilder("EXCEPTION:").append(e.getMessage());
			EventNotifier.writeLog(context.getPackageName(), "MonitorWifi:performDisablingWifi EXCEPTION:" + e.getMessage());
		} finally {
			// Success marks the state DISCONNECTED and sends 1002; a failure, a restriction or an
			// exception sends 1001.
			if (wifiEnabled) {
				state = NetworkInfo.State.DISCONNECTED;

				EventNotifier.sendResult(handler, 1002, null);
			} else {
				EventNotifier.sendResult(handler, 1001, null);
			}
		}
	}

	private boolean isWhitelistedSsid() {
		// A null SSID counts as whitelisted. contains compares with equals, so entries must match
		// the getSSID string exactly, including any surrounding quotes it returns.
		String ssid = wifiManager.getConnectionInfo().getSSID();

		if (ssid == null) {
			return true;
		}

		return ssidWhitelist.contains(ssid);
	}

}
