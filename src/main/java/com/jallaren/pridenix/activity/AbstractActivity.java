/*
 * Base class for screens that share one template. onCreate sets up a title bar whose left button
 * finishes the activity, and the setContentView overrides put each subclass layout inside mainBody
 * instead of replacing the template. LoadNetDataTask wraps MyAsyncTask for network loads.
 * Subclasses supply execInBackground, loadFromCache and setView. A TaskConfig, which carries a
 * progress dialog, decides on cache fallback, the reload view and reflection-based view filling.
 * The reload view is hidden at start, can be shown after a failure, and runs loadData again when
 * tapped. There are also ACache helpers, a login check, a toast helper, analytics calls in
 * onResume and onPause, and cancelling of a running AsyncTask.
 */
package com.jallaren.pridenix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.beans.BaseVo;
import com.jallaren.pridenix.config.Code;
import com.jallaren.pridenix.config.SharedPreferenceUtil;
import com.jallaren.pridenix.task.MyAsyncTask;
import com.jallaren.pridenix.task.TaskConfig;
import com.jallaren.pridenix.util.ACache;
import com.jallaren.pridenix.util.ResUtiles;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import net.tsz.afinal.FinalBitmap;

/**
 * Activity基类: subclasses inflate their layout into mainBody, below a shared title bar.
 *
 */

public abstract class AbstractActivity extends FragmentActivity {

    // 是否显示模版
    protected boolean isTemplate = true;
    //Activity主体View
    protected ViewGroup mainBody;

    public View titleBar;
    protected ImageView titleLine;
    protected ImageButton templateButtonLeft;
    protected ImageButton templateButtonRight;
    protected RelativeLayout baseButRight;
    protected TextView titleView;
    protected TextView titleRightText;
    /**
     * Placeholder for images filled by setViewSimple; it stays null unless a subclass assigns it,
     * and then images load with no placeholder.
     */
    protected Bitmap defaultPic;
    /**
     * Shared by every LoadNetDataTask of this activity; each new task replaces its click listener.
     */
    private View reLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android only accepts window features before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passes the template id, so the override below forwards it to the framework instead of to
        // mainBody.
        setContentView(R.layout.template);
        mainBody = (ViewGroup) findViewById(R.id.view_mainBody);
        reLoadView = findViewById(R.id.reLoadView);
        reLoadView.setVisibility(View.GONE);
        titleBar = findViewById(R.id.titleBar);
        titleLine = (ImageView) findViewById(R.id.title_line);
        templateButtonLeft = (ImageButton) findViewById(R.id.title_but_left);
        templateButtonRight = (ImageButton) findViewById(R.id.title_but_right);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        templateButtonLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.title_text);
        // isTemplate is read only here, so a subclass must change it before calling
        // super.onCreate; a later change leaves the title bar visible.
        if (!isTemplate) {
            titleBar.setVisibility(View.GONE);
        }

    }

    /**
     * 从缓存获取数据
     *
     * @param key
     */
    public BaseVo getCacheObj(String key) {
        ACache ac = ACache.get(this);
        // The cast assumes the value stored under key is a BaseVo; any other stored type throws
        // ClassCastException.
        return (BaseVo) ac.getAsObject(key);
    }

    /**
     * 以得到的数据存储到缓存
     *
     * @param key  键
     * @param vo
     */
    public void putCacheObj(String key, BaseVo vo) {
        ACache ac = ACache.get(this);
        ac.put(key, vo);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the template id reaches the framework. Any other id is inflated into mainBody, so
        // mainBody must already be found, which happens in onCreate.
        if (layoutResID == R.layout.template) {
            super.setContentView(layoutResID);
        } else {
            // Clears earlier content, so a second call replaces the body instead of stacking.
            // Inflating with a null parent drops the root's layout_ attributes.
            mainBody.removeAllViews();
            mainBody.addView(getLayoutInflater().inflate(layoutResID, null));
        }
    }

    /**
     * Activity初始化基本数据
     */
    public void init() {

    }


    /**
     * Activity初始化事件
     */
    public void initEvents() {


    }

    /**
     * 跳转登录界面，并返回登录状态
     *
     * @return 是否已经登录
     */
    public boolean intentLoginActivity() {
        // Starts LoginActivity and returns false when isLoggedIn reports false; otherwise returns
        // true without starting anything.
        if (!SharedPreferenceUtil.isLoggedIn(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 快速显示toast提示信息
     *
     * @param message 显示的信息
     */
    public void showShortToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContentView(View view) {
        mainBody.removeAllViews();
        mainBody.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mainBody.removeAllViews();
        mainBody.addView(view, params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics SDK can track this activity's visible
        // time.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 执行异步加载有阻塞的网络请求
     * 加载中显示加载等待框，网络异常时按照配置从缓存设置页面或显示重新加载视图
     */
    public abstract class LoadNetDataTask<Result> {

        /**
         * Default config; setTaskConfig replaces it, including the progress dialog set up in the
         * constructor.
         */
        TaskConfig taskConfig = new TaskConfig();

        public LoadNetDataTask() {
            ProgressDialog progressDialog = new ProgressDialog(AbstractActivity.this);
            progressDialog.setMessage("加载中");
            taskConfig.setProgressDialog(progressDialog);
            // Every task constructed overwrites this listener, so a tap retries only the most
            // recently created task.
            reLoadView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }

        /**
         * Returns this so a call can be chained before loadData.
         */
        public LoadNetDataTask<Result> setTaskConfig(TaskConfig taskConfig) {
            this.taskConfig = taskConfig;
            return this;
        }

        public TaskConfig getTaskConfig() {
            return taskConfig;
        }

        public void loadData() {

            // Declared inside loadData, so each call, including a reload tap, builds and executes
            // a new task object.
            class LocalTask extends MyAsyncTask<Result> {

                public LocalTask(Context context) {
                    super(context);
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public void setViewFromCache() throws Exception {
                    Result result = loadFromCache();
                    // A cached BaseVo is shown only with the success code. Any other value,
                    // including null, is passed on unchanged.
                    if (result instanceof BaseVo) {
                        if (Code.SUCCESS.equals(((BaseVo) result).getCode())) {
                            // config is the TaskConfig handed to the task by setConfig at the end
                            // of loadData.
                            if (config.isTemplateEngine()) {
                                setViewSimple(result);
                            } else {
                                setView(result);
                            }
                        }
                    } else {
                        if (config.isTemplateEngine()) {
                            setViewSimple(result);
                        } else {
                            setView(result);
                        }
                    }
                }


                /**
                 * 执行完后隐藏重新加载视图并设置页面
                 */
                @Override
                public void after(Result result) {
                    // Hides a reload view left from an earlier failure. The result is passed on
                    // even when it is null or has an error code.
                    reLoadView.setVisibility(View.GONE);
                    if (config.isTemplateEngine()) {
                        setViewSimple(result);
                    } else {
                        setView(result);
                    }
                }

                @Override
                public void exception() {
                    // When caching is configured, a failure falls back to cached data, and the
                    // reload view is shown only when reading the cache fails too.
                    if (config.isCache()) {

                        try {
                            // setViewFromCache can throw too; that is handled like a failed
                            // network load.
                            setViewFromCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showReloadViewIfNeeded();
                        }

                    } else {
                        showReloadViewIfNeeded();
                    }
                }

                /**
                 * 网络异常时控制是否显示重新加载视图
                 */
                private void showReloadViewIfNeeded() {
                    if (config.isShowReloadView()) {
                        reLoadView.setVisibility(View.VISIBLE);
                    }
                }


                /**
                 * 根据字段名字直接反射到布局中找到相对应的控件
                 * @param result
                 */
                private void setViewSimple(Result result) {
                    // Only the fields declared on the result's own class are visited. Each field
                    // name is turned into a view id by ResUtiles.getIdForName.
                    Field[] fields = result.getClass().getDeclaredFields();
                    if (fields != null && fields.length > 0) {
                        for (Field field : fields) {
                            try {
                                field.setAccessible(true);
                                // A null view matches neither instanceof check below, so that
                                // field is skipped.
                                View view = findViewById(ResUtiles.getIdForName(AbstractActivity.this, field.getName()));
                                // String.valueOf turns a null field into the text "null".
                                String value = String.valueOf(field.get(result));
                                if (view instanceof TextView) {
                                    ((TextView) view).setText(value);
                                } else if (view instanceof ImageView) {
                                    // Image fields hold a path that is appended to a fixed base
                                    // URL; defaultPic, when set, is used for both placeholders.
                                    if (defaultPic != null) {
                                        FinalBitmap.create(AbstractActivity.this)
                                                .display(view, "http://images.example" + value, defaultPic, defaultPic);
                                    } else {
                                        FinalBitmap.create(AbstractActivity.this)
                                                .display(view, "http://images.example" + value);
                                    }
                                }
                            } catch (Exception e) {
                                // Errors are caught per field, so one failing field does not stop
                                // the rest.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        return;
                    }
                }


                @Override
                public Result execInBackground(Void... params) throws Exception {
                    // Forwards to the outer task's abstract method, which subclasses implement.
                    return LoadNetDataTask.this.execInBackground(params);
                }

            }

            // The task takes the taskConfig in place when loadData runs, so setTaskConfig must be
            // called before this.
            new LocalTask(AbstractActivity.this).setConfig(taskConfig).execute();
        }

        public abstract Result execInBackground(Void... params) throws Exception;

        /**
         * 从本地缓存载到数据后调用Settext
         */
        public abstract Result loadFromCache() throws Exception;


        /**
         * Gets the network or cache result without a code check from after(), so it must handle
         * null and error codes itself.
         */
        public abstract void setView(Result result);

    }

    /**
     * 关闭异步加载
     *
     * @param asyncTask 传入异步加载
     */
    public void closeAsynctask(AsyncTask<?, ?, ?> asyncTask) {
        // Only a RUNNING task is cancelled; PENDING or FINISHED tasks are left alone, and
        // cancel(true) may interrupt the background thread.
        try {
            if (asyncTask != null) {
                if (asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                    asyncTask.cancel(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
