/*
 * Lists videos in a plain ListView built in code. A LoadNetDataTask fetches the list from
 * RemoteImpl in execInBackground; setView then turns it into a list of names and wires taps. The
 * tapped position indexes the same result list, so names and videos line up by order, and the
 * chosen video's id goes to VideoPlayingActivity under its VIDEOID key.
 */
package com.jallaren.pridenix.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.AbstractActivity;
import com.jallaren.pridenix.beans.VideoBean;
import com.jallaren.pridenix.dao.imp.RemoteImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频: the videos by name; a tap plays one.
 */
public class VideoHomeActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.video_home);
		final ListView list = new ListView(this);
		setContentView(list);
		new LoadNetDataTask<List<VideoBean>>() {

			@Override
			public void setView(final List<VideoBean> result) {
				List<String> names = new ArrayList<String>();
				for (VideoBean video : result) {
					names.add(video.getVideo_name());
				}
				list.setAdapter(new ArrayAdapter<String>(VideoHomeActivity.this, android.R.layout.simple_list_item_1, names));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(VideoHomeActivity.this, VideoPlayingActivity.class);
						// result is final so this listener can still read it at tap time; tapping
						// position 2 sends the id of result.get(2).
						intent.putExtra(VideoPlayingActivity.VIDEOID, result.get(position).getId());
						startActivity(intent);
					}
				});
			}

			@Override
			public List<VideoBean> loadFromCache() throws Exception {
				// No cached list is offered: this always returns null.
				return null;
			}

			@Override
			public List<VideoBean> execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getVideoList();
			}
		}.loadData();
	}
}
