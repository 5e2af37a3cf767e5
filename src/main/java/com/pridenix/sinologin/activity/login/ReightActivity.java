/*
 * Runs registration. onClick reads the phone on every click, then acts by button: it opens the
 * agreement, requests a code, or checks code, password and the agreement box in that order,
 * stopping at the first failure. Registering makes two server calls in one background task, the
 * code check and then account creation, so the screen sees a single reply. A "101" reply from
 * either the code request or registration opens a dialog that offers to close the screen. Success
 * opens a dialog whose cancel closes this screen and opens KnowPassportActivity.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jallaren.pridenix.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.dialog.ReightDialog;
import com.pridenix.sinologin.dialog.SettingPwdDialog;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

/**
 * 注册: a code is sent to the phone (type 1); the code is checked, then the account is made with the
 * password. The agreement must be ticked; its text opens UserAgreeActivity.
 */
public class ReightActivity extends BaseActivity implements IBase, View.OnClickListener {
	private EditText phone, code, password;
	private Button codeButton;
	private CheckBox agree;
	/**
	 * Phone as read at the last click; the background tasks read this field when they run.
	 */
	private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_new);
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.reight);
		init();
		addListener();
	}

	@Override
	public void init() {
		phone = (EditText) findViewById(R.id.reight_phone);
		code = (EditText) findViewById(R.id.reight_identifyingcode_et);
		password = (EditText) findViewById(R.id.regist_password);
		codeButton = (Button) findViewById(R.id.reight_identifyingcode_btn);
		agree = (CheckBox) findViewById(R.id.reight_agree_cb);
	}

	@Override
	public void addListener() {
		codeButton.setOnClickListener(this);
		findViewById(R.id.reight_btn).setOnClickListener(this);
		findViewById(R.id.reight_agree_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		phoneNum = phone.getText().toString();
		String error = ValidUtil.validPhone(phoneNum);
		switch (v.getId()) {
		case R.id.reight_agree_tv:
			startActivity(new Intent(this, UserAgreeActivity.class));
			break;
		case R.id.reight_identifyingcode_btn:
			if (TextUtil.stringIsNotNull(error)) {
				showShortToast(error);
			} else {
				sendCode();
			}
			break;
		case R.id.reight_btn:
			// Each check runs only while no earlier one failed, so the toast names the first
			// problem: phone, code, password, then agreement.
			if (TextUtil.IsEmpty(error)) {
				error = ValidUtil.validIdentifyingCode(code.getText().toString());
			}
			if (TextUtil.IsEmpty(error)) {
				error = ValidUtil.validPassword(password.getText().toString());
			}
			if (TextUtil.IsEmpty(error) && !agree.isChecked()) {
				error = getString(R.string.reight_aggreement);
			}
			if (TextUtil.stringIsNotNull(error)) {
				showShortToast(error);
			} else {
				register(code.getText().toString(), password.getText().toString());
			}
			break;
		}
	}

	private void sendCode() {
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getIdentifyinCode(phoneNum);
			}

			@Override
			public void after(BaseVo result) {
				// "1" means sent; "101" means the phone already has an account and is handled as
				// it is after registration.
				if (result.getCode().equals("1")) {
					codeButton.setText(R.string.send_again);
				} else if (result.getCode().equals("101")) {
					registered(result.getMessage());
				} else {
					showShortToast(getString(R.string.verifynum_failed));
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/** Checks the code (type 1), then registers; a failed check comes back as its own reply. */
	private void register(final String vcode, final String pwd) {
		// This constructor always shows a progress dialog, with the registration title as its
		// message.
		new MyAsyncTask<BaseVo>(this, getString(R.string.reight)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				BaseVo checked = RemoteImpl.getInstance().verifyIdentifyinCode(phoneNum, vcode);
				// A failed check is returned as it is, so completeReight is never called and
				// after() shows the check's own message.
				if (!checked.getCode().equals("1")) {
					return checked;
				}
				return RemoteImpl.getInstance().completeReight(phoneNum, pwd, Constants.proIden, "");
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					registerSuccess();
				} else if (result.getCode().equals("101")) {
					registered(result.getMessage());
				} else {
					// Other failures show the server's own message.
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/** The phone already has an account (message: where it was registered): log in instead. */
	private void registered(String message) {
		// Final so the callbacks below can dismiss it.
		final ReightDialog dialog = new ReightDialog(this, message);
		dialog.setCallBack(new ReightDialog.CallBack() {

			@Override
			public void sure() {
				dialog.dismiss();
				// Confirming closes the registration screen; cancelling only closes the dialog and
				// keeps the form for editing.
				finish();
			}

			@Override
			public void cancle() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void registerSuccess() {
		final SettingPwdDialog dialog = new SettingPwdDialog(this);
		dialog.setCallBack(new SettingPwdDialog.CallBack() {

			@Override
			public void sure() {
				dialog.dismiss();
				finish();
			}

			@Override
			public void cancle() {
				dialog.dismiss();
				finish();
				// The passport screen opens only on cancel; confirm just closes this screen.
				startActivity(new Intent(ReightActivity.this, KnowPassportActivity.class));
			}
		});
		dialog.show();
	}
}
