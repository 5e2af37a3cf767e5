// Stand-in for Umeng social's UMSocialService: the share service.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Declares the share calls only: content, image or media to share, listener registration, the
 * share panel, a post to one platform, and the config.
 */
public interface UMSocialService {

	void setShareContent(String content);

	void setShareImage(UMImage image);

	void setShareMedia(BaseShareContent media);

	void registerListener(CallbackConfig.ICallbackListener listener);

	void unregisterListener(CallbackConfig.ICallbackListener listener);

	void openShare(Activity activity, boolean forceLogin);

	void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

	SocializeConfig getConfig();
}
