/*
 * Receives battery-change broadcasts to track whether the device is powered over USB, and forwards
 * every update to a Handler as 1011 or 1012. register subscribes with the given context and
 * handler, and unregister removes the subscription. Because ACTION_BATTERY_CHANGED is sticky, the
 * current state arrives right after registering, so isCharging can be answered from
 * connectionState while registered.
 */
package com.lanvovan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

/**
 * @class UsbHelper
 * @brief USB Event
 */

final class UsbHelper extends BroadcastReceiver {
    private Context context = null;
    private Handler handler = null;
    /**
     * Stays unchanged when the plug type is none of AC, USB or 0, because onReceive assigns it
     * only in those cases.
     */
    private boolean usbConnected = false;
    // 1011: connected over USB, 1012: not connected over USB
    private int connectionState = 1012;
    private boolean registered = false;

    /**
     * On success it clears the context, the handler and the registered flag. If the receiver
     * wasn't registered with that context, the IllegalArgumentException is logged and the state is
     * kept.
     */
    final void unregister() {
            try {
                context.unregisterReceiver(this);
                context = null;
                handler = null;
                registered = false;
            }catch(IllegalArgumentException e){
                new StringBuilder("IllegalArgumentException:").append(e.getMessage());
                EventNotifier.writeLog(context.getPackageName(),"MonitorUsb:close IllegalArgumentException:" + e.getMessage());
            }
    }

    /**
     * Null arguments give false. The same context gives true without registering again. A
     * different context while already registered gives false; for example, register(a, h) followed
     * by register(b, h) returns false.
     */
    final boolean register(Context context, Handler handler){
        if (context == null || handler == null)
            return false;
        
        // already registered with this context
        if (this.context == context)
            return true;

        if (registered == true)
            return false;

        this.context = context;
        this.handler = handler;

        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        // A null result means no sticky battery intent exists yet. This is only logged; the
        // registration still counts.
        if (this.context.registerReceiver(this, filter) == null)
            EventNotifier.writeLog(this.context.getPackageName(), "Not Sticky Intent");
   
        registered = true;

       return true;
    }

    final boolean isRegistered() {
		return registered;
	}

    /**
     * True only while registered and when the last broadcast reported USB power. AC charging
     * counts as false.
     */
    final boolean isCharging() {
    	return registered && connectionState == 1011;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        
        if (action.equals(Intent.ACTION_BATTERY_CHANGED) == true) {
            final int plugtype = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            
            // AC power and unplugged (0) both count as not connected over USB.
            if ((BatteryManager.BATTERY_PLUGGED_AC == plugtype) || (plugtype == 0)) {
                this.usbConnected = false;
            }
            else if(BatteryManager.BATTERY_PLUGGED_USB == plugtype) {
                this.usbConnected = true;
            }
            
            if(usbConnected == true) {
                this.connectionState = 1011;
            }
            else  {
                this.connectionState = 1012;
            }
            
            // Posted for every battery broadcast, even when the state hasn't changed, so the
            // handler can receive repeated codes.
            EventNotifier.sendResult(handler, connectionState, null);
        }
    }
}
