/*
 * Tests how ThirdSdk relays events between its Dorrevik object and the game's PlatformInterface by
 * reading the log lines each side writes. setUp resets Util's static debounce and builds a fresh
 * ThirdSdk on a new Activity. Some tests replace its dorrevik field with answers to produce
 * outcomes the default dialogs never give.
 */
package com.lanberix.funcell.sdk.dl.api;

import static org.junit.Assert.*;

import android.app.*;
import android.os.Process;

import com.dorrevik.*;
import com.dorrevik.util.Util;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkTest {
	ThirdSdk sdk;

	/** Answers that the stand-in never gives. */
	final Dorrevik answers = new Dorrevik() {
		@Override
		public void openLoginDialog(Activity activity, CallbackListener listener) {
			// Together these two errors leave GameLogout() and then LoginCancelBack() in the game
			// log, as loginSucceedsOrCancels asserts.
			listener.onLoginError(new DorrevikError(-2, ""));
			listener.onLoginError(new DorrevikError(101, ""));
		}

		@Override
		public void openPaymentDialog(Activity activity, float money, String name, String order, CallbackListener listener) {
			// Reports success with its own id instead of the order passed in.
			listener.onPaymentSuccess("sdk1");
		}
	};

	@Before
	public void setUp() {
		// At -1000, now - lastClickTime is at least 1000 even when elapsedRealtime is 0. So the
		// first debounced call in each test passes, whatever an earlier test left there.
		ReflectionHelpers.setStaticField(Util.class, "lastClickTime", -1000L);
		sdk = new ThirdSdk(Robolectric.buildActivity(Activity.class).setup().get(), "m", "a", "1", "k", 3);
	}

	static List<String> log(String tag) {
		// Messages logged under the tag, oldest first.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	@Test
	public void initShowLogoAndLifecycle() {
		boolean[] hidden = {false};
		sdk.setOnHideGmaeLogoCallback(() -> hidden[0] = true);
		sdk.showLogo();
		// showLogo calls the hide callback synchronously.
		assertTrue(hidden[0]);
		sdk.onResume();
		sdk.onPause();
		sdk.onDestroy();
		// Calls after destroy add nothing, since the expected list ends at destroy.
		sdk.onResume();
		sdk.onPause();
		assertEquals(List.of("showDorrevikIconAfterLogined true", "setInitLocation 3", "resume", "pause", "destroy"), log("Dorrevik"));
	}

	@Test
	public void loginSucceedsOrCancels() throws Exception {
		sdk.doLogin();
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		sdk.doLogin();
		// The second doLogin, made straight after the first, opens no new dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		HostExample.login("bob");
		// Polls up to 100 times, 20 ms apart, for the login to reach the game.
		for (int i = 0; log("PlatformInterface").isEmpty() && i < 100; i++) {
			Thread.sleep(20);
		}
		// The back-reference requires the first and last arguments to be equal, with username bob
		// and two empty arguments between them.
		assertTrue(log("PlatformInterface").get(0).matches("LoginSuccess\\((.+), bob, , , \\1\\)"));
		sdk.doLogin();
		HostExample.click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setField(sdk, "dorrevik", answers);
		sdk.doLogin();
		List<String> game = log("PlatformInterface");
		// Only entries after the earlier LoginSuccess are compared.
		assertEquals(List.of("GameLogout()", "LoginCancelBack()"), game.subList(1, game.size()));
	}

	@Test
	public void payAnswersUnpaidOrPaid() {
		sdk.doPay(HostExample.pay("o1"));
		// The default payment outcome is shown as a toast only. The final assertion lists just the
		// paid call's entries, so nothing reaches the game log here.
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setField(sdk, "dorrevik", answers);
		// Moving the clock forward one second keeps the second doPay from being treated as a fast
		// double click within 500 ms.
		HostExample.step();
		sdk.doPay(HostExample.pay("o1"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A paid order sends doPayCallback with a blank result, then getOrderListFromSDK with the
		// host's order o1 rather than the service's id sdk1.
		assertEquals(List.of("doPayCallback()", "getOrderListFromSDK(o1)"), log("PlatformInterface"));
	}

	@Test
	public void memberCenterSwitchesAccount() {
		sdk.doCenter(0, "");
		HostExample.click(AlertDialog.BUTTON_POSITIVE);
		// Confirming the member-centre dialog ends in one onSwitchAccountAndRestart entry under
		// the sdkdebug tag.
		assertEquals(List.of("onSwitchAccountAndRestart"), log("sdkdebug"));
	}

	@Test
	public void logoutForgetsTheAccountAndDestroyEndsTheProcess() {
		sdk.doLogin();
		HostExample.login("bob");
		sdk.doLogout();
		HostExample.step();
		sdk.doDestroy();
		// Entries 2 and 3 follow two earlier entries. The first logout records bob and clears the
		// account, so the later one logs null.
		assertEquals(List.of("logout bob", "logout null"), log("Dorrevik").subList(2, 4));
		// doDestroy ends the process, which ShadowProcess records for the current pid.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
