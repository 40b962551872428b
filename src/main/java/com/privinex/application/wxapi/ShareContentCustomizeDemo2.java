/*
 * Customizes a quick-share by setting the constructor's image URL on every platform except the one
 * named Wechat, whose parameters are left as they are.
 */
package com.privinex.application.wxapi;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/** 演示快捷分享时分享内容定制的回调*/
public class ShareContentCustomizeDemo2 implements ShareContentCustomizeCallback
{
           String imageUrl;
           public ShareContentCustomizeDemo2(String imageUrl){
               this.imageUrl=imageUrl;
           }
@Override
public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
if(!"Wechat".equals(platform.getName())) {
	paramsToShare.setImageUrl(imageUrl);
}
}
}
