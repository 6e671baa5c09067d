/* Stand-in for the game that loads this plug-in: each call only logs what the game received. */
package com.dravalix;

import android.util.Log;

public class PlatformInterface {
	public interface OnHideGmaeLogoCallback {
		void hideLogo();
	}

	private static void log(String call, String... args) {
		Log.i("PlatformInterface", call + "(" + String.join(", ", args) + ")");
	}

	public static void LoginSuccess(String token, String username, String a, String b, String c) {
		log("LoginSuccess", token, username, a, b, c);
	}

	public static void GameLogout() { log("GameLogout"); }

	public static void LoginCancelBack() { log("LoginCancelBack"); }

	public static void getOrderListFromSDK(String order) { log("getOrderListFromSDK", order); }

	public static void doPayCallback(String result) { log("doPayCallback", result); }
}
