/*
 * Shows the about screen inside the shared title-bar template. A LoadNetDataTask fetches the about
 * record from RemoteImpl, base64-decodes its HTML into the WebView and loads the QR image with
 * FinalBitmap. The version name is shown under it. Sharing asks the server for share content with
 * MyAsyncTask and falls back to a string resource if that fails. Both share paths pass the QR
 * image URL, which is null until a successful about load has stored it in url.
 */
package com.jallaren.pridenix.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.newVersion.VersionUitls;
import com.jallaren.pridenix.beans.AboutVo;
import com.jallaren.pridenix.beans.ShareVo;
import com.jallaren.pridenix.config.Code;
import com.jallaren.pridenix.dao.http.ConnectionUtil;
import com.jallaren.pridenix.dao.imp.RemoteImpl;
import com.jallaren.pridenix.task.MyAsyncTask;

import net.tsz.afinal.FinalBitmap;

/**
 * 关于我们界面: shows the about page, a QR image and the version, and offers sharing.
 */
public class AboutActivity extends ShareAbstractActivity {

	private WebView webView;
	private TextView textView2;
	private ImageView imageView;
	private Bitmap loadingBitmap;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: the base onCreate inflates the template and assigns titleView and
		// mainBody, which the following lines use.
		super.onCreate(savedInstanceState);

		titleView.setText(R.string.title_about);

		// Goes through the overridden setContentView, so this layout is inflated into mainBody and
		// the title bar above it is kept.
		setContentView(R.layout.activity_about);
		//去除背景
		webView = (WebView) findViewById(R.id.wv);
		// Transparent, so the layout background shows through the page.
		webView.setBackgroundColor(Color.TRANSPARENT);
		textView2 = (TextView) findViewById(R.id.tv2);
		imageView = (ImageView) findViewById(R.id.iv_qr);
		
		// Decoded once and passed to FinalBitmap as both of its placeholder bitmaps for the QR
		// image.
		loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.defaultimg_content_img);
		loadDate();
		setVersion();
	}
	//显示版本号
	private void setVersion(){
		TextView mVersion=(TextView) findViewById(R.id.tv_version);
		String versionName=VersionUitls.getVersionName(this);
		
		mVersion.setText("v" + versionName);
	}
	private void loadDate() {

		LoadNetDataTask<AboutVo> dataTask = new LoadNetDataTask<AboutVo>() {

			@Override
			public void setView(AboutVo result) {
				// Only a non-null result with the success code fills the page; otherwise the
				// WebView stays empty and url stays null.
				if (result != null && Code.SUCCESS.equals(result.getCode())) {
					//base64解码
					webView.loadDataWithBaseURL(null, new String(Base64.decode(result.getAbout().getBytes(), Base64.DEFAULT)), "text/html", "utf-8", null);

					FinalBitmap finalBitmap = FinalBitmap.create(AboutActivity.this);
					// Saved in the field so share() can pass the same image URL on; the returned
					// image path is appended to ConnectionUtil.localUrl.
					url = ConnectionUtil.localUrl + result.getImg();
					finalBitmap.display(imageView, url, loadingBitmap, loadingBitmap);
				}
			}

			@Override
			public AboutVo loadFromCache() throws Exception {
				// Returns null because there is no cached copy of the about data.
				return null;
			}

			@Override
			public AboutVo execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getAbout();
			}
		};
		dataTask.loadData();
	}
	
	/**
	 * Public and taking a View, which is the signature a layout onClick handler needs.
	 */
	public void shareUs(View view){
		share();
	}
	
	@Override
	public void shareSuccess() {
		super.shareSuccess();
		// Runs after the parent's share-success handling and only adds a confirmation toast.
		Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
	}
	
	//分享
	private void share() {

		MyAsyncTask<ShareVo> myAsyncTask = new MyAsyncTask<ShareVo>(this, false) {

			@Override
			public ShareVo execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShare("4");
			}
			
			@Override
			public void exception() {
				// On failure the local share text from resources is used, with no share link.
				setShare(null, getResources().getString(R.string.qr_share_content), 2, url, null);
			}

			@Override
			public void after(ShareVo result) {
				// Success here is the literal code "1"; a null result or any other code uses the
				// fallback text.
				if(result != null && "1".equals(result.getCode())){
					// Uses the server's text and link; the 2 and url arguments are the same on
					// every path.
					setShare(null, result.getShare_content(), 2, url, result.getShare_url());
				}else{
					setShare(null, getResources().getString(R.string.qr_share_content), 2, url, null);
				}
				
			}
			
		};
		myAsyncTask.execute();
	
	}
	
}
