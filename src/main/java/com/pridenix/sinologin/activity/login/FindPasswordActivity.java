/*
 * Runs the forgot-password flow in one activity across two layouts. onClick validates the phone,
 * and for the confirm button also the code, and shows the first error in the error text. It then
 * either sends a code or checks it on the server. A successful check swaps in the new-password
 * layout and routes its button back to onClick. There the pwd_btn branch validates the password
 * and sends it with the phoneNum kept from the first step. Each server call runs in a MyAsyncTask
 * with a progress dialog and compares the reply code as a string.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

/**
 * 忘记密码: a code is sent to the phone (type 2) and checked; then the screen turns to the new
 * password step (activity_find_setpassword_new), which sets it.
 */
public class FindPasswordActivity extends BaseActivity implements IBase, View.OnClickListener {
	private EditText phone, code;
	private Button codeButton;
	private TextView error;
	/**
	 * Phone read at the last click on the first layout; setPassword still uses it after that
	 * layout is replaced.
	 */
	private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_new);
		// Registered so IntentUtil.finishActivityAll can close this screen along with the other
		// login screens.
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.find_password);
		init();
		addListener();
	}

	@Override
	public void init() {
		phone = (EditText) findViewById(R.id.reight_phone);
		code = (EditText) findViewById(R.id.reight_identifyingcode_et);
		codeButton = (Button) findViewById(R.id.reight_identifyingcode_btn);
		error = (TextView) findViewById(R.id.forget_pwd_tv);
	}

	@Override
	public void addListener() {
		codeButton.setOnClickListener(this);
		findViewById(R.id.reight_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Checked first because after the layout swap the phone and code fields are no longer in
		// the shown layout.
		if (v.getId() == R.id.pwd_btn) {
			String pwd = ((EditText) findViewById(R.id.regist_password)).getText().toString();
			// validPassword returns "" when valid, so any text at all is the message to show.
			if (TextUtil.stringIsNotNull(ValidUtil.validPassword(pwd))) {
				showShortToast(ValidUtil.validPassword(pwd));
			} else {
				setPassword(pwd);
			}
			return;
		}
		phoneNum = phone.getText().toString();
		String message = ValidUtil.validPhone(phoneNum);
		// The code is checked only for the confirm button and only if the phone passed, so at most
		// one message shows.
		if (v.getId() == R.id.reight_btn && TextUtil.IsEmpty(message)) {
			message = ValidUtil.validIdentifyingCode(code.getText().toString());
		}
		if (TextUtil.stringIsNotNull(message)) {
			showError(message);
		} else if (v.getId() == R.id.reight_identifyingcode_btn) {
			sendCode();
		} else {
			checkCode(code.getText().toString());
		}
	}

	private void showError(String message) {
		error.setText(message);
		error.setVisibility(View.VISIBLE);
	}

	private void sendCode() {
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sendForgetIdentifyinCode(phoneNum);
			}

			@Override
			public void after(BaseVo result) {
				// Reply codes: "1" means sent, "100" means no such user, anything else is a
				// failure.
				if (result.getCode().equals("1")) {
					// Hides any earlier error and relabels the button for a resend.
					error.setVisibility(View.INVISIBLE);
					codeButton.setText(R.string.send_again);
				} else if (result.getCode().equals("100")) {
					showError(getString(R.string.no_exist_user));
				} else {
					showError(getString(R.string.verifynum_failed));
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	private void checkCode(final String vcode) {
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().verifyForgetIdentifyinCode(phoneNum, vcode, Constants.proIden);
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					// Replaces the whole layout; BaseActivity.setContentView binds the new title
					// bar, so the title has to be set again.
					setContentView(R.layout.activity_find_setpassword_new);
					titleView.setText(R.string.find_password);
					// The new button reuses onClick, which sends it to the pwd_btn branch.
					findViewById(R.id.pwd_btn).setOnClickListener(FindPasswordActivity.this);
				} else {
					showError(getString(R.string.verification_code_error));
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	private void setPassword(final String pwd) {
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().alterForgetPasswordCode(phoneNum, pwd);
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					showShortToast(getString(R.string.changepwd_success));
					// Only a successful change closes the screen; a failure keeps it open for
					// another try.
					finish();
				} else {
					showShortToast(getString(R.string.changepwd_failed));
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
