/*
 * Ties a set of protection monitors to one activity's lifecycle: APP_RESUME starts the monitor of
 * each enabled function, and APP_PAUSE stops every monitor that is running. startFunctions swaps
 * the enabled set and restarts monitors only while the activity is resumed. All monitors report
 * through the handler given to getInstance. When the activity pauses while finishing or changing
 * configuration, its instance leaves the map, so the next getInstance call builds a fresh one.
 */
package com.lanvovan;

import android.app.Activity;
import android.os.Handler;

import java.util.EnumSet;
import java.util.WeakHashMap;

/**
 *
 * @class LanvoVan
 * @brief Capture protection: one instance per activity, which starts the monitors of its
 *        functions while the activity is resumed and stops them when it pauses. The monitors
 *        post their codes to the handler given at getInstance.
 *
 */

public final class LanvoVan {

	public enum LifecycleEvent {
		APP_RESUME,
		APP_PAUSE
	}

	public enum Function {
		WIFI,			// 1001, 1002, 1003
		USB,			// 1011, 1012
		WIFI_DIRECT,	// 1021, 1022
		MIRRORING,		// 1021, 1022
		EMULATOR,		// 1031
		APP_BLACKLIST,	// 1041, 1042, 1043
		BLUETOOTH,		// 1051, 1052, 1053
		SCREENSHOT		// 1061, and the window is secured
	}

	/**
	 * Reads and writes happen under the LanvoVan class lock: getInstance is static synchronized,
	 * and the removal synchronizes on LanvoVan.class.
	 */
	private static final WeakHashMap<Activity, LanvoVan> instances = new WeakHashMap<Activity, LanvoVan>();

	private final Activity activity;
	private final Handler handler;
	private EnumSet<Function> functions;
	/**
	 * Set on APP_RESUME and cleared on APP_PAUSE; startFunctions reads it to decide whether to
	 * start monitors at once.
	 */
	private boolean resumed = false;

	private final WifiMonitor wifiMonitor = new WifiMonitor(null);
	private final WifiDirectMonitor wifiDirectMonitor = new WifiDirectMonitor();
	private final UsbHelper usbHelper = new UsbHelper();
	private final MirroringController mirroringController = new MirroringController();
	private final BluetoothController bluetoothController = new BluetoothController();
	private final WindowMonitor windowMonitor = new WindowMonitor();
	private EventNotifier eventNotifier = null;

	private LanvoVan(Activity activity, Handler handler, EnumSet<Function> functions) {
		this.activity = activity;
		this.handler = handler;
		this.functions = functions;
	}

	/**
	 * @param allFunctions true to start with every function on, false to start with none until
	 *        startFunctions is called
	 */
	public static synchronized LanvoVan getInstance(Activity activity, Handler handler, boolean allFunctions) {
		if (activity == null || handler == null)
			return null;

		// A later call for the same activity returns the existing instance unchanged, and the
		// handler and allFunctions given then are ignored.
		LanvoVan instance = instances.get(activity);
		if (instance == null) {
			instance = new LanvoVan(activity, handler,
					allFunctions ? EnumSet.allOf(Function.class) : EnumSet.noneOf(Function.class));
			instances.put(activity, instance);
		}
		return instance;
	}

	public void onLifecycleEvent(LifecycleEvent event) {
		if (event == LifecycleEvent.APP_RESUME) {
			resumed = true;
			startMonitors();
		} else if (event == LifecycleEvent.APP_PAUSE) {
			resumed = false;
			stopMonitors();
			// Only an activity that is going away or being recreated loses its instance; an
			// ordinary pause keeps it, with its function set, for the next resume.
			if (activity.isFinishing() || activity.isChangingConfigurations()) {
				synchronized (LanvoVan.class) {
					instances.remove(activity);
				}
			}
		}
	}

	/**
	 * Replaces the functions in force; the monitors follow at once while the activity is resumed.
	 */
	public void startFunctions(EnumSet<Function> functions) {
		// stopMonitors checks each monitor's own running state rather than the set, so it closes
		// whatever was started under the old set.
		stopMonitors();
		// Copies the caller's set so later changes to it have no effect here; an empty EnumSet is
		// accepted and turns every function off.
		this.functions = EnumSet.copyOf(functions);
		if (resumed) {
			startMonitors();
		}
	}

	private void startMonitors() {
		if (functions.contains(Function.SCREENSHOT))
			windowMonitor.register(activity, handler, activity.getWindow());
		if (functions.contains(Function.WIFI))
			wifiMonitor.open(activity, handler);
		if (functions.contains(Function.WIFI_DIRECT))
			wifiDirectMonitor.open(activity, handler);
		if (functions.contains(Function.USB))
			usbHelper.register(activity, handler);
		if (functions.contains(Function.MIRRORING))
			mirroringController.register(activity, handler);
		if (functions.contains(Function.BLUETOOTH))
			bluetoothController.register(activity, handler);
		// A new EventNotifier is built on each start; stopMonitors stops it and clears the field,
		// so the next resume makes another.
		if (functions.contains(Function.APP_BLACKLIST)) {
			eventNotifier = new EventNotifier(activity);
			eventNotifier.start(activity, handler);
		}
		// The emulator check leaves nothing running, so stopMonitors has nothing to undo for it;
		// code 1031 is posted again on every resume while the check holds.
		if (functions.contains(Function.EMULATOR) && EmulatorDetector.isRooted())
			EventNotifier.sendResult(handler, 1031, null);
	}

	/**
	 * A monitor is closed only when it reports itself running, so a second call, or a call before
	 * any start, does nothing more.
	 */
	private void stopMonitors() {
		if (windowMonitor.isRegistered())
			windowMonitor.unregister();
		if (wifiMonitor.isStarted())
			wifiMonitor.close();
		if (wifiDirectMonitor.isStarted())
			wifiDirectMonitor.close();
		if (usbHelper.isRegistered())
			usbHelper.unregister();
		if (mirroringController.isRegistered())
			mirroringController.close();
		if (bluetoothController.isRegistered())
			bluetoothController.close();
		if (eventNotifier != null) {
			eventNotifier.stop();
			eventNotifier = null;
		}
	}
}
