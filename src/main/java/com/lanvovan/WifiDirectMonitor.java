/*
 * Watches Wi-Fi Direct broadcasts and peer lists to tell when a display, a multimedia device, or a
 * device whose name contains a listed substring is connected, and reports each change to a Handler
 * through EventNotifier. open registers the receiver, creates a P2P channel on the context's main
 * looper and asks for a first peer list. Every later broadcast asks for the list again.
 * PeerListener.onPeersAvailable then updates displayConnected and sends 1021 or 1022 when the
 * result flips. close unregisters the receiver and resets the state that isDisplayConnected reads.
 */
package com.lanvovan;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

@TargetApi(14)
final class WifiDirectMonitor extends BroadcastReceiver {

	/**
	 * Substrings matched case-insensitively against peer device names; a connected peer whose name
	 * contains one counts as a display even when its category is not 7 or 8.
	 */
	private final static ArrayList<String> blacklistNames = new ArrayList<String>(Arrays.asList(new String[] { "push2tv" }));

	private Context context = null;
	private Handler handler = null;
	/**
	 * Result of the latest peer scan: true while any matched peer is connected.
	 */
	private boolean displayConnected = false;
	private boolean started = false;
	/**
	 * Edge flag so that 1021 and 1022 are sent once per connect and disconnect, not on every peer
	 * scan.
	 */
	private boolean blacklistDeviceConnected = false;

	private WifiP2pManager p2pManager = null;
	private WifiP2pManager.Channel channel = null;
	private PeerListener peerListener = null;

	/**
	 * Snapshot of the last peer list, replaced in full on each onPeersAvailable and read only
	 * there.
	 */
	private Collection<WifiP2pDevice> peers = null;

	WifiDirectMonitor() {
		// Rejects API levels below 14, where WifiP2pManager does not exist.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			throw new UnsupportedClassVersionError("Support ICS or later.");
		}
		peerListener = new PeerListener();
	}

	final void close() {
		try {
			// Fields are reset only after unregisterReceiver succeeds; it throws
			// IllegalArgumentException when this receiver is not registered, and that is caught
			// and logged.
			context.unregisterReceiver(this);
			context = null;
			handler = null;
			channel = null;
			p2pManager = null;
			started = false;
			displayConnected = false;
			blacklistDeviceConnected = false;
		} catch (IllegalArgumentException e) {
			new StringBuilder("IllegalArgumentException:").append(e.getMessage());
			EventNotifier.writeLog(context.getPackageName(), "MonitorWifiDirect:close IllegalArgumentException:" + e.getMessage());
		}
	}

	/**
	 * Returns true when registration succeeds or when already open on the same context; returns
	 * false for a null argument, for a different context while started, or when registration
	 * throws.
	 */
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

		p2pManager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
		// Passing the main looper makes peer-list callbacks arrive on the main thread.
		channel = p2pManager.initialize(this.context, this.context.getMainLooper(), null);
		peers = new ArrayList<WifiP2pDevice>();

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
		filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
		filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
		filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);

		try {
			// A null return only means no sticky broadcast matched the filter; the registration
			// itself still took effect, so opening continues.
			if (this.context.registerReceiver(this, filter) == null) {
				EventNotifier.writeLog(this.context.getPackageName(), "Not Sticky Intent");
			}
		} catch (IllegalArgumentException e) {
			new StringBuilder("IllegalArgumentException:").append(e.getMessage());
			EventNotifier.writeLog(this.context.getPackageName(), "MonitorWifiDirect:open IllegalArgumentException:" + e.getMessage());
			return false;
		}

		started = true;

		if (p2pManager != null) {
			// Requests an initial peer list so displayConnected is set without waiting for a
			// broadcast.
			p2pManager.requestPeers(channel, peerListener);
		}

		return true;
	}

	final boolean isStarted() {
		return started;
	}

	final boolean isDisplayConnected() {
		// Reports false after close even if a display was seen last.
		return started && displayConnected;
	}

	@SuppressWarnings("deprecation")
	@TargetApi(16)
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (p2pManager != null) {
			// Each of the four actions triggers a fresh peer request, so the peer check runs on
			// any Wi-Fi Direct change, not only on PEERS_CHANGED.
			p2pManager.requestPeers(channel, peerListener);
		}

		if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
			Log.i("SAFER", "STATE_CHANGED_ACTION ");
			// A missing extra yields -1, which takes the else branch and sends 1022.
			int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
			if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
				EventNotifier.sendResult(handler, 1021, null);
			} else {
				EventNotifier.sendResult(handler, 1022, null);
			}
		} else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
			Log.i("SAFER", "PEERS_CHANGED_ACTION ");
			// peers are already requested above

		} else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
			Log.i("SAFER", "CONNECTION_CHANGED_ACTION ");

			if (p2pManager != null) {
				// The network info is only logged; display connection is decided from the peer
				// list instead.
				NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);

				if (networkInfo.isConnected()) {
					Log.i("SAFER", "networkInfo is Connected");
				} else {
					Log.i("SAFER", "networkInfo is disconnected");
				}
			}
		} else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
			Log.i("SAFER", "THIS_DEVICE_CHANGED_ACTION ");

		}
	}

	/**
	 * Receives the peer lists requested by the outer class and writes the outer fields directly.
	 */
	final class PeerListener implements WifiP2pManager.PeerListListener, WifiP2pManager.ConnectionInfoListener {

		private WifiDirectMonitor owner = WifiDirectMonitor.this;

		PeerListener() {
		}

		@Override
		public final void onPeersAvailable(WifiP2pDeviceList deviceList) {
			// Ignores callbacks that arrive after close, when started is false.
			if (!started) {
				return;
			}

			peers.clear();
			peers.addAll(deviceList.getDeviceList());

			for (WifiP2pDevice device : peers) {

				Log.d("LOGGER", "deviceName: " + device.deviceName + ", deviceAddress: " + device.deviceAddress);
				Log.d("LOGGER", "primary device type: " + device.primaryDeviceType + ", secondary device type: " + device.secondaryDeviceType + ", deviceStatus: "
						+ device.status);

				// primaryDeviceType has the WPS form category-OUI-subcategory; for example
				// "7-0050F204-1" splits to "7", giving categoryId 7. A non-numeric first part
				// leaves categoryId at 0, which matches neither 7 nor 8.
				String deviceTypes[] = device.primaryDeviceType.split("-");
				int categoryId = 0;
				try {
					categoryId = Integer.parseInt(deviceTypes[0]);
				} catch (NumberFormatException e) {
					new StringBuilder("WiFiDirect::NumberFormatException: ").append(e.getMessage());
					EventNotifier.writeLog(context.getPackageName(), "WiFiDirect NumberFormatException : " + e.getMessage());
				}

				// 7:display, 8:multimedia
				if (categoryId == 7 || categoryId == 8) {
					// CONNECTED = 0, INVITED = 1, FAILED = 2, AVAILABLE = 3, UNAVAILABLE = 4;
					if (device.status == WifiP2pDevice.CONNECTED) {
						displayConnected = true;
						if (!blacklistDeviceConnected) {
							Log.e("LOGGER", "Connected to Displays/Multimedia devices...");
							blacklistDeviceConnected = true;
							EventNotifier.sendResult(handler, 1021, null);
						}
						// Returns at the first connected match, so displayConnected stays true and
						// the rest of the list is skipped.
						return;
					}
				}

				for (String name : blacklistNames) {

					// Locale-fixed lower-casing makes this a case-insensitive substring test; for
					// example "Push2TV-Room" contains "push2tv".
					if (device.deviceName.toLowerCase(Locale.ENGLISH).contains(name.toLowerCase(Locale.ENGLISH))) {
						if (device.status == WifiP2pDevice.CONNECTED) {
							displayConnected = true;
							if (!blacklistDeviceConnected) {
								Log.e("LOGGER", "Connected to blacklist device!!!");
								blacklistDeviceConnected = true;
								EventNotifier.sendResult(handler, 1021, null);
							}
							return;
						}
					}
				}
			}

			// Reached only when no connected peer matched, including for an empty list; sends 1022
			// once if a match was reported earlier.
			displayConnected = false;
			if (blacklistDeviceConnected) {
				Log.e("LOGGER", "Disconnected from blacklist device!!!");
				blacklistDeviceConnected = false;
				EventNotifier.sendResult(handler, 1022, null);
			}
		}

		@Override
		public final void onConnectionInfoAvailable(WifiP2pInfo info) {
			// Logs the group owner address from the connection info.
			Log.d("LOGGER", "Connected! Host addr: " + info.groupOwnerAddress.getHostAddress());
		}
	}

}
