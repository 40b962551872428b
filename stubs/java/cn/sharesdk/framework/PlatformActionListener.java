// Stand-in for ShareSDK's PlatformActionListener (a sign-in/share service, not rebuilt): how a platform reports the outcome of an action.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
