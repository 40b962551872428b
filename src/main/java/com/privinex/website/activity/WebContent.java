/*
 * Helpers for a WebView. startWeb applies display and storage settings, setClickWeb installs a
 * WebViewClient that routes tapped links by scheme, and getFileName fetches a URL's body with a
 * blocking HTTP GET. The public fields states and httpResponse hold the last return value of the
 * link handler and the last HTTP response.
 */
package com.privinex.website.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WebContent {
	public boolean states = true;
	public HttpResponse httpResponse;
	/**
	 * Enable drives the wide viewport and useWide drives overview mode. File access is allowed,
	 * but scripts loaded from file URLs may not read other file URLs or content from any other
	 * origin.
	 */
	public void startWeb(final WebView webView, String url, boolean Enable, boolean useWide, boolean zoom){
		webView.getSettings().setUseWideViewPort(Enable);	//设置webview推荐使用的窗口。使HTML的viewport元数据标签生效。
		webView.getSettings().setLoadWithOverviewMode(useWide);
		webView.getSettings().setBuiltInZoomControls(zoom);	//设置webview支持缩放
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置容器中JS可以打开新的窗口
		webView.getSettings().setDomStorageEnabled(true);	//设置web存储模式为开启
		webView.getSettings().setAllowFileAccess(true);		//设置webview使用宿主应用程序的文件系统。
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
	}
	public void setClickWeb(final Context context, final WebView webView, final String state){
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String Hurl) {
				String url =Hurl;
				// tel:555 goes to the else branch and opens ACTION_VIEW, and smsto:555 matches the
				// bare sms prefix and opens ACTION_SENDTO. An https address is loaded into this
				// view only when state is OK.
				if (!url.startsWith("mailto:") && !url.startsWith("geo:")&& !url.startsWith("tel:")&&!url.startsWith("sms")) {		//普通链接在webview内打开
					if (!isFileUrl(url)) {
						if (state.equals("OK")) {
							view.loadUrl(url);
						}
					} else {
						// File URLs are reported as handled without loading anything, whatever
						// state is.
						return true;
					}
				} else {
					if(url.startsWith("mailto:") || url.startsWith("geo:")|| url.startsWith("tel:")){
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						context.startActivity(intent);
					}
					if(url.startsWith("sms")){
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
						context.startActivity(intent);
					}
				}
				// state decides the return value: "OK" reports the URL as handled by this code,
				// anything else lets the WebView load it. A null state throws here.
				if(state.equals("OK")){
					states =true;
				}else{
					states = false;
				}
				return states;
			}
		});
	}
	private static boolean isFileUrl(String url) {
		String scheme = Uri.parse(url.trim()).getScheme();
		return scheme != null && scheme.equalsIgnoreCase("file");
	}
	/**
	 * Runs the request on the calling thread, so Android refuses it on the main thread. It returns
	 * the body only for status 200, and null for other codes or any caught exception.
	 */
	public String getFileName(String url){			//获取服务器返回的内容
		HttpGet httpGet = new HttpGet(url);
		HttpResponse response;
		String name =null;
		try {
			response = new DefaultHttpClient().execute(httpGet);
			// Stored before the status check, so callers can read non-200 responses through
			// httpResponse.
			httpResponse = response;
			if(response.getStatusLine().getStatusCode()==200){
				name = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return name;
	}
}
