/*
 * Receives the outcomes of login, payment, logout and account-switch requests. Every method has an
 * empty body, so a subclass overrides only the events it needs.
 */
package com.dorrevik;

import android.os.Bundle;

public abstract class CallbackListener {
	public void onLoginSuccess(Bundle bundle) { }
	public void onLoginError(DorrevikError error) { }
	public void onError(Error error) { }
	public void onPaymentSuccess(String orderNo) { }
	public void onPaymentError(DorrevikError error, String orderNo) { }
	public void onSwitchAccountAndRestart() { }
	public void onLogoutSuccess() { }
	public void onLogoutError(DorrevikError error) { }
}
