// Stand-in for ShareSDK's Platform (a sign-in/share service, not rebuilt): a share counts as done and signs the account in; removeAccount forgets it.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class Platform {
	/** action code passed to the listener for a share */
	private static final int ACTION_SHARE = 1;

	/** names of the platforms holding a signed-in account, kept across instances like the SDK's store */
	private static final Set<String> sAccounts = new HashSet<String>();

	private Context mContext;
	private boolean mSSOSetting;
	private PlatformActionListener mListener;

	public Platform(Context context) {
		mContext = context;
	}

	public abstract String getName();

	/**
	 * True only after a share under this name in this process. The real SDK instead checks for a
	 * stored sign-in.
	 */
	public boolean isValid() {
		synchronized (sAccounts) {
			return sAccounts.contains(getName());
		}
	}

	public void removeAccount() {
		synchronized (sAccounts) {
			sAccounts.remove(getName());
		}
	}

	public void SSOSetting(boolean setting) {
		mSSOSetting = setting;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	/**
	 * Nothing is sent: the account counts as signed in and the share as done, reported to the
	 * listener on the calling thread.
	 */
	public void share(ShareParams params) {
		synchronized (sAccounts) {
			sAccounts.add(getName());
		}
		if (mListener != null) {
			mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** What one share carries. */
	public static class ShareParams {
		private String mText;
		private String mImageUrl;
		private Bitmap mImageData;

		public void setText(String text) {
			mText = text;
		}

		public void setImageUrl(String imageUrl) {
			mImageUrl = imageUrl;
		}

		public void setImageData(Bitmap imageData) {
			mImageData = imageData;
		}
	}
}
