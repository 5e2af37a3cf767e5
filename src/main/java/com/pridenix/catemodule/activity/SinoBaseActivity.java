/*
 * Wraps every subclass screen in one shared template layout. onCreate inflates the template,
 * initTemplate looks up its title bar, body frame and no-data panel, and any later setContentView
 * call from a subclass puts its layout inside the body frame instead of replacing the window
 * content. A static list tracks live instances: onCreate adds them, onDestroy removes them, and
 * exit finishes them all. Helpers wrap fragment transactions, a reused Toast and a reused dialog.
 * Network state decides whether startActivity launches, and whether the body or the no-data panel
 * is shown, both at creation and on each retry click.
 */
package com.pridenix.catemodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoApplication;
import com.pridenix.catemodule.app.SinoConfig;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.util.NetWorkUtil;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 的抽象基类，所有的Activity都要实现此抽象类
 */
public abstract class SinoBaseActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Shared by all subclasses; it holds each activity from onCreate until onDestroy removes it.
	 */
	private static List<Activity> sActivities = new ArrayList<Activity>();
	/**
	 * 模板的根布局
	 */
	private View mBaseActivityContainer;

	/**
	 * Activity是否为模板 在非模板状态下可以自由的添加title布局
	 */
	protected boolean isTemplate = true;
	/**
	 * 可添加的模板 顶部条布局
	 */
	protected View mTemplateLayout;
	/**
	 * 模板顶部条左侧图标
	 */
	protected ImageView mTemplateLeftImg;
	/**
	 * 模板顶部条右侧图标
	 */
	protected ImageView mTemplateRightImg;
	/**
	 * 模板顶部条左侧文字
	 */
	protected TextView mTemplateLeftText;
	/**
	 * 模板顶部条右侧文字
	 */
	protected TextView mTemplateRightText;
	/**
	 * 模板顶部条标题文字
	 */
	protected TextView mTemplateTitleText;
	/**
	 * 屏幕的宽高（像素）
	 */
	public int screenWidth, screenHeight;
	/**
	 * Assigned in onCreate, so the fragment helpers below only work after super.onCreate has run.
	 */
	protected FragmentManager mFragmentManager;
	protected RelativeLayout mTemplateNoData;
	public BitmapUtils bitmapUtils;
	/**
	 * One Toast is reused, so a new message replaces the current text instead of queuing another
	 * toast.
	 */
	private Toast toast;
	/**
	 * A single dialog per activity; each showDialog call reconfigures it and replaces the previous
	 * button handlers.
	 */
	private DialogOfSetting mDialog;
	/**
	 * Stays null until initTemplate runs, and the View overload of setContentView checks for that.
	 */
	private FrameLayout mTemplateContainer;

	/**
	 * Returns the live shared list itself, not a copy, so callers see and can change it.
	 */
	public static List<Activity> getActivities() {
		return sActivities;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the framework rejects a window feature request
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Guards against adding the same instance to the list twice.
		if (!sActivities.contains(this)) {
			sActivities.add(this);
		}

		mDialog = new DialogOfSetting(this);
		mFragmentManager = getSupportFragmentManager();
		bitmapUtils = new BitmapUtils(getApplicationContext());

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		bitmapUtils.configDefaultLoadingImage(SinoConfig.DEFAULT_PIC);
		bitmapUtils.configDefaultLoadFailedImage(SinoConfig.DEFAULT_FAIL_PIC);

		// 始终使用模板
		setContentView(R.layout.pridenix_template);
		// Must run after the template is inflated, since every findViewById in initTemplate looks
		// inside it.
		initTemplate();

		// 默认提示网络不通
		if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
			// Across this class, a network type of 0 is treated as no connection.
			loadError(true);
		}
	}

	/**
	 * 定义noData的点击事件。
	 */
	@Override
	public void onClick(View v) {
		// Retry handler for the no-data panel and the right title icon: offline keeps the panel,
		// online shows the body again; it only toggles visibility.
		if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
			loadError(true);
		} else {
			loadError(false);
		}
	}

	/**
	 * 退出程序：关闭所有Activity并清理缓存
	 */
	public void exit() {
		// finish does not remove entries at once; removal happens later in onDestroy, so the list
		// is not changed during this loop.
		for (Activity c : sActivities) {
			if (c != null) {
				c.finish();
			}
		}
		SinoValueManager.clearValue(getApplicationContext(), false);
	}

	/**
	 * 获取模板的默认信息
	 */
	private void initTemplate() {
		mTemplateContainer = (FrameLayout) findViewById(R.id.view_mainBody);
		mTemplateContainer.setBackgroundColor(Color.WHITE);
		mTemplateLayout = findViewById(R.id.titleview);
		mTemplateLeftImg = (ImageView) findViewById(R.id.title_left_btn_img);
		mTemplateNoData = (RelativeLayout) findViewById(R.id.noData);
		// Clicks on the no-data panel go to this activity's onClick, which repeats the network
		// check.
		mTemplateNoData.setOnClickListener(this);
		// Read during onCreate, so a subclass must set isTemplate before calling super.onCreate.
		// When it is false, the right icon and the text fields stay null.
		if (!isTemplate) {
			mTemplateLayout.setVisibility(View.GONE);
		} else {
			mTemplateRightImg = (ImageView) findViewById(R.id.title_right_btn_img);
			// The right icon also goes through onClick, so by default it re-runs the network
			// check.
			mTemplateRightImg.setOnClickListener(this);
			mTemplateLeftText = (TextView) findViewById(R.id.title_left_tv);
			mTemplateRightText = (TextView) findViewById(R.id.title_right_tv);
			mTemplateTitleText = (TextView) findViewById(R.id.title_middle_tv);
			// 给予左侧图标的默认点击事件是返回退出。
			mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 处理返回事件
					SinoBaseActivity.this.finish();
					// Called right after finish so that the closing uses these animations.
					overridePendingTransition(R.anim.activity_on,
							R.anim.activity_off);

				}
			});
		}
	}

	/**
	 * 显示或者隐藏错误信息。
	 * 
	 * @param isError
	 */
	public void loadError(boolean isError) {
		// The body frame and the no-data panel are mutually exclusive: one is VISIBLE and the
		// other is GONE.
		if (isError) {
			hideViewForGone(mTemplateContainer);
			showView(mTemplateNoData);
		} else {
			showView(mTemplateContainer);
			hideViewForGone(mTemplateNoData);
		}
	}

	/**
	 * 操作Toast
	 */
	public void showToast(String msg) {
		// A null message is ignored; a non-null one is shown through the reused Toast, created
		// with the application context.
		if (msg != null) {
			if (toast == null) {
				toast = Toast.makeText(getApplicationContext(), msg,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}

	/**
	 * 操作Dialog 两个按钮 提供有默认的按钮显示、消息。逻辑部交给各个子类实现。
	 * 
	 * @param message
	 *            dialog 的提示语
	 * @param listener
	 *            两个button。相对应事件的回调
	 */
	public void showDialog(String message, DialogOnClickListener listener) {
		// Two-button form: null labels fall back to the default texts in the full overload.
		showDialog(message, null, null, true, listener);
	}

	public void showDialog(String message, String sure, String cancle,
			boolean isShowCancle, DialogOnClickListener listener) {
		// The message is required; a null message throws a NullPointerException before the dialog
		// is touched.
		if (message == null) {
			throw new NullPointerException("\u93bb\u612e\u305a\u5997\u55d8\u79f7\u93ad\ue219\u7b09\u9473\u6212\u8d1f\u7ecc\ufffd");
		}
		// A null or empty label is replaced with a built-in default, so the buttons never show
		// blank text.
		if (sure == null || sure.equals("")) {
			sure = "\u7ead\ue1bc\u757e";
		}
		if (cancle == null || cancle.equals("")) {
			cancle = "\u9359\u6828\u79f7";
		}
		mDialog.setmMessage(message);
		mDialog.setShowBtn(isShowCancle);
		// In single-button mode the confirm button gets the sure text and handler; mSure and
		// mCancle are still configured below in either mode.
		if (!isShowCancle) {
			mDialog.mConfirm.setText(sure);
			mDialog.mConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The listener may be null, in which case every button just dismisses the
					// dialog.
					if (listener != null) {
						listener.onSure(view);
					}
					mDialog.dismiss();
				}
			});

		}
		mDialog.mCancle.setText(cancle);
		mDialog.mSure.setText(sure);
		mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancle(v);
				}
				mDialog.dismiss();
			}

		});

		mDialog.mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSure(v);
				}
				mDialog.dismiss();
			}

		});
		// Shown only after all handlers are attached.
		mDialog.show();
	}

	/**
	 * 显示一个按钮的对话框
	 * 
	 * @param message
	 * @param sure
	 * @param listener
	 */
	public void showNoCancelDialog(String message, String sure,
			DialogOnClickListener listener) {
		// A null cancel label is passed, and isShowCancle is false.
		showDialog(message, sure, null, false, listener);
	}

	// 显示Toast
	public void showToast(String msg, int type) {
		// When msg is non-null, type is ignored; type matters only when msg is null.
		if (msg != null || type == -1) {

			if (toast == null) {
				toast = Toast.makeText(getApplicationContext(), msg,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}

	/**
	 * 隐藏控件，保留控件所占用的空间
	 * 
	 * @param view
	 */
	public void hideView(View... view) {
		// An empty call does nothing, and every element must be non-null. INVISIBLE keeps the
		// layout space.
		if (view.length > 0) {
			for (View view2 : view) {
				view2.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 隐藏控件，去除控件所占用的空间
	 * 
	 * @param view
	 */
	public void hideViewForGone(View... view) {
		if (view.length > 0) {
			for (View view2 : view) {
				// GONE frees the layout space, unlike hideView.
				view2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示一个控件
	 * 
	 * @param view
	 */
	public void showView(View... view) {
		if (view.length > 0) {
			for (View view2 : view) {
				view2.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 父类中处理的子类模板的填充工作
	 */
	@Override
	public void setContentView(int layoutResID) {
		// The template id is the only layout that replaces the window content. Any other layout
		// clears the body frame first, so a second call replaces the first one. This branch needs
		// initTemplate to have run.
		if (layoutResID == R.layout.pridenix_template) {
			mBaseActivityContainer = LayoutInflater.from(this).inflate(
					layoutResID, null);
			super.setContentView(mBaseActivityContainer);
		} else {

			mTemplateContainer.removeAllViews();
			View view = this.getLayoutInflater().inflate(layoutResID, null);
			// Inflating with a null parent drops the root's layout params, so MATCH_PARENT is set
			// here to fill the frame.
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			mTemplateContainer.addView(view);
		}
	}

	/**
	 * 添加填充。替代掉父类的setContentView 
	 */
	@Override
	public void setContentView(View view) {
		// Passing null params makes the call below use addView's default params.
		setContentView(view, null);
	}

	/**
	 * 添加填充。
	 */
	@Override
	public void setContentView(View view,
			android.view.ViewGroup.LayoutParams params) {
		// Before initTemplate runs, the container is null and the view goes straight to the
		// window.
		if (mTemplateContainer != null) {
			mTemplateContainer.removeAllViews();
			if (params != null) {
				mTemplateContainer.addView(view, params);
			} else {
				mTemplateContainer.addView(view);
			}
		} else {
			super.setContentView(view, params);
		}
	}

	/**
	 * 处理Activity的跳转，加入动画。父类实现
	 * 
	 * @param toClsActivity
	 *            跳转到的目的地
	 */
	public void goIntent(Class<?> toClsActivity) {
		goIntent(toClsActivity, null);
	}

	/**
	 * 带参数跳转
	 * 
	 * @param bundle
	 *            跳转所带参数
	 * @param toClsActivity
	 *            目标Activity 的class type
	 */
	public void goIntent(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(SinoBaseActivity.this, toClsActivity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// This goes through the startActivity override below, so the network gate and the
		// animation apply.
		startActivity(intent);
	}

	/**
	 * 以隐式Intent的形式启动新的Activity。
	 * 
	 * @param action
	 *            IntentFilter 的Action
	 */
	public void goIntent(String action) {
		// Implicit intents also go through the network-gated startActivity.
		Intent intent = new Intent(action);
		startActivity(intent);
	}

	/**
	 * 简单切换两个Fragment
	 * 
	 * @param to
	 *            新显示Fragment
	 * @param from
	 *            隐藏Fragment
	 */
	public void changeFragment(Fragment to, Fragment from) {
		// 检测Fragment 是否添加进FragmentManager 中。
		if ((from.isAdded() || from.isHidden()) && to.isAdded()) {
			// Runs only if to is already added and from is added or hidden. Example: if to was
			// never added, nothing happens, so call addFragment first.
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			ft.hide(from);
			ft.show(to);
			ft.commit();
		}
	}

	/**
	 * 添加Fragment，不指定父容器
	 * 
	 * @param fragment
	 *            需要填充的fragment
	 * @param fragmentTag
	 *            fragment 的tag 标签
	 */
	public void addFragment(Fragment fragment, String fragmentTag) {
		// -1 is the marker for no container: the fragment is added without a view parent.
		addFragment(fragment, -1, fragmentTag);
	}

	/**
	 * 添加Fragment
	 * 
	 * @param fragment
	 *            需要填充的fragment
	 * @param container
	 *            父容器Id
	 * @param fragmentTag
	 *            fragment 的tag 标签
	 */
	public void addFragment(Fragment fragment, int container, String fragmentTag) {
		// An already-added fragment is skipped, so repeated calls don't throw.
		if (!fragment.isAdded()) {// 检测Fragment 是否被填充,非重复添加
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			if (container != -1) {
				ft.add(container, fragment, fragmentTag);
			} else {
				ft.add(fragment, fragmentTag);
			}
			ft.commit();
		}
	}

	/**
	 * 添加Fragment
	 * 
	 * @param hidden
	 *            Fragment是否为隐藏的
	 */
	public void addFragment(Fragment fragment, int container,
			String fragmentTag, boolean hidden) {
		// Unlike the three-argument form, there is no -1 handling here; container must be a real
		// view id.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			ft.add(container, fragment, fragmentTag);
			if (hidden) {
				// Hidden in the same transaction, so it is never shown on screen before the hide.
				ft.hide(fragment);
			}
			ft.commit();
		}
	}

	/**
	 * 移除Fragment
	 * 
	 * @param fragment
	 *            需要移除的Fragment
	 */
	public void removeFragment(Fragment fragment) {
		// Fragments that are not added are ignored.
		if (fragment.isAdded()) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	/**
	 * 操作fragment,显示。
	 * 
	 * @param tag
	 */
	public void showFragment(String tag) {
		Fragment fragment = mFragmentManager.findFragmentByTag(tag);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// The fragment with this tag must already be added, or an IllegalArgumentException is
		// thrown.
		if (!fragment.isAdded()) {
			throw new IllegalArgumentException("Fragment \u5a0c\u2103\u6e41\u741a\ue0a3\u574a\u9354\ufffd");
		}
		// Commits only when the fragment is not visible yet; otherwise the begun transaction is
		// left uncommitted.
		if (!fragment.isVisible()) {
			ft.show(fragment);
			ft.commit();
		}
	}

	/**
	 * 隐藏Fragment
	 */
	public void hideFragment(String tag) {
		Fragment fragment = mFragmentManager.findFragmentByTag(tag);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if (!fragment.isAdded()) {
			throw new IllegalArgumentException("Fragment \u5a0c\u2103\u6e41\u741a\ue0a3\u574a\u9354\ufffd");
		}
		// Same rule as showFragment: it commits only when the fragment is not already hidden.
		if (!fragment.isHidden()) {
			ft.hide(fragment);
			ft.commit();
		}
	}

	/**
	 * 根据标签获取Fragment
	 * 
	 * @param tag
	 *            Fragment 的标签
	 * @return 对应的Fragment，不存在时为null
	 */
	public Fragment getFragmentByTag(String tag) {
		return mFragmentManager.findFragmentByTag(tag);
	}

	/**
	 * 替换Activity中的Fragment
	 * 
	 * @param container
	 *            父容器
	 * @param to
	 *            要填充的Fragment
	 */
	public void replaceFragment(int container, Fragment to) {
		replaceFragment(container, to, null);
	}

	/**
	 * 替换Activity中的Fragment
	 * 
	 * @param newtag
	 *            新的标签 。 对应to这个 Fragment
	 */
	public void replaceFragment(int container, Fragment to, String newtag) {
		if (to != null) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			if (newtag != null) {
				// With a tag, the fragment can later be found through getFragmentByTag,
				// showFragment or hideFragment.
				ft.replace(container, to, newtag);
			} else {
				ft.replace(container, to);
			}
			// replace does not unhide a fragment that was hidden earlier, so it is shown
			// explicitly.
			if (to.isHidden()) {
				ft.show(to);
			}
			ft.commit();
		}
	}

	/**
	 * 无网络时不跳转并提示，跳转时添加动画效果
	 */
	@Override
	public void startActivity(Intent intent) {
		// With network type 0, the launch is skipped and the request_fail string is shown as a
		// toast.
		if (NetWorkUtil.getNetWorkInfoType(this) != 0) {
			super.startActivity(intent);
		} else {
			showToast(this.getString(R.string.request_fail));
		}
		// The animation override runs in both branches.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Unlike startActivity, this launch is not gated on network state.
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Package-private callbacks for the two dialog buttons; onSure also serves the single confirm
	 * button.
	 */
	interface DialogOnClickListener {
		/**
		 * 确定的回调
		 * 
		 * @param v
		 */
		void onSure(View v);

		/**
		 * 取消
		 * 
		 * @param v
		 */
		void onCancle(View v);

	}

	
	// 设置当前页面是否有友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        // The same sUMSwitch flag guards onPause, so the analytics resume and pause calls stay
        // paired.
        if(SinoApplication.sUMSwitch)
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(SinoApplication.sUMSwitch)
        MobclickAgent.onPause(this); // 统计页面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removal keeps the static list from holding destroyed activities.
        sActivities.remove(this);
    }

}
