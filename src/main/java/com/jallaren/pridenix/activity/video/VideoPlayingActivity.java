/*
 * Plays one video in a VideoView with standard media controls. The id comes from the VIDEOID
 * extra, read inside execInBackground, and RemoteImpl.getVideo returns a VideoBean carrying both
 * the reply code and the video fields. setView checks the code before touching the view and starts
 * playback only on success.
 */
package com.jallaren.pridenix.activity.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jallaren.pridenix.activity.AbstractActivity;
import com.jallaren.pridenix.beans.VideoBean;
import com.jallaren.pridenix.config.Code;
import com.jallaren.pridenix.dao.http.ConnectionUtil;
import com.jallaren.pridenix.dao.imp.RemoteImpl;

/**
 * 视频播放: plays the video whose id is the extra VIDEOID, with its name as the title.
 */
public class VideoPlayingActivity extends AbstractActivity {

	public static final String VIDEOID = "videoId";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final VideoView videoView = new VideoView(this);
		videoView.setMediaController(new MediaController(this));
		setContentView(videoView);
		new LoadNetDataTask<VideoBean>() {

			@Override
			public void setView(VideoBean result) {
				if (Code.SUCCESS.equals(result.getCode())) {
					titleView.setText(result.getVideo_name());
					// The stored video_url is a path joined to ConnectionUtil.localUrl, so a value
					// like "v/1.mp4" plays from localUrl followed by that path.
					videoView.setVideoURI(Uri.parse(ConnectionUtil.localUrl + result.getVideo_url()));
					videoView.start();
				} else {
					// Any other code shows the server's message; the title stays unset and nothing
					// plays.
					showShortToastMessage(result.getMessage());
				}
			}

			@Override
			public VideoBean loadFromCache() throws Exception {
				return null;
			}

			@Override
			public VideoBean execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getVideo(getIntent().getStringExtra(VIDEOID));
			}
		}.loadData();
	}
}
