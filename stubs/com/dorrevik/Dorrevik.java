/* Stand-in for the Dorrevik sign-in and payment service: plain dialogs; payment answers unpaid. */
package com.dorrevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

/**
 * One shared instance lives until destroy clears it; login uses the typed text as id, username and
 * nickname plus a random token, payment reports error 103 without any dialog, and logout clears
 * the account.
 */
public class Dorrevik {
	private static final String TAG = "Dorrevik";
	private static Dorrevik instance;
	private String account;

	public static Dorrevik getInstance(Activity activity, String merchantId, String appId, String serverSeqNum, String appKey) {
		if (instance == null) {
			instance = new Dorrevik();
		}
		return instance;
	}

	public void showDorrevikIconAfterLogined(boolean show) { Log.i(TAG, "showDorrevikIconAfterLogined " + show); }

	public void setInitLocation(int location) { Log.i(TAG, "setInitLocation " + location); }

	public void resume(Activity activity) { Log.i(TAG, "resume"); }

	public void pause() { Log.i(TAG, "pause"); }

	public void destroy() {
		Log.i(TAG, "destroy");
		instance = null;
	}

	public void openLoginDialog(Activity activity, CallbackListener listener) {
		EditText input = new EditText(activity);
		new AlertDialog.Builder(activity).setView(input)
				.setPositiveButton("登录", (dialog, which) -> {
					account = input.getText().toString();
					Bundle bundle = new Bundle();
					bundle.putString("dj_mid", account);
					bundle.putString("dj_username", account);
					bundle.putString("dj_nickname", account);
					bundle.putString("dj_token", UUID.randomUUID().toString());
					listener.onLoginSuccess(bundle);
				})
				.setNegativeButton("取消", (dialog, which) -> listener.onLoginError(new DorrevikError(100, "取消登录")))
				.show();
	}

	public void openPaymentDialog(Activity activity, float money, String itemName, String order, CallbackListener listener) {
		listener.onPaymentError(new DorrevikError(103, "未支付"), order);
	}

	public void openMemberCenterDialog(Activity activity, CallbackListener listener) {
		new AlertDialog.Builder(activity).setMessage("账号: " + account)
				.setPositiveButton("切换账号", (dialog, which) -> listener.onSwitchAccountAndRestart())
				.show();
	}

	public void logout(Activity activity, CallbackListener listener) {
		Log.i(TAG, "logout " + account);
		account = null;
		listener.onLogoutSuccess();
	}
}
