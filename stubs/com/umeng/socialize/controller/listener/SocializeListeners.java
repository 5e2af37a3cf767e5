// Stand-in for Umeng social's SocializeListeners: holds the share result listener.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	public interface SnsPostListener extends CallbackConfig.ICallbackListener {

		void onStart();

		/** status 200 means shared. */
		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}
}
