/*
 * Detects blacklisted apps and services running on the device and reports each finding to a
 * Handler as a Message code. The constructor fills both blacklists once: app entries come from the
 * "app_blacklist" array in the private file "MCS_config", and service class names come from the
 * "determined_blacklist_service" array in the asset "config.json". start stores the context and
 * handler, scans for apps first, checks services only when no app matched, and then marks the
 * instance initialized. After that, hasViolation re-runs both scans without posting anything. The
 * static helpers writeLog and sendResult are shared with the other receivers for daily log files
 * and Handler messages.
 */
package com.lanvovan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @class EventNotifier
 * @brief Checking Service
 *
 */

final class EventNotifier {
	/**
	 * Set by the constructor so the blacklists can be loaded, then replaced on every start call.
	 */
	private Context context;
	private Handler handler;

	/**
	 * Matched both against running service class names and against top-activity package names in
	 * scanBlacklistedApps.
	 */
	private ArrayList<String> appBlacklist;
	private ArrayList<String> serviceBlcaklist;

	/**
	 * Outcome of the last start call (1041, 1043 or 1042). The initial 1041 is overwritten before
	 * it is ever sent.
	 */
	private int resultCode;
	private boolean initialized;
	/**
	 * Package-to-label map rebuilt on each scanBlacklistedApps call. start posts it to the handler
	 * and then drops its own reference, so the receiver of the message keeps sole use of it.
	 */
	private HashMap<String, String> violations;

	/**
	 * With this constructor both blacklists stay null, so the scans either skip the list or stop
	 * in their catch blocks, and no violation is ever found.
	 */
	EventNotifier() {
	}

	EventNotifier(Context context) {
		this.context = null;
		handler = null;

		appBlacklist = null;
		serviceBlcaklist = null;

		resultCode = 1041;

		initialized = false;

		violations = null;

		this.context = context;

		appBlacklist = new ArrayList<String>();
		serviceBlcaklist = new ArrayList<String>();
		
		// Each loader catches its own errors, so a missing or bad source only leaves that list
		// empty; construction does not fail.
		loadAppBlacklist();
		loadServiceBlacklist();
		
	}

	/**
	 * Returns the user-visible label of an installed package. For an unknown name it logs the miss
	 * and returns "(unknown)".
	 */
	private String getAppName(String pName) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;

		try {
			ai = pm.getApplicationInfo(pName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			ai = null;
			new StringBuilder("getAppName:NameNotFoundException: ").append(
					e.getMessage());
			EventNotifier.writeLog(context.getPackageName(),
					"MonitorScreenCaptureApp:getAppName NameNotFoundException: " + e.getMessage());
		}
		final String applicationName = (String) (ai != null ? pm
				.getApplicationLabel(ai) : "(unknown)");
		return applicationName;
	}

	/**
	 * Posts a new Message with what = resultCode and obj = object. The handler must be non-null,
	 * or dereferencing it throws NullPointerException.
	 */
	public static void sendResult(Handler handler, int resultCode,
			Object object) {
		final Message msg = new Message();
		msg.what = resultCode;
		msg.obj = object;

		handler.sendMessage(msg);
	}

	/**
	 * Deletes every entry of dir last modified more than 24 hours (86,400,000 ms) ago. For
	 * example, a file touched yesterday at 10:00 is removed by a call today at 10:01. A null
	 * listing (not a directory, or an I/O error) is skipped.
	 */
	private static void deleteOldFiles(File dir) {
		File[] files = dir.listFiles();
		if(files != null) {
			for (File file : files) {
				long fileTime = file.lastModified() + 1000 * 60 * 60 * 24;
				long currentTime = System.currentTimeMillis();
				if (fileTime < currentTime) {
					file.delete();
				}
			}
		}
	}

	/**
	 * Appends one "kk:mm:ss content" line to <external storage>/mcs/<name>/<yyyyMMdd>_error.log,
	 * so each day gets its own file. Returns silently when storage isn't mounted or the directory
	 * can't be created, and write errors are dropped.
	 */
	static void writeLog(String name, String content) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.d("writeLog", "sdcard is not available");
			return;
		}
		final String time = DateFormat.format("kk:mm:ss",
				Calendar.getInstance()).toString();
		final StringBuilder buf = new StringBuilder(time);
		buf.append(" ").append(content);
		final String contents = buf.toString();
		final StringBuilder path = new StringBuilder(Environment
				.getExternalStorageDirectory().getPath());
		path.append("/mcs/").append(name).append("/");
		final File dirFile = new File(path.toString());
		// Old logs are pruned only when the directory already existed; a directory created just
		// now has nothing to prune.
		if (!dirFile.exists()) {
			if (dirFile.mkdirs() != true) {
				return;
			}
		} else {
			deleteOldFiles(dirFile);
		}
		final StringBuilder fileName = new StringBuilder(DateFormat.format(
				"yyyyMMdd", Calendar.getInstance()).toString());
		fileName.append("_error.log");
		final File logFile = new File(path.append(fileName.toString())
				.toString());
		try {
			// The true argument opens the file in append mode, so entries from the same day
			// accumulate.
			final BufferedWriter bwr = new BufferedWriter(new FileWriter(
					logFile, true));
			bwr.write(contents);
			bwr.newLine();
			bwr.flush(); // 위에 bwr.write()명령으로 쓰여진 내용을 파일에 씀.
			bwr.close(); // 사용한 BufferedWriter를 닫아줌
		} catch (IOException e) {
		}
	}

	/**
	 * Records the package and label of the first running service whose class name is blacklisted
	 * and returns whether one was found. When sendEvent is true, the finding is posted with code
	 * 1043. The map is local, so nothing carries over between calls, and an exception ends the
	 * scan with whatever was recorded so far.
	 */
	private boolean checkRunningServices(boolean sendEvent) {
		HashMap<String, String> vioation = new HashMap<String, String>();

		try {
			final ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);

			if (serviceBlcaklist != null) {
				// Integer.MAX_VALUE asks for every running service, with no cap.
				for (ActivityManager.RunningServiceInfo service : am
						.getRunningServices(Integer.MAX_VALUE)) {
					if (serviceBlcaklist.contains(service.service
							.getClassName())) {
						Log.e("TAG", "Violation Service is running ["
								+ service.service.getClassName() + "]");
						String pkgName = service.service.getPackageName();
						String appName = getAppName(pkgName);
						vioation.put(pkgName, appName);
						// only the first blacklisted service is reported
						break;
					}
				}
			}

			// hasViolation passes false so that polling never posts messages.
			if(sendEvent == true) {
				if(!vioation.isEmpty())
					sendResult(handler, 1043, vioation);
			}
		} catch (Exception e) {
			e.getMessage();
		}

		return !vioation.isEmpty();
	}

	/**
	 * Checks up to 200 running services (by class name) and up to 200 running tasks (by
	 * top-activity package) against appBlacklist. A name that matches in both passes is stored
	 * once, because it is a map key. An exception stops the scan, but the entries already found
	 * still make the result true.
	 */
	private boolean scanBlacklistedApps() {
		violations = new HashMap<String, String>();

		String appPackageName = null;
		try {
			ActivityManager appProcesses = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

			List<ActivityManager.RunningServiceInfo> app1 = appProcesses.getRunningServices(200);
			for (ActivityManager.RunningServiceInfo info : app1) {
				appPackageName = info.service.getClassName();
				if (appBlacklist.contains(appPackageName)) {
					violations.put(appPackageName, getAppName(appPackageName));
				}
			}

			List<ActivityManager.RunningTaskInfo> app2 = appProcesses.getRunningTasks(200);
			for (ActivityManager.RunningTaskInfo appInfo : app2) {
				appPackageName = appInfo.topActivity.getPackageName();
				if (appBlacklist.contains(appPackageName)) {
					violations.put(appPackageName, getAppName(appPackageName));
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return !violations.isEmpty();
	}

	/**
	 * Reads the whole private file "MCS_config", parses it as a JSON object and appends every
	 * string in "app_blacklist". Returns true on success. A missing file, bad JSON or a read error
	 * is logged and gives false; any entries added before the failure stay in the list.
	 */
	private boolean loadAppBlacklist() {
		try {
			FileInputStream fis = context.openFileInput("MCS_config");
			// available() is taken as the full file size, and a single read fills the buffer.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			String blacklist = new String(buffer);
			JSONObject obj = new JSONObject(blacklist);
			JSONArray ary = obj.getJSONArray("app_blacklist");

			for (int i = 0; i < ary.length(); i++) {
				appBlacklist.add(ary.getString(i));
				new StringBuilder("package name: ").append(ary.getString(i));
			}
			return true;
		} catch (FileNotFoundException e) {
			new StringBuilder("setAppBlackListFromAsset:FileNotFoundException")
					.append(e.getMessage());
			EventNotifier
					.writeLog(
							context.getPackageName(),
							"MonitorScreenCaptureApp:setAppBlackListFromAsset FileNotFoundException: "
									+ e.getMessage());
		} catch (JSONException e) {
			new StringBuilder("setAppBlackListFromAsset:JSONException").append(
					e.getMessage()).toString();
			EventNotifier
					.writeLog(context.getPackageName(),
							"MonitorScreenCaptureApp:setAppBlackListFromAsset IOException: "
									+ e.getMessage());
		} catch (IOException e) {
			new StringBuilder("setAppBlackListFromAsset:IOException").append(
					e.getMessage()).toString();
			EventNotifier
					.writeLog(context.getPackageName(),
							"MonitorScreenCaptureApp:setAppBlackListFromAsset IOException: "
									+ e.getMessage());
		}

		return false;
	}

	/**
	 * Reads the asset "config.json" and appends each string of "determined_blacklist_service" to
	 * serviceBlcaklist. The constructor ignores the return value.
	 */
	private boolean loadServiceBlacklist() {
		AssetManager.AssetInputStream is= null;
		byte[] buffer = null;
		String json = null;
		// Reading into a JSON object
		JSONObject obj = null;
		// Setting the blacklist
		JSONArray ary = null;
		int length = 0;

		try {
			is = (AssetManager.AssetInputStream) context.getResources().getAssets()
					.open("config.json");
			
			buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			
			json = new String(buffer);
			obj = new JSONObject(json);
			try {
				ary = obj.getJSONArray("determined_blacklist_service");

				length = ary.length();
				if (length > 0) {
					for (int i = 0; i < length; i++) {
						new StringBuilder("Service blacklist(asset): ").append(ary
								.getString(i));
						serviceBlcaklist.add(ary.getString(i));
					}
				}
			} catch (Exception e){
				// a missing or malformed service list is ignored
			}
		} 
		catch (IOException e){
			// Only an unreadable asset or a top-level parse error reaches these handlers and gets
			// logged. Problems with the array itself are absorbed by the inner catch.
			new StringBuilder("SAFER:init:IOException").append(e.getMessage())
			.toString();
			EventNotifier.writeLog(context.getPackageName(), "SAFER:init IOException: " + e.getMessage());
		}
		catch (JSONException e) {
		    new StringBuilder("SAFER:init:JSONException").append(e.getMessage()).toString();
			EventNotifier.writeLog(context.getPackageName(), "SAFER:init JSONException: " + e.getMessage());
		}

		return false;
	}

	/**
	 * Only clears the flag, so hasViolation returns false until start runs again. Nothing is
	 * rescanned or released.
	 */
	final void stop() {
		initialized = false;
	}

	/**
	 * Posts exactly one message per call. A blacklisted app gives 1041 with the map; otherwise
	 * checkRunningServices either posts 1043 itself or this method posts 1042 with null. Always
	 * returns true.
	 */
	final boolean start(Context context, Handler eventHandler) {
		this.context = context;
		handler = eventHandler;

		boolean app = false;
		boolean service = false;
		
		app = scanBlacklistedApps();

		// 1041: blacklisted app found, 1043: blacklisted service found, 1042: none
		if (app == true) {
			resultCode = 1041;
			sendResult(handler, resultCode, violations);

			violations = null;
		} else {
			service = checkRunningServices(true);
			if (service == true) {
				resultCode = 1043;
			} else {
				resultCode = 1042;
			}
			// For 1043 the message has already been posted inside checkRunningServices(true), so
			// only the no-violation case is sent here.
			if (resultCode != 1043)
				sendResult(handler, 1042, null);
		}

		initialized = true;

		return true;
	}

	final boolean isStarted() {
		return initialized;
	}

	/**
	 * False before start or after stop. Otherwise it rescans apps, and checks services only if no
	 * app matched (short-circuit). Neither scan posts a message, but the app scan replaces the
	 * violations field.
	 */
	final boolean hasViolation() {
		return initialized && (scanBlacklistedApps() || checkRunningServices(false));
	}
}
