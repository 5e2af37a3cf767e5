/*
 * Base screen for sharing: a subclass calls setShare, which fills a WeiXinShareContent, hands it
 * and the plain text to the Umeng controller, registers a post listener and opens the share panel.
 * When a platform reports status 200, the listener calls shareSuccess, which subclasses override;
 * any other status is ignored. onDestroy removes the listener again.
 */
package com.jallaren.pridenix.activity;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享: a screen that shares through Umeng's share panel; a finished share calls shareSuccess.
 */
public abstract class ShareAbstractActivity extends AbstractActivity {

	/**
	 * One controller per activity instance, obtained from the factory under the "com.umeng.share"
	 * descriptor.
	 */
	protected final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	private final SocializeListeners.SnsPostListener listener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
			if (status == 200) {
				shareSuccess();
			}
		}
	};

	/**
	 * Opens the share panel with the title, the content and the link targetUrl (each may be null); kind 2
	 * shares the picture at imageUrl (a QR code) with them.
	 */
	protected void setShare(String title, String content, int kind, String imageUrl, String targetUrl) {
		WeiXinShareContent media = new WeiXinShareContent();
		media.setTitle(title);
		media.setShareContent(content);
		media.setTargetUrl(targetUrl);
		// Only kind 2 with a non-null imageUrl attaches a picture; kind 2 with a null imageUrl
		// shares the text and link only.
		if (kind == 2 && imageUrl != null) {
			media.setShareImage(new UMImage(this, imageUrl));
		}
		// The text is set on the controller as well, not only inside the media object.
		mController.setShareContent(content);
		mController.setShareMedia(media);
		mController.registerListener(listener);
		mController.openShare(this, false);
	}

	/** Called after a finished share. */
	public void shareSuccess() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mController.unregisterListener(listener);
	}
}
