/*
 * Drives a phone-and-password sign-in screen: two text watchers enable the login button only once
 * both fields pass validation, and a tap then runs a remote login in MyAsyncTask with the phone,
 * password and Constants.proIden. A successful reply, checked by the public static answerLogin,
 * fills the login Constants, shows a LoginDialog and asks a Handler to register a push alias with
 * JPush. Either dialog choice calls submitData, a second remote call whose reply is written to
 * shared preferences, the app config Constants, the UserVo field, SinoStore, SinoCateModule and
 * the ACache. The phone and password fields are shared state: the watchers fill them, and both
 * remote calls read them.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.vip.LoginActinity;
import com.jallaren.pridenix.beans.UserVo;
import com.jallaren.pridenix.config.CacheContants;
import com.jallaren.pridenix.push.ExampleUtil;
import com.jallaren.pridenix.util.ACache;
import com.jallaren.pridenix.util.LogUtil;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;
import com.pridenix.sinostore.SinoStore;

import java.util.Set;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements IBase, View.OnClickListener{
	private EditText loginPassword, loginPhone;
	/**
	 * Created in login's success branch just before the dialog appears, then filled by submitData;
	 * submitData runs only from that dialog, so userVo is set by the time it is used there.
	 */
	private UserVo userVo;

	private static final String TAG = "JPush";
	/**
	 * Keys under which submitData stores profile values in shared preferences; they are public
	 * static and not final, so reassigning one changes which preference entry is written.
	 */
	public static String pUsername = "USERNAME";	
	public static String pJifen = "JIFEN";	
	public static String pId = "ID";
	public static String pSex = "SEX";
	public static String pImg = "IMG";
	public static String pNickname = "NICKNAME";
	public static  String pBackground = "BACKGROUND";
	public static  String pRemark = "REMARK";
	public static String pTag = "TAG";
	public static  String pShengri = "SHENGRI";
	public static  String pEmail = "EMAIL";
	public static  String pQuyu = "QUYU";
	public static  String pUserid = "USERID";
	public static  String pChannel = "CHANNEL";
	public static  String pCoin = "COIN";

	/**
	 * Copied from Constants.proIden in onCreate and sent with every login request.
	 */
	private  String proIden = "";
	/**
	 * Set only by the text watchers, so phone and password hold the last typed text even when it
	 * is invalid; login and submitData read them.
	 */
	private String phone;
	private String password;
	private RelativeLayout knowpassport;

	private Button login,old_login;
	
	/**
	 * Each flag is true while its field passes validation; the login button becomes clickable only
	 * when both are true.
	 */
	private boolean phoneflag=false;
	private boolean passwordflag=false;
	private TextView forgetPwdTv,nohave_pwd_login_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login_new);
		// Registers this screen in IntentUtil.ALL_ACTIVITY when that list exists, so
		// IntentUtil.finishActivityAll, used on the dialog's cancle path, can close it along with
		// the others.
		if(IntentUtil.ALL_ACTIVITY != null){
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		// titleView, templateButtonLeft and titleRightText come from BaseActivity and are used
		// only after setContentView.
		titleView.setText(R.string.login);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.VISIBLE);
		
		proIden = Constants.proIden;
		
		// init must run before addListener, which attaches listeners to the views that init looks
		// up.
		init();
		addListener();
	}

	@Override
	public void init() {
		login = (Button) findViewById(R.id.login);
		old_login = (Button) findViewById(R.id.old_login);
		// The button starts unclickable; only the watchers turn it on.
		login.setClickable(false);
		loginPhone = (EditText) findViewById(R.id.login_phone);
		loginPassword = (EditText) findViewById(R.id.login_password);
		forgetPwdTv = (TextView) findViewById(R.id.forget_pwd_tv);
		nohave_pwd_login_tv = (TextView) findViewById(R.id.nohave_pwd_login_tv);
		knowpassport = (RelativeLayout) findViewById(R.id.know_passport);

	}

	@Override
	public void addListener() {
		titleRightText.setOnClickListener(this);
		templateButtonLeft.setOnClickListener(this);
		login.setOnClickListener(this);
		old_login.setOnClickListener(this);
		nohave_pwd_login_tv.setOnClickListener(this);
		knowpassport.setOnClickListener(this);
		forgetPwdTv.setOnClickListener(this);
		loginPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Re-validates on every edit: any message from validPhone means invalid, which
				// clears phoneflag and greys the button at once; a pass re-enables it only if the
				// password already passed. For example, typing a valid phone first leaves the
				// button off until the password watcher sets passwordflag.
				phone = loginPhone.getText().toString();
				String validPhone = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(validPhone)) {
					phoneflag=false;
					login.setClickable(false);
					login.setBackgroundResource(R.drawable.nottouch_button_new);
				} else {
					phoneflag=true;
					if(passwordflag){
						login.setClickable(true);
						login.setBackgroundResource(R.drawable.vip_regist_btn);
					}
					
				}
			}
		});
		
		loginPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Mirrors the phone watcher with the flags swapped, so whichever field becomes
				// valid last is the one that turns the button on.
				password = loginPassword.getText().toString();
				String validPwd = ValidUtil.validPassword(password);
				if (TextUtil.stringIsNotNull(validPwd)) {
					passwordflag=false;
					login.setClickable(false);
					login.setBackgroundResource(R.drawable.nottouch_button_new);
				} else {
					passwordflag=true;
					if(phoneflag){
						login.setClickable(true);
						login.setBackgroundResource(R.drawable.vip_regist_btn);
					}
					
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Cases that set intent have it started after the switch; cases that leave it null act in
		// place.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.forget_pwd_tv:
			intent = new Intent(LoginActivity.this,
					FindPasswordActivity.class);
			break;
		case R.id.nohave_pwd_login_tv:
			intent = new Intent(LoginActivity.this,
					NoPasswordQuicklyLoginActivity.class);
			break;
		case R.id.login:
			// Rechecks both flags as well as relying on setClickable; & on two booleans gives the
			// same result as && here.
			if(passwordflag&phoneflag){
				login();
			}
			break;
		case R.id.know_passport:
			intent = new Intent(LoginActivity.this, KnowPassportActivity.class);
			break;
		case R.id.old_login:
			intent = new Intent(this, LoginActinity.class);
		case R.id.title_but_left:
			LoginActivity.this.finish();
			break;
		case R.id.title_right_text:
			intent = new Intent(LoginActivity.this, ReightActivity.class);
			break;
		}
		if (intent != null) {
			LoginActivity.this.startActivity(intent);
		}
	}
	
	
	
	private void login(){
		new MyAsyncTask<BaseVo>(LoginActivity.this,getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// Runs in MyAsyncTask's before step; the exception() override below is empty, so
				// this screen shows no message of its own when that path is taken.
				return RemoteImpl.getInstance().login(phone,password,proIden);
			}

			@Override
			public void after(BaseVo result) {
				// answerLogin already handles the failure codes with toasts and field clearing;
				// only on true does this branch build userVo, show the dialog and register the
				// push alias.
				if(answerLogin(LoginActivity.this, result, loginPhone, loginPassword)){
					System.out.println("登录成功");
					userVo = new UserVo();
					UserInfoVo info = result.getResult();
					
					dialog();
					
					// The alias is a fixed prefix plus the user id, sent only for a non-empty id
					// that ExampleUtil accepts; it goes through mHandler so mAliasCallback can
					// queue the same message again later.
					if (!TextUtil.IsEmpty(info.getId()) && ExampleUtil.isValidTagAndAlias(info.getId())) {
						mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, "LaJiaoQuan"+info.getId()));
					}
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
	
	/**
	 * Answers a login reply on the activity. Codes handled here: "1" means success (the user info goes
	 * into Constants and true is returned), "102" a wrong password (the password is cleared), "100"
	 * an unknown user (both fields are cleared), and "103" no login permission. Any other code shows
	 * a generic failure.
	 */
	public static boolean answerLogin(BaseActivity activity, BaseVo result, EditText loginPhone, EditText loginPassword){
		// result and its code must be non-null, since getCode().equals is called first; on success
		// only these five Constants fields are set and the text fields keep what was typed.
		if(result.getCode().equals("1")){
			UserInfoVo info = result.getResult();
			Constants.nickname = info.getNickname();
			Constants.username = info.getUserName();
			Constants.userId = info.getId();
			Constants.userIcon = info.getSrc();
			Constants.sex = info.getSex();
			return true;
		}else if(result.getCode().equals("102")){
			activity.showShortToast(activity.getString(R.string.password_error));
			loginPassword.setText("");
		}else if(result.getCode().equals("100")){
			loginPassword.setText("");
			loginPhone.setText("");
			activity.showShortToast(activity.getString(R.string.no_exist_user));
		}else if(result.getCode().equals("103")){
			activity.showShortToast(activity.getString(R.string.no_login_permission));
		}else{
			activity.showShortToast(activity.getString(R.string.login_failed));
			loginPassword.setText("");
		}
		return false;
	}
	
	private void dialog(){
		LoginDialog dialog = new LoginDialog(this);
		dialog.setCallBack(new LoginDialog.CallBack() {
			
			@Override
			public void sure() {
				// sure closes only this screen, while cancle closes every screen in
				// IntentUtil.ALL_ACTIVITY and opens KnowPassportActivity; in both, submitData is
				// started before the screen closes and its after step still writes through this
				// activity's context.
				submitData();
				LoginActivity.this.finish();
				showShortToast("登录成功，跳转首页面");
			}
			
			@Override
			public void cancle() {
				submitData();
				IntentUtil.finishActivityAll();
				Intent intent = new Intent(LoginActivity.this, KnowPassportActivity.class);
				LoginActivity.this.startActivity(intent);
			}
		});
		
		// Neither Back (LoginDialog is not cancelable) nor touching outside dismisses the dialog, so
		// the user always ends in sure or cancle, and both of them submit the data.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	
	private void submitData(){
		new MyAsyncTask<LoginVo>(false,this) {

			@Override
			public LoginVo before(Void... params) throws Exception {
				// Second remote call with the same phone and password; an empty string is passed
				// as the third argument instead of a session id.
				return RemoteImpl.getInstance().phpLoginSubmitData(phone,password,"");// 不传phpsessionid  直接写个""给接口
			}

			@Override
			public void after(LoginVo result) {
				// On code 1 the reply is copied into several stores in turn: shared preferences
				// under the p keys, the app config Constants, userVo, SinoStore, SinoCateModule
				// and finally the ACache under CacheContants.USER. Any other code shows the
				// server's message.
				if (result.getCode().equals("1")) {

					System.out.println("***********************");
	
		
					/**
					 * 保存后续需要用到的参数，供后续使用
					 */
					
					SharedPreferenceUtil.saveString(LoginActivity.this, pUsername, result.getUser_name());
					SharedPreferenceUtil.saveString(LoginActivity.this,pNickname, result.getNick_name());
					SharedPreferenceUtil.saveString(LoginActivity.this,pImg, result.getImg());
					SharedPreferenceUtil.saveString(LoginActivity.this, pId, result.getId());
					SharedPreferenceUtil.saveString(LoginActivity.this, pSex, result.getSex());
					SharedPreferenceUtil.saveString(LoginActivity.this, pJifen, result.getJifen());
					
					SharedPreferenceUtil.saveString(LoginActivity.this, pRemark, result.getRemark());
					SharedPreferenceUtil.saveString(LoginActivity.this, pTag, result.getTag());
					SharedPreferenceUtil.saveString(LoginActivity.this, pUserid, result.getUserid());
					SharedPreferenceUtil.saveString(LoginActivity.this, pEmail, result.getEmail());
					SharedPreferenceUtil.saveString(LoginActivity.this, pQuyu, result.getQuyu());
					SharedPreferenceUtil.saveString(LoginActivity.this, pChannel, result.getChannel());
					SharedPreferenceUtil.saveString(LoginActivity.this, pCoin, result.getCoin());
					SharedPreferenceUtil.saveString(LoginActivity.this, pShengri, result.getShengri());
					SharedPreferenceUtil.saveString(LoginActivity.this, pBackground, result.getBackground());
					
			
			
					// config Constants.userName takes the nickname, and userPhone takes user_name.
					com.jallaren.pridenix.config.Constants.userName=result.getNick_name();
					com.jallaren.pridenix.config.Constants.userPhone=result.getUser_name();
					com.jallaren.pridenix.config.Constants.userId=result.getId();
					com.jallaren.pridenix.config.Constants.userIcon=result.getImg();
					com.jallaren.pridenix.config.Constants.userCenterId=result.getUserid();
					com.jallaren.pridenix.config.Constants.userIntegral=result.getJifen();
					com.jallaren.pridenix.config.Constants.userBackgroundImg=result.getBackground();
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
					// The user name is passed for two of SinoStore.initData's parameters.
					SinoStore
					.initData(userVo.getId(),userVo.getUserid(), userVo.getUser_name() , userVo.getUser_name(),"0");
					// Configures SinoCateModule with this activity's class name as the login
					// action, plus fixed config, city and identity values.
					SinoCateModule.setConfig(getApplicationContext(), 1);
					SinoCateModule.setUserId(getApplicationContext(), userVo.getId());
					SinoCateModule.setLoginAction(getApplicationContext(), "com.pridenix.sinologin.activity.login.LoginActivity");
					SinoCateModule.setUserPhone(getApplicationContext(), userVo.getUser_name());
					SinoCateModule.setCityId(getApplicationContext(), "500100");
					SinoCateModule.setAppIdentity(getApplicationContext(), "YOUR_APP_IDENTITY");
					putCacheObj(CacheContants.USER, userVo);

				} else {
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
				showShortToast(getString(R.string.login_failed));
			}
		}.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	
	
	/**
	 * Stores vo in the ACache for this context under key; submitData calls it with
	 * CacheContants.USER.
	 */
	public void putCacheObj(final String key, final UserVo vo)
	{
		ACache.get(this).put(key, vo);
		
	}
	
	/**
	 * Message id shared by the first alias attempt and every timed retry.
	 */
	private static final int MSG_SET_ALIAS = 1001;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:

				// msg.obj carries the alias string; tags are passed as null, and the outcome
				// arrives in mAliasCallback.
				LogUtil.d(TAG, "Set alias in handler.");
				// 调用 Handler 来异步设置别名
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;

			default:
				LogUtil.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};
	
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;

			// Code 0 only logs success; any code other than 0 and 6002 is logged as an error with
			// no retry.
			switch (code) {
			case 0:

				logs = "Set tag and alias success";
				LogUtil.i(TAG, logs);
				break;

			case 6002:

				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				LogUtil.i(TAG, logs);
				// On timeout, if the device is connected, the same alias is queued again after
				// 1000 * 60 = 60000 ms; each further timeout schedules another retry, so attempts
				// continue until another code comes back or the network is down.
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:

				logs = "Failed with errorCode = " + code;
				LogUtil.e(TAG, logs);

			}

		}

	};
}
