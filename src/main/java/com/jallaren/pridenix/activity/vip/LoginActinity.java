package com.jallaren.pridenix.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.config.Constants;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SharedPreferenceUtil;

/**
 * The old login: phone, password and invite code go straight to the PHP server (phpLoginSubmitData);
 * the profile it answers is stored as the login module stores it.
 */
public class LoginActinity extends BaseActivity implements View.OnClickListener {
	private EditText phone, password, inviteCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		titleView.setText(R.string.old_login);
		phone = (EditText) findViewById(R.id.login_phone);
		password = (EditText) findViewById(R.id.login_password);
		inviteCode = (EditText) findViewById(R.id.invite_code);
		findViewById(R.id.login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		new MyAsyncTask<LoginVo>(this, getString(R.string.logining)) {

			@Override
			public LoginVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().phpLoginSubmitData(phone.getText().toString(),
						password.getText().toString(), inviteCode.getText().toString());
			}

			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {
					SharedPreferenceUtil.saveString(LoginActinity.this, LoginActivity.pId, result.getId());
					SharedPreferenceUtil.saveString(LoginActinity.this, LoginActivity.pUsername, result.getUser_name());
					SharedPreferenceUtil.saveString(LoginActinity.this, LoginActivity.pUserid, result.getUserid());
					Constants.userId = result.getId();
					Constants.userPhone = result.getUser_name();
					Constants.userName = result.getNick_name();
					finish();
				} else {
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
