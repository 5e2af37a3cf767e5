// Stand-in for Umeng social's UMSsoHandler: a platform login handler (no login is ever started).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	/**
	 * Registers nothing in this stub, unlike Umeng's handler, which adds itself to the SDK so that
	 * logins can be routed to it.
	 */
	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
