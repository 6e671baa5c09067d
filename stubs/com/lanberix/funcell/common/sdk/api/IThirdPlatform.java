/* Stand-in for the game's plug-in interface: the calls that its host makes of ThirdSdk. */
package com.lanberix.funcell.common.sdk.api;

import android.os.Bundle;

import com.dravalix.PlatformInterface;

public interface IThirdPlatform {
	void doLogin();
	void doPay(Bundle payGiveInfo);
	void doCenter(int caller, String midForPlatForm);
	void doLogout();
	void showLogo();
	void setOnHideGmaeLogoCallback(PlatformInterface.OnHideGmaeLogoCallback callback);
	void onResume();
	void onPause();
	void onDestroy();
}
