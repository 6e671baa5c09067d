/*
 * Connects the game's platform interface to the Dorrevik SDK. The constructor stores the
 * credentials and icon location, then calls doInit, which obtains the Dorrevik instance that the
 * login, payment, member-center and logout calls use. Each of those opens an SDK dialog and
 * forwards its callbacks to static PlatformInterface methods. The activity is static, so all
 * instances share it. Many hooks are empty, and the lifecycle hooks pass resume, pause and destroy
 * to the SDK.
 */
package com.lanberix.funcell.sdk.dl.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.DorrevikError;
import com.dorrevik.util.Util;
import com.lanberix.funcell.common.sdk.api.IThirdPlatform;
import com.dravalix.PlatformInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adapter between the platform interface and the Dorrevik SDK. Every do* call except doDestroy and
 * the empty ones uses dorrevik, so doInit must run first and onDestroy must not have run yet.
 */
public class ThirdSdk implements IThirdPlatform {
	/**
	 * Static, so each constructor call replaces the activity that every instance passes to the
	 * SDK.
	 */
	static Activity m_context = null;

	private Dorrevik dorrevik;
	private String merchantId = null;
	private String appId = null;
	private String serverSeqNum = null;
	private String appKey = null;
	private int mIconLocation = 4;
	private PlatformInterface.OnHideGmaeLogoCallback onHideGmaeLogoCallback;

	/**
	 * Leaves the credentials null, the icon location at 4 and m_context unchanged, and doInit is
	 * not called.
	 */
	public ThirdSdk() {
	}

	
	
	public ThirdSdk(Context activity, String merchant_id, String app_id, String server_seq_num, String app_key, int icon_location) {

		// Throws ClassCastException when the context is not an Activity.
		m_context = (Activity) activity;

		appId = app_id;
		appKey = app_key;
		serverSeqNum = server_seq_num;
		merchantId = merchant_id;
		mIconLocation = icon_location;

		doInit();
	}

	public void doInit() {

		// Uses the current field values, so it must run after the fields are assigned, as the
		// constructor does.
		dorrevik = Dorrevik.getInstance(m_context, merchantId, appId, serverSeqNum, appKey);

		dorrevik.showDorrevikIconAfterLogined(true);

		dorrevik.setInitLocation(mIconLocation);

	}


	public void doLogin() {
		// A call that Util.isFastDoubleClick reports as a rapid repeat returns without opening the
		// dialog.
		if (Util.isFastDoubleClick()) {
			return;
		}
		dorrevik.openLoginDialog(m_context, new CallbackListener() {

			@Override
			public void onLoginSuccess(Bundle bundle) {
				final String username = bundle.getString("dj_username");
				final String token = bundle.getString("dj_token");
				// LoginSuccess runs on a new single-thread executor rather than the callback's
				// thread. shutdown lets the submitted task finish and then the thread ends. The
				// token is passed as both the first and the fifth argument.
				ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
				singleThreadPool.submit(new Runnable() {
					@Override
					public void run() {
						Log.i("ThirdSdk", "login successed!!! start game....");
						PlatformInterface.LoginSuccess(token, username, "", "", token);
					}
				});
				singleThreadPool.shutdown();
			}

			@Override
			public void onLoginError(DorrevikError error) {
				int errorCode = error.getMErrorCode();
				String errorMsg = error.getMErrorMessage();
				Log.i("ThirdSdk", "onLoginError:" + errorCode + "|" + errorMsg);
				// Code 100 shows an alert and logs the game out. Code -2 does nothing. Any other
				// code reports a cancelled login.
				if (errorCode == 100) {
					Util.alert(m_context, "取消登录");
					PlatformInterface.GameLogout();
				} else if (errorCode == -2) {
				} else {
					PlatformInterface.LoginCancelBack();
				}
			}

			@Override
			public void onError(Error error) {
				String errorMessage = error.getMessage();
				Log.i("ThirdSdk", "onError:" + errorMessage);
				PlatformInterface.LoginCancelBack();
			}

		});

	}

	public void doPay(Bundle payGiveInfo) {

		// These values are read before the double-click check. Bundle.getFloat yields 0 when MONEY
		// is absent.
		final String cooOrderSerial = payGiveInfo.getString("ORDER_STRING");
		String payItemName = payGiveInfo.getString("PAY_ITEM_NAME");
		float money = payGiveInfo.getFloat("MONEY");

		if (Util.isFastDoubleClick()) {
			return;
		}
		dorrevik.openPaymentDialog(m_context, money, payItemName, cooOrderSerial, new CallbackListener() {

			@Override
			public void onPaymentSuccess(String arg0) {
				Util.alert(m_context, "支付成功");
				// Uses the order serial from the request, not the callback's argument.
				PlatformInterface.getOrderListFromSDK(cooOrderSerial);
			}

			@Override
			public void onPaymentError(DorrevikError error, String orderNo) {
				int errorCode = error.getMErrorCode();
				String errorMsg = error.getMErrorMessage();
				Log.i("ThirdSdk", "onPaymentError:" + errorCode + "|" + errorMsg + "\n orderNo:" + orderNo);
				// Code 103 only adds an alert. Every payment error, and any general error, then
				// calls doPayCallback with an empty string.
				if (errorCode == 103) {
					Util.alert(m_context, "取消支付");
				}

				PlatformInterface.doPayCallback("");
			}

			@Override
			public void onError(Error error) {
				Log.i("ThirdSdk", "onError:" + error.getMessage());
				PlatformInterface.doPayCallback("");
			}
		});

	}

	public void doCenter(int caller, String midForPlatForm) {
		if (Util.isFastDoubleClick()) {
			return;
		}

		dorrevik.openMemberCenterDialog(m_context, new CallbackListener() {

			@Override
			public void onError(Error error) {
			}

			@Override
			public void onSwitchAccountAndRestart() {
				Log.i("sdkdebug", "onSwitchAccountAndRestart");
			}

		});

	}

	public void doDestroy() {
		// The process is killed right after the logout is requested, without waiting for its
		// callbacks. If the double-click guard drops the logout, only the kill happens.
		doCancelLogin();
		Process.killProcess(Process.myPid());
	}

	public void doLogout() {

		if (Util.isFastDoubleClick()) {
			return;
		}
		dorrevik.logout(m_context, new CallbackListener() {

			@Override
			public void onLogoutSuccess() {

			}

			@Override
			public void onLogoutError(DorrevikError e) {
			}

			@Override
			public void onError(Error error) {
			}
		});

	}

	public void doRegister() {
	}

	public void doCancelLogin() {
		if (Util.isFastDoubleClick()) {
			return;
		}
		// Same request as doLogout, with every callback left empty.
		dorrevik.logout(m_context, new CallbackListener() {

			@Override
			public void onLogoutSuccess() {

			}

			@Override
			public void onLogoutError(DorrevikError e) {
			}

			@Override
			public void onError(Error error) {
			}
		});

	}

	public void doBBS() {
	}

	public void doFeedback() {
	}

	public String getPlatFormName() {
		// Fixed platform name and id returned for this integration.
		return "dl";
	}

	public int getPlatFormId() {
		return 100;
	}

	public String getDownloadUrl() {
		return "";
	}

	public void TotalUI(String params) {
	}

	
	public void showLogo() {
		// Calls hideLogo on the registered callback, and does nothing when none has been set.
		if (onHideGmaeLogoCallback != null)
			onHideGmaeLogoCallback.hideLogo();
	}

	public void startCopyFiles() {

	}

	public void doSdkStatistics() {

	}

	public void doAntiAddictionQuery(String mid, String mToken) {
	}

	public void doSdkNotifyZone() {
	}

	public void doLevelChange() {
	}

	public void doActivateStaticstics() {
	}

	public void doIntoGameStaticstics() {
	}

	public void doSdkOther(int ids, String extra) {
	}

	public void setOnHideGmaeLogoCallback(PlatformInterface.OnHideGmaeLogoCallback onHideGmaeLogoCallback) {
		this.onHideGmaeLogoCallback = onHideGmaeLogoCallback;

	}

	/**
	 * These lifecycle hooks check for null because onDestroy clears dorrevik.
	 */
	public void onResume() {
		if (dorrevik != null) {
			dorrevik.resume(m_context);
		}
	}

	public void onPause() {
		if (dorrevik != null) {
			dorrevik.pause();
		}

	}

	public void onDestroy() {
		// Clearing the field after destroy makes a second onDestroy, onResume or onPause a no-op.
		if (dorrevik != null) {
			dorrevik.destroy();
			dorrevik = null;
		}
	}

}
