/*
 * Shows a splash screen: it fades in a logo, registers the push service with a custom notification
 * layout, and on every resume asks the server for an index image. parse either shows that image
 * and leaves after 2000 ms, or leaves after 1500 ms when the response failed or carries fewer than
 * 5 characters of data. Leaving always goes through run_JumpUI to dealJumpUI, which opens site
 * choice on first use or MainActivity otherwise, finishing this activity either way.
 */
package com.lanbelor.app.activity;

import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.PushUtils;
import com.lanbelor.app.util.StringFunction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LogoAty extends BasicActivity {
	private ImageView ll_root,adimg;
	/**
	 * Fade-in length in milliseconds, shared by the logo animation and the later ad image
	 * animation.
	 */
	private final int ANIM_TIME = 1000;
	/**
	 * Set once SiteChooseAty has been started, so a second run_JumpUI post cannot start it again;
	 * the MainActivity branch does not check it.
	 */
	private boolean is_in = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_aty);
		navigationBar.hidden();
		commentTitle.hidden();
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(ANIM_TIME);
		ll_root = (ImageView) findViewById(R.id.ll_root1);
		adimg = (ImageView) findViewById(R.id.adImg_logoaty);
        ll_root.setImageResource(R.drawable.logo2);
		adimg.setVisibility(View.VISIBLE);
		Log.i("TAG", ll_root.getId() + "");
		ll_root.startAnimation(animation);

		// 推送服务的相关准备工作
		if (!PushUtils.hasBind(getApplicationContext())) {
			// Push work is started here only when PushUtils reports no existing binding;
			// initWithApiKey below starts it again unconditionally.
			PushManager.startWork(getApplicationContext(),
					PushConstants.LOGIN_TYPE_API_KEY,
					PushUtils.getMetaValue(this, "api_key"));
			PushManager.enableLbs(getApplicationContext());
		}

		// baidu start push service
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				getApplicationContext(), resource.getIdentifier(
						"notification_custom_builder", "layout", pkgName),
				resource.getIdentifier("notification_icon", "id", pkgName),
				resource.getIdentifier("notification_title", "id", pkgName),
				resource.getIdentifier("notification_text", "id", pkgName));
		// The layout and view ids above are looked up by name through getIdentifier, which yields
		// 0 for an absent name; these flags clear the notification on tap and use the default
		// sound and vibration.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
		cBuilder.setLayoutDrawable(resource.getIdentifier(
				"simple_notification_icon", "drawable", pkgName));
		// Registers the builder under id 1.
		PushManager.setNotificationBuilder(this, 1, cBuilder);

		// 通过代码方式来传入API Key。
		initWithApiKey();
		setPushTag("");

		urlListView = (ListView) findViewById(R.id.DEBUG_urllist);
	}

	@Override
	protected void initComp() {
		super.initComp();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initListener() {
		super.initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
			// Runs on every resume, so coming back to this screen requests the image again and
			// parse schedules another jump.
			executeNetDeal(this.getActivity(), mHandler,
					"IHome/GetAppIndexImageUrl",
					"IHome/GetAppIndexImageUrl", false);

	}

	ListView urlListView;
	@Override
	public void parse(Basebean b) {
		super.parse(b);
		// A failed, empty or short response still leaves the splash after 1500 ms.
		if (b == null || !b.getError().equals("0") || StringFunction.isNull(b.getData()) || b.getData().length() < 5) {
			new Handler().postDelayed(run_JumpUI, 1500);
		}
		// A null bean has already scheduled the 1500 ms fallback above and stops here.
		if (b == null) {
			return;
		}
		if ("IHome/GetAppIndexImageUrl".equals(b.getRequestKey())) {
			Lg.print("进入APP嵌套图片", b.getData() + "");
			// Data of fewer than 5 characters is not treated as an image URL; the branch above
			// schedules run_JumpUI for it.
			if (StringFunction.isNotNull(b.getData())
					&& b.getData().length() >= 5) {
				// Transparent placeholders mean a slow or failed load leaves adimg blank, while
				// the 2000 ms timer below still leaves the screen.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(android.R.color.transparent)
						.showImageOnFail(android.R.color.transparent).build();
				ImageLoader.getInstance().displayImage(b.getData().trim(), adimg, options);

				// After 80 ms the logo is hidden and adimg fades in over ANIM_TIME.
				uiHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						adimg.setVisibility(View.VISIBLE);
						ll_root.setVisibility(View.GONE);
						Animation animation = new AlphaAnimation(0.0f, 1.0f);
						animation.setDuration(ANIM_TIME);
						adimg.startAnimation(animation);
					}
				}, 80L);
				new Handler().postDelayed(run_JumpUI, 2000);
			}
		} else if ("IAccount/GetDistribution".equals(b.getRequestKey())) {

		}
	}

	/**
	 * 通过代码方式来传入API Key。
	 */
	private void initWithApiKey() {
		PushManager.startWork(getApplicationContext(),
				PushConstants.LOGIN_TYPE_API_KEY,
				PushUtils.getMetaValue(this, "api_key"));
	}

	// 首次使用跳转到选站页，否则进入首页
	private void dealJumpUI() {
		// The default true means an absent key counts as first use.
		boolean is_first = CacheUtil.getBoolean("app_first_in", true);
		if (is_first) {
			if (!is_in) {
				is_in = true;
				Intent intent = new Intent(getActivity(), SiteChooseAty.class);
				startActivity(intent);
				finish();
			}
		} else {
			goHome();
			// Applied after goHome has called finish, so it animates the switch to MainActivity.
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}
	}

	private void goHome() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	Runnable run_JumpUI = new Runnable() {

		@Override
		public void run() {
			dealJumpUI();
		}
	};
}
