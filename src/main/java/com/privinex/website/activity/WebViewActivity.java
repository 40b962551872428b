/*
 * Reads the "url" extra, passes the WebView and that address to a WebContent helper, and then
 * loads the page. Back presses are consumed for as long as the page history allows going back.
 */
package com.privinex.website.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import com.privinex.application.R;

/**
 * 打开一个网站(extra url)：链接在本页打开，电话、短信、邮件和地图交给系统；返回键先后退网页。
 */
public class WebViewActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_webview);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		WebContent content = new WebContent();
		String url = getIntent().getStringExtra("url");
		content.startWeb(webView, url, true, true, true);
		content.setClickWeb(this, webView, "OK");
		// The page is loaded only after both helper calls, so anything they configure is in place
		// for the first page. A missing extra leaves url null.
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key so the activity stays open. Once the history is empty,
		// the default handling finishes the activity as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
