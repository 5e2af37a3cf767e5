// Stand-in for Umeng social's UMServiceFactory: gives a share service that opens nothing and reports every share as done (200).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class UMServiceFactory {

	/** The status a finished share reports. */
	private static final int STATUS_OK = 200;

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new Service();
	}

	private static class Service implements UMSocialService {

		private final SocializeConfig config = new SocializeConfig();
		private final List<CallbackConfig.ICallbackListener> listeners = new ArrayList<CallbackConfig.ICallbackListener>();
		private String content;
		private UMImage image;
		private final List<BaseShareContent> media = new ArrayList<BaseShareContent>();

		@Override
		public void setShareContent(String content) {
			this.content = content;
		}

		@Override
		public void setShareImage(UMImage image) {
			this.image = image;
		}

		@Override
		public void setShareMedia(BaseShareContent shareMedia) {
			if (!media.contains(shareMedia)) {
				media.add(shareMedia);
			}
		}

		@Override
		public void registerListener(CallbackConfig.ICallbackListener listener) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}

		@Override
		public void unregisterListener(CallbackConfig.ICallbackListener listener) {
			listeners.remove(listener);
		}

		/** Shows no panel: the registered listeners hear of a finished share (no platform was picked). */
		@Override
		public void openShare(Activity activity, boolean forceLogin) {
			for (CallbackConfig.ICallbackListener listener : new ArrayList<CallbackConfig.ICallbackListener>(listeners)) {
				if (listener instanceof SocializeListeners.SnsPostListener) {
					report((SocializeListeners.SnsPostListener) listener, null);
				}
			}
		}

		/**
		 * Posts nothing in this stub: the listener hears onStart and then onComplete with 200,
		 * whatever the platform. Umeng's service sends the content to the platform and reports the
		 * status it gets back.
		 */
		@Override
		public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
			report(listener, platform);
		}

		@Override
		public SocializeConfig getConfig() {
			return config;
		}

		private static void report(SocializeListeners.SnsPostListener listener, SHARE_MEDIA platform) {
			listener.onStart();
			listener.onComplete(platform, STATUS_OK, null);
		}
	}
}
