/*
 * Keeps Bluetooth switched off while this receiver is registered. register attempts a disable at
 * once if the adapter is already on and no sticky state broadcast came back. After that, onReceive
 * retries on every switch to STATE_ON. Each attempt posts a code to the handler through
 * EventNotifier.sendResult: 1052 when disabling started, or 1051 when it was refused or threw.
 * After a refusal, a later STATE_OFF posts 1053, and enabledByMonitor carries that outcome between
 * the two paths. close undoes register, so a different context can be registered afterwards.
 */
package com.lanvovan;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

final class BluetoothController extends BroadcastReceiver {

	private BluetoothAdapter adapter;
	private Handler handler;
	private Context context;
	/**
	 * True after a disable attempt started and false after one was refused or threw; it starts
	 * true, so a STATE_OFF before any refusal posts nothing.
	 */
	private boolean enabledByMonitor = true;
	private int lastState;
	private boolean registered = false;

	// Returns 1 if disabling started, 0 if it was refused, -1 on an exception
	private int disableBluetooth() {
		int result = -1;
		try {
			result = adapter.disable() ? 1 : 0;
		} catch(SecurityException e) {
			EventNotifier.writeLog(context.getPackageName(), "MonitorBluetooth:disableBluetooth SecurityException: " + e.getMessage());
		} catch(Exception e) {
			EventNotifier.writeLog(context.getPackageName(), "MonitorBluetooth:disableBluetooth Exception: " + e.getMessage());
		}
		return result;
	}

	final void close() {
		try {
			// unregisterReceiver throws IllegalArgumentException when this receiver is not
			// registered with the context, and the fields are then left unchanged.
			context.unregisterReceiver(this);
			context = null;
			handler = null;
			registered = false;
		} catch(IllegalArgumentException e) {
			EventNotifier.writeLog(context.getPackageName(), "MonitorBluetooth:close IllegalArgumentException:" + e.getMessage());
		}
	}

	final boolean register(final Context context, final Handler handler) {
		boolean result = true;
		if (context == null || handler == null) {
			result = false;
		} else if (this.context != context) {
			if (registered) {
				result = false;
			} else {
				this.context = context;
				this.handler = handler;
				adapter = BluetoothAdapter.getDefaultAdapter();
				lastState = adapter.getState();

				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
				Intent sticky = this.context.registerReceiver(this, intentFilter);
				// When registerReceiver returns a sticky intent it also delivers that intent to
				// onReceive, which handles STATE_ON, so only without one is the current state
				// acted on here, avoiding a second disable.
				if (sticky == null && lastState == BluetoothAdapter.STATE_ON) {
					if (disableBluetooth() == 1) {
						EventNotifier.sendResult(this.handler, 1052, null);
						enabledByMonitor = true;
					} else {
						EventNotifier.sendResult(this.handler, 1051, null);
						enabledByMonitor = false;
					}
				}
				registered = true;
			}
		}
		return result;
	}

	final boolean isRegistered() {
		return registered;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
			// Acts on the adapter's state at delivery time rather than on the intent's extras, so
			// a stale broadcast is judged by the current state.
			lastState = adapter.getState();
			switch(lastState) {
				case BluetoothAdapter.STATE_ON:
					if (disableBluetooth() == 1) {
						EventNotifier.sendResult(handler, 1052, null);
						enabledByMonitor = true;
					} else {
						EventNotifier.sendResult(handler, 1051, null);
						enabledByMonitor = false;
					}
					break;
				case BluetoothAdapter.STATE_OFF:
					// Reports the switch-off only when the last attempt was refused or failed,
					// because a disable this class started is already reported by 1052.
					if (!enabledByMonitor) {
						EventNotifier.sendResult(handler, 1053, null);
					}
					break;
				default:
					break;
			}
		}
	}
}
