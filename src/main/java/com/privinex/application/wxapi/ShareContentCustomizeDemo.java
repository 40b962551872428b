/*
 * Customizes a quick-share. For the platform named WechatMoments it attaches the launcher icon as
 * raw image data; every other platform's parameters pass through unchanged.
 */
package com.privinex.application.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.privinex.application.R;

/** 演示快捷分享时分享内容定制的回调*/
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback
{
           Context context;
           public ShareContentCustomizeDemo(Context context){
               this.context=context;
           }
@Override
public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
if("WechatMoments".equals(platform.getName())) {
	// The icon is decoded again on each such share, using the context given to the constructor.
	Bitmap bmp= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
	paramsToShare.setImageData(bmp);
}
}
}
