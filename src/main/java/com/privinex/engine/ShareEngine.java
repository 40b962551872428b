/*
 * Opens the ShareSDK one-key share panel with caller-supplied text and reports each platform's
 * outcome to a single ShareEntity. Each public share call stores the text in shareContent. It then
 * runs closeSSO on fresh SinaWeibo and TencentWeibo objects, and finally builds and shows a new
 * OnekeyShare through one of three showShare variants. The variants differ in whether a platform
 * is preset, whether TencentWeibo is hidden, and which content-customize callback is installed.
 */
package com.privinex.engine;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.privinex.application.R;
import com.privinex.application.wxapi.ShareContentCustomizeDemo;
import com.privinex.application.wxapi.ShareContentCustomizeDemo2;

public class ShareEngine {

	private Context mContext;
	/**
	 * Written by every public share method just before the panel is built and read only by the
	 * showShare variants, so the most recent call's text is what the panel shows.
	 */
	private String shareContent;
	/**
	 * Passed both as the platform action listener in closeSSO and as the OnekeyShare callback, so
	 * this one object receives the results of every share started by this engine.
	 */
	private ShareEntity shareEntity;

	public ShareEngine(Context context, ShareEntity entity) {
		// The SDK is initialized here, before closeSSO ever constructs platform objects with this
		// context.
		ShareSDK.initSDK(context);
		mContext = context;
		shareEntity = entity;
	}

	public void share(String shareContent) {
		this.shareContent = shareContent;
		initShare();
	}

	private void initShare() {
		closeSSO();
		showShare();
	}

	/**
	 * A non-null plat is preset on the panel. Unlike the one-argument form, this path does not
	 * hide TencentWeibo and uses the first variant's links.
	 */
	public void share(String shareContent, String plat) {
		this.shareContent = shareContent;
		initShare(plat);
	}
	
	/**
	 * img_url reaches only ShareContentCustomizeDemo2, which takes the place of the usual
	 * customize callback.
	 */
	public void share_image(String shareContent,String img_url) {
		this.shareContent = shareContent;
		initShare_image(img_url);
	}

	private void initShare_image(String img_url) {
		closeSSO();
		showShare(img_url);
	}
	
	private void initShare(String plat) {
		closeSSO();
		showShare(false, plat);
	}

	/**
	 * New SinaWeibo and TencentWeibo instances are built on every share, each gets
	 * SSOSetting(true) and shareEntity as listener, and no reference is kept after return.
	 */
	private void closeSSO() {
		SinaWeibo sinaWeibo = new SinaWeibo(mContext);
		sinaWeibo.SSOSetting(true);
		sinaWeibo.setPlatformActionListener(shareEntity);

		TencentWeibo tencentWeibo = new TencentWeibo(mContext);
		tencentWeibo.SSOSetting(true);
		tencentWeibo.setPlatformActionListener(shareEntity);
	}

	private void showShare(boolean silent, String platform) {
		final OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher, mContext.getResources()
				.getString(R.string.app_name));
		oks.setAddress("12345678901");
		oks.setTitle(mContext.getResources().getString(R.string.share));
		oks.setTitleUrl("http://sharesdk.cn");
		oks.setText(shareContent);
		oks.setUrl("http://www.sharesdk.cn");
		oks.setComment(mContext.getResources().getString(R.string.share));
		oks.setSite(mContext.getResources().getString(R.string.app_name));
		oks.setSiteUrl("http://sharesdk.cn");
		oks.setVenueName("Southeast in China");
		oks.setVenueDescription("This is a beautiful place!");

		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setCallback(shareEntity);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(
				mContext));
		oks.show(mContext);
	}

	private void showShare() {
		final OnekeyShare oks = new OnekeyShare();

		// TencentWeibo is hidden here and in the image panel, but not in the platform-specific
		// one.
		oks.addHiddenPlatform(TencentWeibo.NAME);

		oks.setNotification(R.drawable.ic_launcher, mContext.getResources()
				.getString(R.string.app_name));

		oks.setAddress("12345678901");
		oks.setTitle(mContext.getResources().getString(R.string.share));
		oks.setTitleUrl("http://api.shareapp.example");
		oks.setText(shareContent);
		oks.setUrl("http://www.sharesdk.cn");
		oks.setComment(mContext.getResources().getString(R.string.share));
		oks.setSite(mContext.getResources().getString(R.string.app_name));
		oks.setSiteUrl("http://api.shareapp.example");
		oks.setVenueName("Sample in China");
		oks.setVenueDescription("Sample in China!");
		oks.setSilent(false);
		oks.setCallback(shareEntity);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(
				mContext));
		oks.show(mContext);
	}

	private void showShare(String img_url) {
		final OnekeyShare oks = new OnekeyShare();

		oks.addHiddenPlatform(TencentWeibo.NAME);

		oks.setNotification(R.drawable.ic_launcher, mContext.getResources()
				.getString(R.string.app_name));

		oks.setAddress("12345678901");
		oks.setTitle(mContext.getResources().getString(R.string.share));
		oks.setTitleUrl("http://api.shareapp.example");
		oks.setText(shareContent);
		oks.setUrl("http://www.sharesdk.cn");
		oks.setComment(mContext.getResources().getString(R.string.share));
		oks.setSite(mContext.getResources().getString(R.string.app_name));
		oks.setSiteUrl("http://api.shareapp.example");
		oks.setVenueName("Sample in China");
		oks.setVenueDescription("Sample in China!");
		oks.setSilent(false);
		oks.setCallback(shareEntity);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo2(
				img_url));
		oks.show(mContext);
	}

	/**
	 * Gives a caller one of three outcomes per share, each with the Platform involved.
	 */
	public interface ShareResultCallback {
		public void success(Platform platform);

		public void error(Platform platform);

		public void cancel(Platform platform);
	}

}
