/*
 * Keeps a Context for third-party login setup and declares an abstract inner listener type that
 * callers extend.
 */
package com.lanbelor.app.config;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * 第三方登录(ShareSDK)配置
 */
public class ShareSDKConfig {

	private Context context;

	public ShareSDKConfig(Context context) {
		this.context = context;
	}

	/**
	 * 第三方登录的回调, 由使用者实现onComplete/onError/onCancel
	 */
	public abstract class IPlatformListener implements PlatformActionListener {
	}
}
