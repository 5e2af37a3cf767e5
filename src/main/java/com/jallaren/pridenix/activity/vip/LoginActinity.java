/*
 * Old-style login in two server steps run one after the other. onClick checks the two fields, then
 * a MyAsyncTask calls the login module's RemoteImpl.login with that module's proIden;
 * LoginActivity.answerLogin judges the reply, and only on true does submit start a second task
 * against phpLoginSubmitData with the invite code. A code of "1" there stores the profile in
 * shared preferences, in Constants and in SinoCateModule, then closes the screen.
 */
package com.jallaren.pridenix.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.config.Constants;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinologin.util.TextUtil;

/**
 * The old login: an empty phone or password is refused; otherwise the login module signs the user
 * in (RemoteImpl.login, answered as LoginActivity answers it), then phone and invite code go to the
 * PHP server (phpLoginSubmitData); the profile it answers is stored as the login module stores it,
 * and the food module is told the user.
 */
public class LoginActinity extends BaseActivity implements View.OnClickListener {
	/**
	 * Found once in onCreate; phone and password are read on each click, inviteCode only when
	 * submit runs.
	 */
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
		final String phoneText = phone.getText().toString(), passwordText = password.getText().toString();
		if (TextUtil.IsEmpty(phoneText) || TextUtil.IsEmpty(passwordText)) {
			// When both fields are empty the phone hint wins, because the phone check comes first.
			showShortToast(getString(TextUtil.IsEmpty(phoneText) ? R.string.login_phone_hint : R.string.login_password_hint));
			return;
		}
		new MyAsyncTask<BaseVo>(this, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().login(phoneText, passwordText, com.pridenix.sinologin.system.Constants.proIden);
			}

			@Override
			public void after(BaseVo result) {
				// answerLogin receives both fields as well; here only its true result lets the PHP
				// step start.
				if (LoginActivity.answerLogin(LoginActinity.this, result, phone, password)) {
					submit(phoneText, passwordText);
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	private void submit(final String phoneText, final String passwordText) {
		new MyAsyncTask<LoginVo>(this, getString(R.string.logining)) {

			@Override
			public LoginVo before(Void... params) throws Exception {
				// The invite code is read from its field at this point, not at the click, and is
				// not checked for emptiness.
				return RemoteImpl.getInstance().phpLoginSubmitData(phoneText, passwordText, inviteCode.getText().toString());
			}

			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {
					// The keys are LoginActivity's, so these values sit under the same keys the
					// login module uses.
					SharedPreferenceUtil.saveString(LoginActinity.this, LoginActivity.pId, result.getId());
					SharedPreferenceUtil.saveString(LoginActinity.this, LoginActivity.pUsername, result.getUser_name());
					SharedPreferenceUtil.saveString(LoginActinity.this, LoginActivity.pUserid, result.getUserid());
					Constants.userId = result.getId();
					Constants.userPhone = result.getUser_name();
					// Constants.userName takes the nick name, while the preference under pUsername
					// holds user_name.
					Constants.userName = result.getNick_name();
					SinoCateModule.setUserId(getApplicationContext(), result.getId());
					SinoCateModule.setUserPhone(getApplicationContext(), result.getUser_name());
					finish();
				} else {
					// On any other code the screen stays open and shows the server's message.
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
