/*
 * Shows one event in a full-screen WebView; the title and the page address both come from the
 * starting intent's extras.
 */
package com.dradatro.activitymodule.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallaren.pridenix.activity.AbstractActivity;

/**
 * An event's page: the extra "Title" as the title and the page at "Url".
 */
public class EventDetailActivity1 extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(getIntent().getStringExtra("Title"));
		WebView webView = new WebView(this);
		// With a plain WebViewClient set, links tapped in the page load inside this WebView
		// instead of opening an external browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("Url"));
	}
}
