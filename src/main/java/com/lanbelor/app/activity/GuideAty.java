/*
 * Plays an animated splash screen and then opens MainActivity, either when the user taps one of
 * the four images or automatically after a delay. onResume starts a frame animation and three view
 * animations, then schedules the finish animation at 5200 ms and the move to MainActivity at 5800
 * ms. Every path goes through intentDeal, whose intentDone flag lets only the first call navigate,
 * record that the app has been opened, and finish this activity.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.tool.CacheUtil;

/**
 * 引导页
 */
public class GuideAty extends BasicActivity {
	
	private ImageView guide_sun_icon,guide_cloud_icon,basic_layout,guide_orange_txt,animation_icon;
	private Animation anim_basic,anim_sun,anim_cloud,anim_finish;
	private AnimationDrawable animationDrawable;
	float cloudX,cloudY;
	AnimationSet animset;
	int screenWidth;int screenHeigh;
	// 防止点击跳转后延时任务再次打开主页
	private boolean intentDone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_aty);
		
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		
		navigationBar.hidden();
		commentTitle.hidden();
		
		animation_icon = (ImageView) findViewById(R.id.animation_icon);
		guide_sun_icon = (ImageView) findViewById(R.id.guide_sun_icon); //太阳
		guide_cloud_icon = (ImageView) findViewById(R.id.guide_cloud_icon); //云朵
		basic_layout = (ImageView) findViewById(R.id.basic_layout);       //底色
		guide_orange_txt = (ImageView) findViewById(R.id.guide_orange_txt); //逛逛橙子
	}
	
	@Override
	protected void initData() {
		super.initData();
		
		anim_basic = AnimationUtils.loadAnimation(this, R.anim.basic_anim);
		anim_sun = AnimationUtils.loadAnimation(this, R.anim.sun_anim);
		anim_cloud = AnimationUtils.loadAnimation(this, R.anim.cloud_anim);
		anim_finish = AnimationUtils.loadAnimation(this, R.anim.guide_finish_anim);

		// Keeps the cloud at its end position once its animation stops instead of snapping back.
		anim_cloud.setFillAfter(true);
		
		
	}

	@Override
	protected void initListener() {
		super.initListener();
		
		basic_layout.setOnClickListener(this);
		guide_sun_icon.setOnClickListener(this);
		animation_icon.setOnClickListener(this);
		guide_orange_txt.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// All four handled views lead to the same navigation; other ids do nothing.
		super.onClick(v);
		
		switch (v.getId()) {
		
		case R.id.guide_sun_icon:// 太阳
			intentDeal();
			break;
		case R.id.basic_layout: // basic 
			intentDeal();
			break;
			
		case R.id.animation_icon:
			intentDeal();
			break;
		
		case R.id.guide_orange_txt:
			intentDeal();
			break;
		
		default:
			break;
		}
	}

	/**
	 * 清除动画
	 */
	private void clearAllAnim() {
		animation_icon.clearAnimation();
		basic_layout.clearAnimation();
		guide_sun_icon.clearAnimation();
		guide_cloud_icon.clearAnimation();
	}

	private void intentDeal() {
		if (intentDone) {
			return;
		}
		intentDone = true;
		CacheUtil.saveBoolean("app_first_in", false);// 设置app已经不是第一次运行
		Intent mainIntent = new Intent(GuideAty.this, MainActivity.class);
		startActivity(mainIntent);
		finish();
		// Called right after finish so the given exit and enter animations replace the default
		// transition.
		overridePendingTransition(R.anim.translate_right, R.anim.translate_left);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 启动小菊花动画
		animation_icon.setImageResource(R.drawable.frame_anim);
		// The cast relies on frame_anim being an animation-list drawable; it is set just above, so
		// a fresh drawable starts on each resume.
		animationDrawable = (AnimationDrawable) animation_icon.getDrawable();
		animationDrawable.start();
		
		basic_layout.startAnimation(anim_basic);
		guide_sun_icon.startAnimation(anim_sun);
		guide_cloud_icon.startAnimation(anim_cloud);
		// Set before the delayed task starts it, so both views hold the final frame until the
		// activity closes.
		anim_finish.setFillAfter(true);
		
		anim_basic.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// If anim_basic repeats, the first repeat clears it, so the background plays
				// through only once.
				basic_layout.clearAnimation();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		
		int AnimtionDelayTime = 5200;
		// Both tasks are posted on every onResume, so returning to this screen schedules another
		// pair; intentDone keeps the later navigation from running twice.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				basic_layout.startAnimation(anim_finish);   
				animation_icon.startAnimation(anim_finish);
			}

		}, AnimtionDelayTime); // 动画播放完毕
		
		// Navigation fires 600 ms after the finish animation starts (5800 - 5200), even without a
		// tap.
		int IntentDelayTime1 = 5800;
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				intentDeal();
			}
		}, IntentDelayTime1);
		
	}

}
