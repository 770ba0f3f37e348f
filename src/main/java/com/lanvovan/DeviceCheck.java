/*
 * Answers per-device questions by looking up Build.MODEL in fixed model tables and comparing the
 * SDK level stored for that model with Build.VERSION.SDK_INT. The tables are filled once during
 * class initialisation and are only read afterwards, so the checks are independent and can be
 * called in any order. Most checks need an exact SDK match. needsBluetoothEnableFix works the
 * other way round: it defaults to true and is cleared when the SDK is at or below the stored
 * level. hasBluetoothWorkaround matches the model alone, and MirroringController uses it to decide
 * whether battery broadcasts count as display events.
 */
package com.lanvovan;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

final class DeviceCheck {

	// Model name -> SDK level at which the workaround applies
	private static final HashMap<String, Integer> disableQuirkModels = new HashMap<String, Integer>() {
		{
			this.put("IM-A810S", 10);
			this.put("IM-A760S", 10);
			this.put("IM-A810K", 10);
			this.put("IM-T100K", 10);
			this.put("IM-A770K", 10);
			this.put("IM-A710K", 10);
			this.put("KM-S300", 10);
			this.put("KM-S220", 10);
			this.put("KM-S200", 10);
			this.put("KM-S120", 8);
			this.put("EV-S100", 10);
			this.put("EV-S100", 8);
			this.put("IM-A725L", 10);
			this.put("IM-A720L", 10);
			this.put("IM-A690L", 10);
			this.put("LG-LU2300", 8);
		}
	};

	private static final HashMap<String, Integer> enableQuirkModels = new HashMap<String, Integer>() {
		{
			this.put("LG-SU640", 10);
			this.put("XT910S", 10);
			this.put("HTC Sensation Z710e", 10);
			this.put("SHV-E160S", 10);
			this.put("SHW-M110S", 10);
			this.put("SHW-M180S", 10);
			this.put("SHW-M340S", 10);
			this.put("SHV-E110S", 10);
			this.put("SHW-M250K", 10);
			this.put("SHV-E120K", 10);
			this.put("Dell Venue", 10);
			this.put("SHW-M130K", 10);
			this.put("SHV-E120L", 10);
			this.put("SHW-M220L", 10);
			this.put("SHW-M130L", 10);
			this.put("SHW-M340L", 10);

			this.put("LG-LU6800", 10);
			this.put("LG-LU3000", 10);
		}
	};

	private static final HashMap<String, Integer> bluetoothQuirkModels = new HashMap<String, Integer>() {
		{
			this.put("LG-F100S", 10);
			this.put("LG-LU5400", 10);
			this.put("LG-LU6500", 10);
			this.put("LG-KU8800", 10);

			this.put("HTC_P515E", 10);
		}
	};

	private static final HashMap<String, Integer> hdmiQuirkModels = new HashMap<String, Integer>() {
		{
			this.put("SHV-E250S", 16);
		}
	};

	static boolean needsBluetoothDisableFix() {
		boolean findsFix = false;
		String model = Build.MODEL;

		// Below FROYO (SDK 8) the answer is true for every model; from SDK 8 on, only a listed
		// model with an exact level match qualifies, e.g. KM-S120 (8) gives true on SDK 8 and
		// false on SDK 10.
		if((Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO))
		{
			findsFix = true;
		}else if( disableQuirkModels.containsKey( model ) ) {
			int featuredVersion = disableQuirkModels.get( model );

			if (featuredVersion == Build.VERSION.SDK_INT) {
				findsFix = true;
			}
		}

		return findsFix;
	}

	static boolean needsBluetoothEnableFix() {
		// Starts true so unlisted models always get the fix.
		boolean findsFix = true;
		String model = Build.MODEL;

		if( enableQuirkModels.containsKey( model ) ) {
			int featuredVersion = enableQuirkModels.get( model );

			// For example, LG-SU640 is stored as 10, so SDK 10 or lower gives false, while SDK 16
			// gives true again.
			if (featuredVersion >= Build.VERSION.SDK_INT) {
				findsFix = false;
			}
		}

		return findsFix;
	}

	static boolean needsBluetoothStateFix() {
		boolean findsFix = false;
		String model = Build.MODEL;
		// Model match is exact and case-sensitive, and the stored level must equal the running
		// SDK, e.g. LG-F100S gives true only on SDK 10.
		if( bluetoothQuirkModels.containsKey( model ) ) {
			int featuredVersion = bluetoothQuirkModels.get( model );

			if (featuredVersion == Build.VERSION.SDK_INT) {
				findsFix = true;
			}
		}
		return findsFix;
	}

	static boolean needsHdmiFix() {
		boolean findsFix = false;
		String model = Build.MODEL;
		if( hdmiQuirkModels.containsKey( model ) ) {
			int featuredVersion = hdmiQuirkModels.get( model );

			if (featuredVersion == Build.VERSION.SDK_INT) {
				findsFix = true;
			}
		}
		return findsFix;
	}

	static boolean isWifiToggleRestricted() {
		// From Android 10 on, apps may no longer turn Wi-Fi on or off.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	static boolean hasBluetoothWorkaround() {
		// The list is rebuilt on every call, and only the model name is compared, with no SDK
		// condition.
		ArrayList<String> fix = new ArrayList<String>(Arrays.asList(
			"HTC Sensation Z710e",
			"LG-SU640",
			"LG-F100S",
			"LG-F120S",
			"IM-A760S",
			"IM-A800S",
			"IM-A840S",
			"IM-A820L"));
		return fix.contains(Build.MODEL);
	}
}
