/*
 * Opens a single lottery web page full screen in a WebView with JavaScript enabled.
 */
package com.privinex.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privinex.application.R;
import com.privinex.center.activity.BaseActivity;

/**
 * 抽奖(新手任务"fristLuckdraw")：网页。
 */
public class WebGetGiftActivity extends BaseActivity {
	private static final String URL_LUCKDRAW = "http://api.sample-host.example/index.php?c=luckdraw&a=index";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android throws if a window feature is requested after content is set, so this call must
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_web_get_gift);
		WebView webView_get_gift = (WebView) findViewById(R.id.webView_get_gift);
		webView_get_gift.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// an external browser.
		webView_get_gift.setWebViewClient(new WebViewClient());
		webView_get_gift.loadUrl(URL_LUCKDRAW);
	}
}
