/*
 * Static UI helpers: a connectivity check, a short toast, and a debounce that rejects taps
 * arriving too soon after the last accepted one.
 */
package com.dorrevik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.widget.Toast;

public final class Util {
	private static final long DOUBLE_CLICK_INTERVAL = 500;
	/**
	 * Starting one interval in the past lets the first call pass even early in uptime. At 100 ms,
	 * 100 - (-500) = 600, which is not below 500.
	 */
	private static long lastClickTime = -DOUBLE_CLICK_INTERVAL;

	public static boolean checkNet(Context context) {
		NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True when called again within the interval of the last call that passed. */
	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		// Rejected calls leave lastClickTime alone, so the window counts from the last accepted
		// call. After a call is accepted at 1000, a call at 1400 returns true and one at 1500
		// returns false.
		if (now - lastClickTime < DOUBLE_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static void alert(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
