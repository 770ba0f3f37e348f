/*
 * Tracks whether an external display is attached. It listens for several platform and vendor HDMI
 * and TV-out broadcasts. On models where DeviceCheck.hasBluetoothWorkaround is true, it also
 * listens for battery broadcasts and treats USB power as a display. Each handled broadcast sets
 * displayState to 1021 or 1022 and posts that value to the handler through
 * EventNotifier.sendResult. isHdmiConnected reads the value back only while registered. register
 * and close follow the same contract as BluetoothController: the same context again is a no-op,
 * and a different one needs close first.
 */
package com.lanvovan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;

final class MirroringController extends BroadcastReceiver {

	private Context context = null;
	private Handler handler = null;
	private boolean registered = false;
	/**
	 * Last known USB-powered state, kept between battery broadcasts so that only changes are
	 * reported.
	 */
	private boolean charging = false;
	// 1021 while an external display is connected, 1022 otherwise
	private int displayState = 1022;

	final void close() {
		try {
			context.unregisterReceiver(this);
			context = null;
			handler = null;
			this.registered = false;
		} catch(IllegalArgumentException e) {
			EventNotifier.writeLog(context.getPackageName(), "MonitorMIRRORING:close IllegalArgumentException:" + e.getMessage());
		}
	}

	final boolean register(Context context, Handler handler) {
		boolean result = true;

		if (context == null || handler == null) {
			result = false;
		} else if (this.context != context) {
			if (registered) {
				result = false;
			} else {
				this.context = context;
				this.handler = handler;

				IntentFilter filter = new IntentFilter();
				filter.addAction("android.intent.action.HDMI_PLUG");
				filter.addAction("android.intent.action.HDMI_PLUGGED");
				filter.addAction("com.motorola.intent.action.externaldisplaystate");
				filter.addAction("com.lge.bridge.HDMI_STATUS");
				filter.addAction("android.intent.action.TVOUT_PLUG");

				// Battery broadcasts are only subscribed to on listed models, matching the check
				// in onReceive.
				if (DeviceCheck.hasBluetoothWorkaround()) {
					filter.addAction("android.intent.action.BATTERY_CHANGED");
				}

				Intent intent = this.context.registerReceiver(this, filter);
				if (intent == null) {
					// A null return only means no sticky broadcast matched the filter;
					// registration still counts as done.
					EventNotifier.writeLog(this.context.getPackageName(), "Not Sticky intent");
				}
				registered = true;
			}
		}
		return result;
	}

	final boolean isRegistered() {
		return this.registered;
	}

	final boolean isHdmiConnected() {
		// After close this is false even though displayState keeps its last value.
		return (registered && this.displayState == 1021);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Bundle extras = null;

		if (intent != null) {
			extras = intent.getExtras();
		}

		if (action.equals("com.motorola.intent.action.externaldisplaystate")) {
			int hdcp = -1;

			// Without extras nothing is posted; a missing "hdmi" value reads as 0 and so reports
			// 1022.
			if (extras != null) {
				int hdmi = extras.getInt("hdmi");
				if(1 == hdmi) {
					this.displayState = 1021;
					EventNotifier.sendResult(this.handler, this.displayState, null);
				} else {
					this.displayState = 1022;
					EventNotifier.sendResult(this.handler, this.displayState, null);
				}

				hdcp = extras.getInt("EXTRA_HDCP");
			}
		}

		// The TV-out plug broadcast carries its state as the HDMI plug one does.
		if (action.equals("android.intent.action.HDMI_PLUG") || action.equals("android.intent.action.TVOUT_PLUG")) {
			// A missing "state" extra yields -1 and is reported as disconnected (1022).
			int state = intent.getIntExtra("state", -1);
			if (1 == state) {
				this.displayState = 1021;
				EventNotifier.sendResult(this.handler, this.displayState, null);
			} else {
				this.displayState = 1022;
				EventNotifier.sendResult(this.handler, this.displayState, null);
			}
		}

		if (action.equals("android.intent.action.HDMI_PLUGGED")) {
			// getBoolean returns false for a missing key, so an absent state reports 1022.
			boolean state = extras.getBoolean("state");
			if (state) {
				this.displayState = 1021;
				EventNotifier.sendResult(this.handler, this.displayState, null);
			} else {
				this.displayState = 1022;
				EventNotifier.sendResult(this.handler, this.displayState, null);
			}
		}

		if (action.equals("com.lge.bridge.HDMI_STATUS")) {
			// A missing "status" value reads as 0, giving 1022.
			int state = extras.getInt("status");
			if (1 == state) {
				this.displayState = 1021;
				EventNotifier.sendResult(this.handler, this.displayState, null);
			} else {
				this.displayState = 1022;
				EventNotifier.sendResult(this.handler, this.displayState, null);
			}
		}

		// On listed models a USB power connection is treated as a display connection
		if (DeviceCheck.hasBluetoothWorkaround()) {
			// Unlike the display broadcasts, which post on every event, this path posts only when
			// charging changes.
			if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
				boolean wasCharging = this.charging;
				int plugged = intent.getIntExtra (BatteryManager.EXTRA_PLUGGED, 0);

				// USB sets charging, while AC or unplugged (0) clear it; any other plugged value
				// leaves it as it was. For example, unplugged then USB posts 1021 once, and
				// repeated USB broadcasts post nothing.
				if (BatteryManager.BATTERY_PLUGGED_USB == plugged) {
					this.charging = true;
				} else if (BatteryManager.BATTERY_PLUGGED_AC == plugged) {
					this.charging = false;
				} else if (plugged == 0) {
					this.charging = false;
				}

				if (wasCharging != this.charging) {
					if(this.charging) {
						this.displayState = 1021;
						EventNotifier.sendResult(this.handler, this.displayState, null);
					} else {
						this.displayState = 1022;
						EventNotifier.sendResult(this.handler, this.displayState, null);
					}
				}
			}
		}
	}
}
