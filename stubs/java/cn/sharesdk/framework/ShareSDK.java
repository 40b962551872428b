// Stand-in for ShareSDK's entry point (a sign-in/share service, not rebuilt): keeps the context it is started with and one platform object per name.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static Context sContext;
	private static final HashMap<String, Platform> sPlatforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
		sContext = context;
	}

	public static void stopSDK(Context context) {
		synchronized (sPlatforms) {
			sPlatforms.clear();
		}
		sContext = null;
	}

	/** The platform of that name, made on first use; null for a name the stand-in does not know. */
	public static Platform getPlatform(Context context, String name) {
		synchronized (sPlatforms) {
			Platform platform = sPlatforms.get(name);
			if (platform == null) {
				Context ctx = context != null ? context : sContext;
				if (SinaWeibo.NAME.equals(name)) {
					platform = new SinaWeibo(ctx);
				} else if (TencentWeibo.NAME.equals(name)) {
					platform = new TencentWeibo(ctx);
				} else if (Wechat.NAME.equals(name)) {
					platform = new Wechat(ctx);
				} else if (WechatMoments.NAME.equals(name)) {
					platform = new WechatMoments(ctx);
				} else {
					return null;
				}
				sPlatforms.put(name, platform);
			}
			return platform;
		}
	}
}
