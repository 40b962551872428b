// Stand-in for ShareSDK's OnekeyShare panel (a sign-in/share service, not rebuilt): keeps what it is given and, with no panel to show, shares at once to the chosen platform.
package cn.sharesdk.onekeyshare;

import java.util.ArrayList;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
	/** the panel's platforms in the order it lists them */
	private static final String[] PANEL = { SinaWeibo.NAME, TencentWeibo.NAME, Wechat.NAME,
			WechatMoments.NAME };

	private int mNotificationIcon;
	private String mNotificationTitle;
	private String mAddress;
	private String mTitle;
	private String mTitleUrl;
	private String mText;
	private String mUrl;
	private String mComment;
	private String mSite;
	private String mSiteUrl;
	private String mVenueName;
	private String mVenueDescription;
	private boolean mSilent;
	private String mPlatform;
	private PlatformActionListener mCallback;
	private ShareContentCustomizeCallback mCustomizeCallback;
	private ArrayList<String> mHidden = new ArrayList<String>();

	public void setNotification(int icon, String title) {
		mNotificationIcon = icon;
		mNotificationTitle = title;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setTitleUrl(String titleUrl) {
		mTitleUrl = titleUrl;
	}

	public void setText(String text) {
		mText = text;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void setComment(String comment) {
		mComment = comment;
	}

	public void setSite(String site) {
		mSite = site;
	}

	public void setSiteUrl(String siteUrl) {
		mSiteUrl = siteUrl;
	}

	public void setVenueName(String venueName) {
		mVenueName = venueName;
	}

	public void setVenueDescription(String venueDescription) {
		mVenueDescription = venueDescription;
	}

	public void setSilent(boolean silent) {
		mSilent = silent;
	}

	public void setPlatform(String platform) {
		mPlatform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		mCallback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		mCustomizeCallback = callback;
	}

	public void addHiddenPlatform(String platform) {
		mHidden.add(platform);
	}

	/**
	 * The platform set with setPlatform, or else the first one the panel lists that is not
	 * hidden, is the one picked; the customize callback sees the content, then the platform
	 * shares it and reports to the callback.
	 */
	public void show(Context context) {
		String name = mPlatform;
		if (name == null) {
			for (String p : PANEL) {
				if (!mHidden.contains(p)) {
					name = p;
					break;
				}
			}
		}
		Platform platform = ShareSDK.getPlatform(context, name);
		if (platform == null) {
			return;
		}
		if (mCallback != null) {
			platform.setPlatformActionListener(mCallback);
		}
		// Only the text reaches the platform. Title, URLs, comment, site, venue and notification
		// are kept but never shared, unlike the real panel, which sends them.
		Platform.ShareParams params = new Platform.ShareParams();
		params.setText(mText);
		if (mCustomizeCallback != null) {
			mCustomizeCallback.onShare(platform, params);
		}
		platform.share(params);
	}
}
