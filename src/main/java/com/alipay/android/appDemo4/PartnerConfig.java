/*
 * Constants for the Alipay secure payment service: the merchant partner ID, the seller account,
 * the merchant's PKCS8 RSA private key, the Alipay public key and the plugin APK file name.
 */
package com.alipay.android.appDemo4;

/**
 * 请参考Android平台安全支付服务(msp)应用开发接口(4.2 RSA密钥)说明文档，
 *
 * 结合公私钥原理对如下密钥进行理解。
 */
public class PartnerConfig {

	// 商户PID
		public static final String PARTNER = "YOUR_PARTNER_ID";
		// 商户收款账号
		public static final String SELLER = "YOUR_SELLER_ID";
		// 商户私钥，pkcs8格式
		public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
		// 支付宝公钥
		public static final String RSA_ALIPAY_PUBLIC = "YOUR_RSA_ALIPAY_PUBLIC_KEY";
	
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
