/*
 * Builds an image carousel on a ViewPager from either a URL list (type "detailAty") or
 * advertisement beans, with a row of indicator dots and, outside the detail mode, a timed
 * auto-advance. Each full constructor stores its inputs and at once calls showHotView. That method
 * creates one ImageView per entry, loads it through Glide, installs HotPagerAdapter, builds the
 * dots and wires a page-change listener. The auto-advance runnable and the page listener share
 * mtaskNum, so a manual swipe sets where the next timed step starts.
 */
package com.lanbelor.app.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.AdvertiseBean;
import com.lanbelor.app.bean.DataAd;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.Utils;
import com.lanbelor.app.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页热点
 */
public class ProductDetailHotView {
	/**
	 * Delay between automatic page advances in milliseconds; copied into mScrollTime, where zero
	 * turns off auto-scrolling and the slower scroller.
	 */
	private final int HOT_SCROLL_MILLS = 5000;
	private BasicActivity mContext = null;
	private HotPagerAdapter adapter = null;
	public Handler mHandler = new Handler();
	public Runnable mRunnable = null;

	public ViewPager mViewPager = null;
	private LinearLayout pointsLayout;
	/**
	 * One ImageView per URL or ad, in source order; the adapter, the dots and the runnable's bound
	 * check all read it.
	 */
	public List<View> hotImgsList = null;
	private ImageView[] imageViews;
	private ImageView imageView;
	private boolean cunhuan = false;
	Timer timer;
	TimerTask mTimerTask;
	private List<AdvertiseBean> hotAd;
	int mScrollTime = HOT_SCROLL_MILLS;
	int oldIndex = 0;
	int curIndex = 0;
	/**
	 * Last page index reached; written by both the page listener and the runnable, and the
	 * runnable advances from it.
	 */
	public int mtaskNum = 0;
	public List<String> detailUrls;
	public String type;

	public ProductDetailHotView(ViewPager viewPager,
			LinearLayout pointsLayout, Context context,
			List<AdvertiseBean> hotAds) {
		// The cast throws ClassCastException if the caller passes any other kind of Context.
		this.mContext = (BasicActivity) context;
		mViewPager = viewPager;
		this.pointsLayout = pointsLayout;
		this.hotAd = hotAds;
		this.type = "hotAds";

		asyncPoster();
	}

	public ProductDetailHotView(ViewPager viewPager,
			LinearLayout pointsLayout, Context context,
			List<String> detailUrls, String type) {
		this.mContext = (BasicActivity) context;
		mViewPager = viewPager;
		this.pointsLayout = pointsLayout;
		this.detailUrls = detailUrls;
		this.type = type;

		asyncPoster();
	}

	/**
	 * Leaves every field at its default; mContext stays null, so no views are built.
	 */
	public ProductDetailHotView(List<AdvertiseBean> hotAds) {
	}

	private void showHotView() {
		int num = 0;
		if (mContext != null) {
			// type must be non-null here; the detail branch reads detailUrls, and every other type
			// reads hotAd.
			if (type.equals("detailAty")) {
				num = detailUrls.size();
			} else {
				num = hotAd.size();
			}

			// An empty source builds nothing: no adapter, dots or listeners are installed.
			if (1 <= num) {

				hotImgsList = new ArrayList<View>();
				for (int i = 0; i < num; i++) {
					ImageView iv = new ImageView(mContext);
					// 热点
					try {
						String imgUrl = "";
						if (type.equals("detailAty")) {
							imgUrl = detailUrls.get(i);
						} else {
							imgUrl = hotAd.get(i).getImg();
						}
						// Null URLs become empty strings and others are trimmed; an exception
						// while reading an entry is only logged, and the ImageView is still added
						// so page indices stay aligned with the source.
						if (imgUrl == null) {
							imgUrl = "";
						} else {
							imgUrl = imgUrl.trim();
						}
						imgLoad(iv, imgUrl);
					} catch (Exception e) {
						Lg.print("ImageLoader-HomeHotView   " + e);
					}
					hotImgsList.add(iv);
				}
				adapter = new HotPagerAdapter(hotImgsList, mContext);
				mViewPager.setAdapter(adapter);
				// 初始化热点指示圈
				initCirclePoint();
				// Slow scrolling and the timer need more than one image and a non-zero interval; a
				// single image never pages.
				if (0 != mScrollTime && hotImgsList.size() > 1) {
					// 使Viewpager缓慢切换
					FixedSpeedScroller scroller = new FixedSpeedScroller(
							mContext);

					scroller.setDuration(mViewPager, 700);
					if (!type.equals("detailAty")) {
						// The first auto step fires mScrollTime (5000 ms) after setup; detail mode
						// gets the 700 ms scroller but no timer.
						autoScrollHandler.postDelayed(runable, mScrollTime);
						mViewPager.setOnTouchListener(new View.OnTouchListener() {
							@SuppressLint("ClickableViewAccessibility")
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_MOVE) {
									stopTimer();

								}
								// Lifting the finger or a cancelled gesture schedules the next auto
								// step; every other touch action cancels it, so the carousel never
								// advances while held.
								if (event.getAction() == MotionEvent.ACTION_UP
										|| event.getAction() == MotionEvent.ACTION_CANCEL) {
									
									autoScrollHandler.postDelayed(runable, mScrollTime); 
								} else {
									stopTimer();
								}
								// Returning false leaves the gesture to the ViewPager, so swiping
								// still pages normally.
								return false;
							}
						});
					}
				}

				// 给mViewPager 设置监听事件
				mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						NBSEventTraceEngine.onPageSelectedEnter(position, this);

						if (type.equals("detailAty")) {
							// Modulo maps the pager position into the source range, e.g. position
							// 7 with 3 URLs selects dot 1.
							curIndex = position % detailUrls.size();
						} else {
							// With an empty ad list, hotAd is refilled from the cached
							// "topAdsBeab" JSON, taking the first DataAd's list.
							if (hotAd.size() <= 0) {
								String topAdsBeab = (String) CacheUtil
										.getForeverObject("topAdsBeab");
								List<DataAd> dataAdlist = JsonUtil
										.parseArray(topAdsBeab, DataAd.class);
								if (dataAdlist != null && dataAdlist.size() > 0) {
									hotAd = dataAdlist.get(0).getList();
									curIndex = position % hotAd.size();
								}
							}
							curIndex = position % hotAd.size();
						}
						// Storing the raw position lets the runnable continue from a page reached
						// by swiping.
						mtaskNum = position;
						// 设置当前的位置
						setPointsUnfocused(curIndex);
						oldIndex = curIndex;

						NBSEventTraceEngine.onPageSelectedExit();
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
			}
		}
	}

	/**
	 * Advances one page and re-posts itself, so a single post keeps the cycle going until
	 * stopTimer removes it. Past the last page it wraps to 0 without animation: with 3 images,
	 * mtaskNum 2 becomes 3, is reset to 0, and the pager jumps back at once.
	 */
	Runnable runable = new Runnable() {

		@Override
		public void run() {
			mtaskNum++;
			if (mtaskNum >= hotImgsList.size()) {// 实现自动切换图片
				mtaskNum = 0;
				mViewPager.setCurrentItem(mtaskNum, false);

			} else {
				mViewPager.setCurrentItem(mtaskNum, true);

			}
			autoScrollHandler.postDelayed(this, mScrollTime);
		}
	};

	Handler autoScrollHandler = new Handler();

	/**
	 * Loads the URL as a bitmap, shows pic_def_bg on failure, and caches both source and resized
	 * images on disk.
	 */
	private void imgLoad(ImageView img, String imageUrl) {
		Glide.with(mContext).load(imageUrl).asBitmap().error(R.drawable.pic_def_bg)
		// 设置错误图片
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		// 设置所有图片缓存策略
		.into(img);
	}

	public void stopTimer() {
		// Removes every queued post of the runnable; does nothing when none is queued.
		autoScrollHandler.removeCallbacks(runable);
	}

	/***
	 * 初始化原点
	 */
	private void initCirclePoint() {
		if (hotImgsList.size() == 0) {
			return;
		}
		pointsLayout.removeAllViews();
		// The array is sized even for a single image, so setPointsUnfocused then sees length 1 and
		// leaves the dots alone.
		imageViews = new ImageView[hotImgsList.size()];

		Lg.print("=================", hotImgsList.size());
		Lg.print("=================", imageViews.length);

		if (hotImgsList.size() == 1) {
			return;
		}
		if (hotImgsList.size() > 1) {// 不大于1不显示底部小圆圈
			for (int i = 0; i < hotImgsList.size(); i++) {
				// 设置圆点图片
				imageView = new ImageView(mContext);

				int margin_px = Utils.dip2px(mContext, 5);

				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				imageViews[i] = imageView;

				// Dot 0 gets the drawable that setPointsUnfocused also gives the current index,
				// matching the pager's initial page 0.
				if (i == 0) {
					// 默认选中第一张图片
					imageViews[i]
							.setImageResource(R.drawable.point_unselected);
				} else {
					imageViews[i].setImageResource(R.drawable.point_selected);
				}
				imageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.rightMargin = margin_px;
				lp.leftMargin = margin_px;
				lp.gravity = Gravity.CENTER;

				pointsLayout.addView(imageViews[i], lp);
			}
		}
	}

	/**
	 * 设置选中的选中状态
	 * 
	 * @param selectItems
	 */
	private void setPointsUnfocused(int selectItems) {

		if (null == imageViews || imageViews.length == 0) {
			return;
		}
		// 只有一张图
		if (imageViews.length == 1) {
			return;
		}
		// 图片大于1
		if (imageViews.length > 1) {
			for (int i = 0; i < imageViews.length; i++) {
				// Only the dot at selectItems gets point_unselected; every other dot gets
				// point_selected, the same pairing initCirclePoint uses.
				if (i == selectItems)
					imageViews[i].setImageResource(R.drawable.point_unselected);
				else
					imageViews[i].setImageResource(R.drawable.point_selected);
			}
		}
	}

	public void startTimer() {
		// Queues the cycle without removing earlier posts, so each extra call before stopTimer
		// adds another running cycle.
		autoScrollHandler.postDelayed(runable, mScrollTime);

	}

	private void asyncPoster() {
		// Runs showHotView directly on the calling thread.
		showHotView();
	}

	/**
	 * HotPager的数据适配器
	 */
	public class HotPagerAdapter extends PagerAdapter {

		private List<View> list = null;
		private Context context;

		public HotPagerAdapter(List<View> list, Context context) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {

			return list == null ? 0 : list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(final ViewGroup container,
				final int position) {
			// pos wraps the position into the list for the click handler, while the view added and
			// returned uses the raw position, which stays in range because getCount equals the
			// list size.
			final int pos = position % list.size();

			int num = 0;
			if (type.equals("detailAty")) {
				num = detailUrls.size();
			} else {
				num = hotAd.size();
			}

			container.addView(list.get(position));
			// 添加点击事件
			list.get(pos).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Taps only do anything outside detail mode.
					if (!type.equals("detailAty")) {
						homeAdsAffair();
					}
					NBSEventTraceEngine.onClickEventExit();
				}

				/***
				 * 首页事务
				 */
				private void homeAdsAffair() {

					String topAdsBeab = (String) CacheUtil
							.getForeverObject("topAdsBeab");

					// Refills an empty ad list from the cached JSON before the tap is handled.
					if (hotAd.size() <= 0) {
						List<DataAd> dataAdlist = JsonUtil.parseArray(
								topAdsBeab, DataAd.class);
						hotAd = dataAdlist.get(0).getList();
					}
					// Hands the cached JSON, the wrapped index and the raw position to
					// HomeFragment.adsDeal.
					HomeFragment.adsDeal(mContext, topAdsBeab, 0, pos, position);
				}

			});
			return list.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(list.get(position));

		}

	}

}
