/*
 * Drives one ThirdSdk through the host's calls in a single Robolectric run: logo, login, payment,
 * member centre, logout and lifecycle. ShadowLog echoes every log line to standard output. Dialogs
 * are answered through ShadowAlertDialog's latest dialog, and step() advances the main looper
 * after each action. ThirdSdkTest reuses the static helpers.
 */
package com.lanberix.funcell.sdk.dl.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.util.Log;
import android.widget.EditText;

import com.lanberix.funcell.common.sdk.api.IThirdPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

/** The host's part: loads the plug-in and makes each call, printing the log. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		IThirdPlatform sdk = new ThirdSdk(Robolectric.buildActivity(Activity.class).setup().get(), "merchant1", "app1", "1", "key1", 3);
		sdk.setOnHideGmaeLogoCallback(() -> Log.i("Host", "hideLogo"));
		sdk.showLogo();
		sdk.doLogin();
		login("player1");
		// The login result reaches the game log asynchronously rather than through the main
		// looper, so the run waits for it instead of idling.
		Thread.sleep(500);
		sdk.doPay(pay("order1"));
		step();
		sdk.doCenter(0, "player1");
		click(AlertDialog.BUTTON_POSITIVE);
		sdk.doLogout();
		sdk.onPause();
		sdk.onResume();
		sdk.onDestroy();
	}

	static Bundle pay(String order) {
		Bundle pay = new Bundle();
		pay.putString("ORDER_STRING", order);
		pay.putString("PAY_ITEM_STRING", "gold100");
		pay.putString("PAY_ITEM_NAME", "100 gold");
		pay.putFloat("MONEY", 6f);
		return pay;
	}

	static void login(String account) {
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		step();
	}

	static void step() {
		// Idling for a second, rather than calling plain idle(), also runs messages delayed by up
		// to a second and moves SystemClock forward by the same amount.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
