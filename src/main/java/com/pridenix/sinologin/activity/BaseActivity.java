/*
 * Gives the login screens a window without a title, shared title bar fields and a short-toast
 * helper.
 */
package com.pridenix.sinologin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.jallaren.pridenix.R;

/**
 * Base of the login screens. Each layout includes the title bar (activity_template_new), so its views
 * are looked up after every setContentView; the left button finishes the screen unless a subclass
 * sets another listener.
 */
public abstract class BaseActivity extends Activity {

	protected TextView titleView;
	protected View templateButtonLeft;
	protected TextView titleRightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so subclasses call
		// super.onCreate before their setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every layout passed here must include the title bar views; without title_but_left,
		// templateButtonLeft is null and setting its listener fails.
		titleView = (TextView) findViewById(R.id.title_text);
		titleRightText = (TextView) findViewById(R.id.title_right_text);
		templateButtonLeft = findViewById(R.id.title_but_left);
		// Set on every call, so a later setContentView replaces any listener a subclass gave the
		// left button.
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void showShortToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
