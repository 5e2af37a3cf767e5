/*
 * Drives a login screen that uses a phone number and an SMS code instead of a password. Two text
 * watchers keep phoneflag and verificationflag in step with ValidUtil and make the login button
 * clickable only when both are true. The code button asks RemoteImpl to send a code and, on
 * success, runs a 60-second resend countdown on a Timer. Login sends phone, code and proIden; a
 * success copies the returned user into Constants and opens LoginDialog, whose choices both call
 * submitData to fetch the profile and store it in shared preferences, global constants, SinoStore,
 * SinoCateModule and ACache. submitData needs userVo, which only a successful login creates.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.beans.UserVo;
import com.jallaren.pridenix.config.CacheContants;
import com.jallaren.pridenix.util.ACache;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;
import com.pridenix.sinostore.SinoStore;

import java.util.Timer;
import java.util.TimerTask;

public class NoPasswordQuicklyLoginActivity extends BaseActivity implements
		IBase, View.OnClickListener {
	private Button registerBtn;
	private String identifyingCodeStr;
	private EditText registerPhone;
	private EditText registerCode;
	private LinearLayout switchloginlayout;
	private TextView verification_code_error;
	private Button reight_identifyingcode_btn;
	private String phone;
	private UserVo userVo;
	/**
	 * Seconds left in the resend countdown; haveTime decrements it once per tick and puts it back
	 * to 60 when it reaches zero, so the next request counts from 60 again.
	 */
	private int recLen = 60;
	/**
	 * Replaced by every successful code request; onDestroy cancels only the one held here.
	 */
	private Timer timer;
	private String proIden = Constants.proIden;
	/**
	 * Each watcher sets its own flag and reads the other, so the login button turns clickable only
	 * once both the phone and the code pass validation.
	 */
	private boolean phoneflag = false;
	private boolean verificationflag = false;
	private String phoneId = "";
	/**
	 * Set to true only when the device number was prefilled into the phone field.
	 */
	private boolean agreeflag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_new);

		// Registering here lets IntentUtil.finishActivityAll, called from the login dialog, close
		// this screen along with the others in the list.
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}

		titleView.setText(R.string.nohave_pwd_login);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.VISIBLE);
		init();
		addListener();
		// Prefills the phone field with the last 11 characters of the device line number; a
		// 14-character value keeps characters 3 to 13. A null number, one shorter than 11
		// characters or a refused system call throws, and the catch leaves the field empty.
		// setText also fires the phone watcher, so a valid prefill sets phoneflag.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); // 获取本机号码
			phoneId = tm.getLine1Number();
			if(!phoneId.equals("")&&phoneId!=null){
				String subPhone = phoneId.substring(phoneId.length()-11, phoneId.length());
				registerPhone.setText(subPhone);
				agreeflag = true;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void init() {
		registerBtn = (Button) findViewById(R.id.reight_btn);
		// Starts disabled; only the text watchers make it clickable again.
		registerBtn.setClickable(false);
		registerBtn.setText("      登录");
		registerPhone = (EditText) findViewById(R.id.reight_phone);
		registerCode = (EditText) findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);
		switchloginlayout = (LinearLayout) findViewById(R.id.switchloginlayout);
		switchloginlayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		switchloginlayout.setOnClickListener(this);

		registerPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// validPhone returns an error message for a bad number and nothing for a good one,
				// so a non-empty result means invalid.
				phone = registerPhone.getText().toString();
				String validPhone = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(validPhone)) {

					phoneflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button_new);
				} else {

					phoneflag = true;
				
					// A valid phone alone is not enough; the button is enabled only if the code
					// watcher has already accepted the code.
					if (verificationflag) {
						registerBtn.setClickable(true);
						registerBtn
								.setBackgroundResource(R.drawable.vip_regist_btn);
					}
				}
			}

		});
		registerCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				identifyingCodeStr = registerCode.getText().toString();
				String validIdentifyingCode = ValidUtil
						.validIdentifyingCode(identifyingCodeStr);
				// Mirrors the phone watcher: an invalid code disables the button even when the
				// phone is valid.
				if (TextUtil.stringIsNotNull(validIdentifyingCode)) {
					verificationflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button_new);
				} else {

					verificationflag = true;

					if (phoneflag) {
						registerBtn.setClickable(true);
						registerBtn
								.setBackgroundResource(R.drawable.vip_regist_btn);
					}
				}
			}

		});
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.title_but_left:
			finish();
			break;
		case R.id.title_right_text:
			intent = new Intent(this, ReightActivity.class);
			break;
		case R.id.reight_btn:
			// Both flags are checked again because the button's clickable state and the flags can
			// be changed by different watchers; with booleans, & gives the same result as &&.
			if (phoneflag & verificationflag) {
				noPWDLogin();

			}

			break;
		case R.id.reight_identifyingcode_btn:// 获取验证码
			// The phone is read again from the field rather than relying on the watcher's copy, so
			// the request uses exactly what is shown.
			phone = registerPhone.getText().toString();

			String validPhone = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(validPhone)) {
				verification_code_error.setText(validPhone);
				verification_code_error.setVisibility(View.VISIBLE);
				// Returning early skips the startActivity check, which would find intent still
				// null anyway.
				return;
			} else {
				verification_code_error.setVisibility(View.INVISIBLE);
				// Disabled before the request so repeated taps cannot send twice; every
				// non-success branch, the exception path or the end of the countdown makes it
				// clickable again.
				reight_identifyingcode_btn.setClickable(false);
				getIdentifyinCode();// 获取验证码或重发
			}
			break;
		case R.id.switchloginlayout:
			finish();
			break;
		default:
			break;
		}
		// Only the title_right_text branch sets intent, so only that branch opens a new screen
		// here.
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * 获取验证码
	 */
	private void getIdentifyinCode() {
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().NoPasswordLoginCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				// Code "1" starts the countdown, "100" opens AllowPhoneNumDialog, "203" and "99"
				// show their own strings, and any other code shows the generic failure text.
				if (result.getCode().equals("1")) {
					haveTime();
					verification_code_error.setVisibility(View.INVISIBLE);
				} else if (result.getCode().equals("100")) {
					reight_identifyingcode_btn.setClickable(true);
					allowdialog();
				} else if (result.getCode().equals("203")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code203));
				} else if (result.getCode().equals("99")){
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code99));
				} else {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error
							.setText(getString(R.string.verifynum_failed));
				}

			}

			@Override
			public void exception() {
				reight_identifyingcode_btn.setClickable(true);
			}

		}.execute();

	}

	/**
	 * The TimerTask runs on a background thread, so each tick posts its work to the UI thread
	 * before touching views. With recLen at 60, the first tick after one second shows 59; the
	 * sixtieth tick shows 0, cancels the timer, resets recLen to 60 and restores the button.
	 */
	private void haveTime() {
		timer = new Timer();
		TimerTask task = new TimerTask() {

			public void run() {
				runOnUiThread(new Runnable() { // UI thread
					@Override
					public void run() {
						recLen--;
						reight_identifyingcode_btn.setBackgroundResource(R.drawable.nottouch_button_new);
						reight_identifyingcode_btn.setText(String.format(
								getString(R.string.later_send_again), recLen));
						if (recLen < 1) {
							timer.cancel();
							reight_identifyingcode_btn.setClickable(true);
							recLen = 60;
							reight_identifyingcode_btn
									.setBackgroundResource(R.drawable.vip_regist_btn);
							reight_identifyingcode_btn
									.setText(getString(R.string.send_again));
						}
					}
				});
			}
		};
		// First tick after 1000 ms, then one every 1000 ms until the task cancels the timer.
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * 免密码登录
	 */
	private void noPWDLogin() {
		// On code "1" the returned user fills the sinologin Constants and LoginDialog opens; any
		// other code shows the verification error, and a failed request shows nothing.
		new MyAsyncTask<BaseVo>(this, true, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().NoPasswordLogin(phone,identifyingCodeStr,
						proIden);
			}
			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					verification_code_error.setVisibility(View.INVISIBLE);
					UserInfoVo info = result.getResult();
					// Created here but filled only in submitData, so submitData must not run
					// before this success branch.
					userVo = new UserVo();
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					dialog();

				} else {
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error
							.setText(getString(R.string.verification_code_error));
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}
	/**
	 * Both choices fetch and store the profile and close every registered activity; sure only
	 * shows a toast, while cancle also opens KnowPassportActivity.
	 */
	private void dialog() {
		LoginDialog dialog = new LoginDialog(
				NoPasswordQuicklyLoginActivity.this);
		dialog.setCallBack(new LoginDialog.CallBack() {

			@Override
			public void sure() {
				submitData();
				IntentUtil.finishActivityAll();
				showShortToast("登录成功，跳转首页面");
			}

			@Override
			public void cancle() {
				submitData();
				IntentUtil.finishActivityAll();
				Intent accountIntent = new Intent(
						NoPasswordQuicklyLoginActivity.this,
						KnowPassportActivity.class);
				startActivity(accountIntent);
			}
		});
		// Touching outside the dialog does not dismiss it, so the user has to pick one of the two
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * sure only dismisses the dialog; cancle also opens ReightActivity.
	 */
	private void allowdialog() {
		final AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(
				NoPasswordQuicklyLoginActivity.this);

		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {

			@Override
			public void sure() {
				dialog.dismiss();
			}

			@Override
			public void cancle() {
				dialog.dismiss();
				Intent intent = new Intent(NoPasswordQuicklyLoginActivity.this,
						ReightActivity.class);
				startActivity(intent);
			}
		});
		dialog.show();
	}

	private void submitData() {

		new MyAsyncTask<LoginVo>(false, this) {

			@Override
			public LoginVo before(Void... params) throws Exception {
				// Requests the profile by phone alone, passing empty strings for the other two
				// arguments.
				return RemoteImpl.getInstance().phpLoginSubmitData(phone, "", "");
			}

			@Override
			public void after(LoginVo result) {
				// On success each profile field is written to shared preferences under
				// LoginActivity's keys, mirrored into the other Constants class and copied into
				// userVo, which then configures SinoStore and SinoCateModule and is cached.
				if (result.getCode().equals("1")) {

					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pUsername,
							result.getUser_name());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pNickname,
							result.getNick_name());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pImg,
							result.getImg());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pId,
							result.getId());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pSex, result.getSex());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pJifen, result.getJifen());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pRemark, result.getRemark());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pTag, result.getTag());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pUserid, result.getUserid());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pEmail, result.getEmail());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pQuyu, result.getQuyu());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pChannel, result.getChannel());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pCoin, result.getCoin());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pShengri, result.getShengri());
					SharedPreferenceUtil.saveString(
							NoPasswordQuicklyLoginActivity.this,
							LoginActivity.pBackground, result.getBackground());

					// 保存电子商店的相关数据
					com.jallaren.pridenix.config.Constants.userName = result
							.getUser_name();
					// userPhone takes the user name value, the same value given to userName.
					com.jallaren.pridenix.config.Constants.userPhone = result
							.getUser_name();
					com.jallaren.pridenix.config.Constants.userId = result
							.getId();
					Log.d("LoginActinity", "9000userid:" + result.getId());
					com.jallaren.pridenix.config.Constants.userIcon = result.getImg();
					com.jallaren.pridenix.config.Constants.userCenterId = result.getUserid();
					com.jallaren.pridenix.config.Constants.userIntegral = result.getJifen();
					com.jallaren.pridenix.config.Constants.userBackgroundImg = result.getBackground();

					userVo.setId(result.getId());
					userVo.setImg(result.getImg());
					userVo.setSex(result.getSex());
					userVo.setNike_name(result.getNick_name());
					userVo.setUser_name(result.getUser_name());
					userVo.setJifen(result.getJifen());
					userVo.setBackground(result.getBackground());
					userVo.setRemark(result.getRemark());
					userVo.setTag(result.getTag());
					userVo.setTag(result.getTag());
					userVo.setEmail(result.getEmail());
					userVo.setCoin(result.getCoin());
					userVo.setShengri(result.getShengri());
					userVo.setQuyu(result.getQuyu());
					userVo.setUserid(result.getUserid());
					// The user name is passed for both of the middle arguments, followed by "0".
					SinoStore.initData(userVo.getId(), userVo.getUserid(), userVo.getUser_name(),userVo.getUser_name(),"0");
					SinoCateModule.setConfig(getApplicationContext(), 1);
					SinoCateModule.setUserId(getApplicationContext(), userVo.getId());
					SinoCateModule.setLoginAction(getApplicationContext(), "com.pridenix.sinologin.activity.login.LoginActivity");
					SinoCateModule.setUserPhone(getApplicationContext(), userVo.getUser_name());
					SinoCateModule.setCityId(getApplicationContext(), "500100");
					SinoCateModule.setAppIdentity(getApplicationContext(), "YOUR_APP_IDENTITY");
					// 存储用户信息
					putCacheObj(CacheContants.USER, userVo);

				} else {
					// A non-success code shows the server message and leaves stored data and
					// constants unchanged.
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
				// A failed request also leaves preferences and the cache untouched.
				showShortToast(getString(R.string.login_failed));
			}
		}.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its task no longer posts updates to this destroyed screen's
		// views.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Writes through the ACache instance for this context; submitData uses it to store userVo
	 * under CacheContants.USER.
	 */
	public void putCacheObj(String key, UserVo data) {
		ACache.get(this).put(key, data);
	}
}
