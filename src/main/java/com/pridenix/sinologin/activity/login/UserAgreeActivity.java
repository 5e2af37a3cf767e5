/*
 * Shows the user agreement screen. onCreate sets the layout, adds this activity to
 * IntentUtil.ALL_ACTIVITY when that list exists, and sets up the shared title bar. It then calls
 * init, which finds the two text views and starts a background fetch of agreement type "1" that
 * fills them. The left title button only finishes the activity.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;

public class UserAgreeActivity extends BaseActivity implements IBase {
	
	private TextView title;
	private TextView message;
	/**
	 * Agreement type sent to sinoPassportData. It is read when the fetch starts inside init, so
	 * any change must be made before onCreate reaches init.
	 */
	protected String type = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowpassport_new);
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.user_agree);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// init must come after setContentView, because it finds views in that layout and the fetch
		// later writes into them.
		init();
		addListener();
	}

	@Override
	public void init() {
		title = (TextView) findViewById(R.id.tv_title);
		message = (TextView) findViewById(R.id.tv_message);
		getMessageData();
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	private void getMessageData() {
		new MyAsyncTask<PassportVo>(true, this) {
			@Override
			public PassportVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sinoPassportData(type);
			}
			@Override
			public void after(PassportVo result) {
				// The text is set only when the server code is "1". Any other code leaves both
				// views as the layout defines them.
				if (result.getCode().equals("1")) {
					title.setText(result.getTitle());
					message.setText(result.getContent());
				}
			}
			@Override
			public void exception() {
				
			}
		}.execute();
		
	}

}
