// Stand-in for Umeng social's SocializeConfig: the share panel's settings (no panel is shown).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/**
	 * Drops the handler in this stub, unlike Umeng's config, which registers it so that
	 * getSsoHandler can later return it for its request code.
	 */
	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
	}

	public void closeToast() {
	}

	/** No authorization is ever started, so no activity result belongs to a handler. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
