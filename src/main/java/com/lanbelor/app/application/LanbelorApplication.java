/*
 * Creates the app-wide WeChat API handle at startup and registers it only when WeChat is installed
 * and supports the API; otherwise it shows a toast.
 */
package com.lanbelor.app.application;

import android.app.Application;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LanbelorApplication extends Application {
	/**
	 * Set in onCreate whether or not the checks pass.
	 */
	public static 	IWXAPI api;
	@Override
	public void onCreate() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		
		if(!api.isWXAppInstalled()){
			Toast.makeText(this, "请先安装微信应用", Toast.LENGTH_SHORT).show();
		}else if(!api.isWXAppSupportAPI()){
			Toast.makeText(this, "请先更新微信应用", Toast.LENGTH_SHORT).show();
		}else{
			api.registerApp("YOUR_WECHAT_APP_ID");
			super.onCreate();
		}
	}

	

}
