/*
 * Sends the cart requests and parses their responses, and plays the animation of a product image
 * flying into the cart icon. Nearly every method casts its Context to BasicActivity, so callers
 * must pass such an activity. Each request goes out through executeNetDeal with a request key:
 * "Cartlist", "cartupdate" or "atyPrdList_add2cart". The parse methods match the returned Basebean
 * by that key, update the cart badge views and return an Object array whose first slot names the
 * key. The animation runs add2cartAnim, then setAnim 70 ms later on uiHandler, then eatAnimation
 * when the flight ends, using the activity's SCREEN_WIDTH, cart_Location and cartIcon.
 */
package com.lanbelor.app.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CartCountInfo;
import com.lanbelor.app.bean.CartInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车的工具类
 */
public class CartUtil {
    /**
     * 查询购物车数量
     */
    public static void getCartCount(Context context, Handler mHandler, boolean isSecurity) {
        ((BasicActivity) context).executeNetDeal(context, mHandler, "ICart/GetPromotionCartCount", "Cartlist",isSecurity);
    }

    /**
     * Acts only when the key is "Cartlist" and checkResult passes, and then shows the total as is,
     * with no 99 cap. rl_cartRed is used in both branches without a null check, so it must be
     * non-null whenever the check passes.
     */
    public static Object[] parseCartCount(Context context, Handler mHandler, Basebean base, TextView carRed, RelativeLayout rl_cartRed) {
        // Slot 1 stays null on every path; only slot 0 is ever assigned.
        Object[] obj = {"0", null};
        if ("Cartlist".equals(base.getRequestKey())) {
            if (((BasicActivity) context).checkResult(base)) {
                CartCountInfo cartCountInfo = JsonUtil.parseObject(base.getData(), CartCountInfo.class);
                // The badge is shown only when the data is non-empty, carRed is given, parsing
                // succeeded and the total is above zero. A zero total or a failed parse hides the
                // badge.
                if (StringFunction.isNotNull(base.getData()) && null != carRed && null != cartCountInfo && cartCountInfo.getTotalCount() > 0) {
                    carRed.setText(cartCountInfo.getTotalCount() + "");
                    rl_cartRed.setVisibility(View.VISIBLE);
                    carRed.setVisibility(View.VISIBLE);

                } else {
                    rl_cartRed.setVisibility(View.GONE);
                    carRed.setVisibility(View.GONE);
                }
            }
        }
        // Slot 0 becomes "Cartlist" on every path, even when the request key did not match.
        obj[0] = "Cartlist";
        return obj;
    }

    /**
     * Badge-only variant with no container view; a total of 150 shows "99", while 42 shows "42".
     */
    public static Object[] parseCartCount(Context context, Handler mHandler, Basebean base, TextView carRed) {
        Object[] obj = {"0", null};
        if ("Cartlist".equals(base.getRequestKey())) {
            if (((BasicActivity) context).checkResult(base)) {
                CartCountInfo cartCountInfo = JsonUtil.parseObject(base.getData(), CartCountInfo.class);
                // If carRed is null, the else branch calls setVisibility on it, so carRed must be
                // non-null once the check passes.
                if (StringFunction.isNotNull(base.getData()) && null != carRed && null != cartCountInfo && cartCountInfo.getTotalCount() > 0) {
                    if (cartCountInfo.getTotalCount() > 99) {
                        carRed.setText("99");
                    } else {
                        carRed.setText(cartCountInfo.getTotalCount() + "");
                    }

                    carRed.setVisibility(View.VISIBLE);

                } else {
                    carRed.setVisibility(View.GONE);
                }
            }
        }
        obj[0] = "Cartlist";
        return obj;
    }
    /**
     * 更新购物车,默认普通购物车
     */
    public static void updateCart(Context context, Handler mHandler, int goodsSysNo, int newGoodsQty, int oldGoodsQty) {
        // Cart type "1" is the default passed to the full overload.
        updateCart(context, mHandler, goodsSysNo, newGoodsQty, oldGoodsQty, "1");
    }
    /**
     * 更新购物车
     */
    public static void updateCart(Context context, Handler mHandler, int goodsSysNo, int newGoodsQty, int oldGoodsQty, String cartType) {
        // Builds the same request as addCart, but with type "update" and the previous quantity in
        // "old", so the server can apply the difference.
        JSONObject jparam = new JSONObject();
        try {
            // The id and the new quantity travel as one string; goodsSysNo 1024 with newGoodsQty 3
            // gives "1024,3".
            jparam.put("productSysNo", goodsSysNo + "," + newGoodsQty);
            jparam.put("type", "update");
            jparam.put("cartType", cartType);
            jparam.put("old", oldGoodsQty);
            jparam.put("isPromotions", "1");
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        ((BasicActivity) context).executeNetDeal(context, mHandler, "ICart/AddShoppingCart", jparam, "cartupdate");
    }
    /**
     * 添加到购物车,默认普通购物车
     */
    public static void addCart(Context context, Handler mHandler, int productSysno, int qty) {
        // Joins the id and quantity into the string form, so 7 and 2 become "7,2", with the
        // default cart type.
        addCart(context, mHandler, productSysno + "," + qty);
    }
    /**
     * 添加到购物车
     */
    public static void addCart(Context context, Handler mHandler, int goodsSysNo, int goodsQty,String cartType) {
        // Same joining as above, but keeps the caller's cart type.
        addCart(context, mHandler, goodsSysNo + "," + goodsQty,cartType);
    }
    /**
     * 添加到购物车，默认普通购物车
     */
    public static void addCart(Context context, Handler mHandler, String productQty) {
        // Falls through to the full overload with cart type "1".
        addCart(context, mHandler, productQty, "1");
    }
    /**
     * 添加到购物车
     */
    public static void addCart(Context context, Handler mHandler, String productQty, String cartType) {
        // Targets the same endpoint as updateCart, with type "add" and no "old" field. Its
        // response key "atyPrdList_add2cart" is the one parseCart matches.
        JSONObject jparam = new JSONObject();
        try {
            // productQty is passed as given; the int overloads build it in the "id,qty" form.
            jparam.put("productSysNo", productQty);
            jparam.put("type", "add");
            jparam.put("cartType", cartType);
            jparam.put("isPromotions", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((BasicActivity) context).executeNetDeal(context, mHandler, "ICart/AddShoppingCart", jparam, "atyPrdList_add2cart");
    }

    /**
     * 解析添加至购物车
     */
    public static CartInfo parseAddCart(Context context, Handler mHandler, Basebean base) {
        // Does not look at the request key. Error "0" parses a CartInfo and toasts success, error
        // "100" toasts a login prompt and returns null, and any other code returns null silently.
        CartInfo cartInfo = null;
        if (((BasicActivity) context).checkResultNoCheckError(base)) {
            if ("0".equals(base.getError())) {
                cartInfo = JsonUtil.parseObject(base.getData(), CartInfo.class);
                ((BasicActivity) context).toast("加入成功");
            } else if ("100".equals(base.getError())) {
                ((BasicActivity) context).toast("要登录");
            }
        }
        return cartInfo;
    }

    /**
     * 解析添加到购物车
     */
    public static Object[] parseCart(Context context, Handler mHandler, Basebean base) {
        // Passing null badge views is fine, because the badge update is guarded by the carRed null
        // check.
        return parseCart(context, mHandler, base, null, null);
    }

    /**
     * Returns {key, CartInfo, Basebean}. Slot 0 stays "0" when the response belongs to another
     * request, so callers can tell responses apart.
     */
    public static Object[] parseCart(Context context, Handler mHandler, Basebean base, TextView carRed, RelativeLayout rl_cartRed) {
        Object[] obj = {"0", null, null};
        CartInfo cartInfo = null;
        if ("atyPrdList_add2cart".equals(base.getRequestKey())
                && ((BasicActivity) context).checkResultNoCheckError(base)) {
            // getError() is called with equals on it, so the error code must be non-null once the
            // check has passed.
            if (base.getError().equals("0")) {
                cartInfo = JsonUtil.parseObject(base.getData(), CartInfo.class);
                // rl_cartRed is used only under this guard, so it must be supplied whenever carRed
                // is.
                if (null != carRed && null != cartInfo) {
                    // Unlike parseCartCount, the badge shows the total from CartInfo without a
                    // zero check or a 99 cap.
                    carRed.setText(cartInfo.getTotalCount() + "");
                    rl_cartRed.setVisibility(View.VISIBLE);
                    carRed.setVisibility(View.VISIBLE);
                }
                ((BasicActivity) context).toast("加入成功！");
            } else if (base.getError().equals("100")) {
                ((BasicActivity) context).showLoginDialog(context);
            } else {
                ((BasicActivity) context).toast("" + base.getMessage());
            }
            // Slot 1 holds a parsed CartInfo only for error "0", and stays null for a login prompt
            // or another error.
            obj[0] = "atyPrdList_add2cart";
            obj[1] = cartInfo;
            obj[2] = base;
        } else if ("atyPrdList_add2cart".equals(base.getRequestKey())) {
            // The key matched but the result check failed: only slot 0 is set, and slots 1 and 2
            // stay null.
            obj[0] = "atyPrdList_add2cart";
        }
        return obj;
    }


    /**
     * 显示添加到购物车的动画
     */
    public static void add2cartAnim(final Context context, View v, boolean isGridView, String imgUrl) {
        // getLocationInWindow fills this array with v's X and Y coordinates in the window.
        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        v.getLocationInWindow(start_location);
        final ImageView buyImg = new ImageView(context);// buyImg是动画的图片
        // This is the same array, not a copy, so the offsets below also change start_location.
        final int[] start_location_rally = start_location;

        ViewGroup.LayoutParams para;
        if (isGridView) {
            // Grid items shift the start left by 5/15 and up by 8/15 of the screen width, with a
            // square image 7/15 wide. With SCREEN_WIDTH 1080 that is 360 left, 576 up and a
            // 504×504 image.
            start_location_rally[0] = start_location_rally[0] - (int) (((BasicActivity) context).SCREEN_WIDTH * 5.0f / 15f);
            start_location_rally[1] = start_location_rally[1] - (int) (((BasicActivity) context).SCREEN_WIDTH * 8.0f / 15f);
            para = new ViewGroup.LayoutParams((int) (((BasicActivity) context).SCREEN_WIDTH * 7.0f / 15f), (int) (((BasicActivity) context).SCREEN_WIDTH * 7.0f / 15f));
        } else {
            // List items shift left by 7/10 of the width and up by 4/13 of the width minus v's
            // measured height. With a width of 1080 and a height of 100, that is 756 left, about
            // 232 up and a 332×332 image.
            start_location_rally[0] = (int) (start_location_rally[0] - ((BasicActivity) context).SCREEN_WIDTH * 7.0f / 10f);
            start_location_rally[1] = (int) (start_location_rally[1] - (((BasicActivity) context).SCREEN_WIDTH * 4.0f / 13f - v.getMeasuredHeight()));
            para = new ViewGroup.LayoutParams((int) (((BasicActivity) context).SCREEN_WIDTH * 4.0f / 13f), (int) (((BasicActivity) context).SCREEN_WIDTH * 4.0f / 13f));
        }
        try {
            buyImg.setLayoutParams(para);
            // Falls back to pic_def_bg if the load fails. Any exception during setup is swallowed,
            // so the animation still runs, possibly with an empty image.
            Glide.with(context).load(imgUrl).asBitmap().error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(buyImg);
        } catch (Exception e) {
        }
        ((BasicActivity) context).uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after a 70 ms delay on the activity's uiHandler, with the adjusted start
                // coordinates.
                setAnim(context, buyImg, start_location_rally);
            }
        }, 70);
    }

    /**
     * @param v           动画的图片Imageview
     * @param buyImg_left_top 起始图形的坐标
     */
    private static void setAnim(final Context context, final View v, final int[] buyImg_left_top) {

        // Each call adds a new overlay layer to the decor view; onAnimationEnd removes it again.
        final ViewGroup anim_mask_layout = createAnimLayout(context);
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        // Places the image at the start point using layout margins, and returns the same view.
        final View view = addViewToAnimLayout(anim_mask_layout, v, buyImg_left_top);
        int[] cart_location = new int[]{((BasicActivity) context).cart_Location[0], ((BasicActivity) context).cart_Location[1]};
        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        end_location[0] = cart_location[0];// 购物车图标作为动画结束后的目的位置
        end_location[1] = cart_location[1];
        // The displacement is the cart position minus the start, plus 1/9 of the cart icon's
        // width, with that width term used for Y as well. For a cart at (900,100), a start at
        // (200,600) and an icon 90 wide, endX = 710 and endY = -490.
        int endX = end_location[0] - buyImg_left_top[0] + ((BasicActivity) context).cartIcon.cartImg.getMeasuredWidth() / 9;// 动画位移的X坐标
        int endY = end_location[1] - buyImg_left_top[1] + ((BasicActivity) context).cartIcon.cartImg.getMeasuredWidth() / 9;// 动画位移的y坐标

        // Horizontal motion is linear while vertical motion accelerates, which gives a curved path
        // toward the cart.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Shrinks to 10% around the default pivot, the view's top-left corner.
        ScaleAnimation Scale = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
        Scale.setRepeatCount(0);// 动画重复执行的次数
        Scale.setFillAfter(true);

        // All three children run together for the 500 ms set on the AnimationSet. Because
        // fillAfter is false on the set, the view does not keep the final transform.
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(false);
        set.addAnimation(Scale);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.setDuration(500);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                // The image becomes visible only when the flight starts, not while it is waiting
                // for the delayed start.
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is hidden first, so it does not flash at its start position before the
                // layer is removed.
                v.setVisibility(View.GONE);
                ((BasicActivity) context).uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removal is posted to run after this callback, rather than detaching the
                        // layer while its child's animation is still being dispatched.
                        ViewGroup parent = (ViewGroup) anim_mask_layout.getParent();
                        if (parent != null) {
                            parent.removeView(anim_mask_layout);
                        }
                    }
                });
                // Triggers the icon swap on the activity's cartIcon.
                eatAnimation(((BasicActivity) context).cartIcon.cartImg, context);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 吃进去的动画*
     */
    public static void eatAnimation(ImageView carImg, final Context context) {

        ((BasicActivity) context).uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets the activity's cartIcon image to R.drawable.buy after 70 ms; either
                // branch sets that same drawable.
                if ((context instanceof MainActivity) || (context instanceof ProductDetailAty)) {
                    ((BasicActivity) context).cartIcon.cartImg.setImageResource(R.drawable.buy);// 换了图标资源
                } else {
                    ((BasicActivity) context).cartIcon.cartImg.setImageResource(R.drawable.buy);// 换了图标资源
                }
            }
        }, 70);// 这里的延迟主要是为了让动画结束后，控件才换真正需要换的图片
        ((BasicActivity) context).uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A second reset at 500 ms sets R.drawable.buy again.
                if ((context instanceof MainActivity) || (context instanceof ProductDetailAty)) {
                    ((BasicActivity) context).cartIcon.cartImg.setImageResource(R.drawable.buy);// 换了图标资源
                } else {
                    ((BasicActivity) context).cartIcon.cartImg.setImageResource(R.drawable.buy);// 换了图标资源
                }
            }
        }, 500);
    }

    /**
     * @return 创建一个动画层
     */
    private static ViewGroup createAnimLayout(Context context) {
        // A full-size transparent LinearLayout is attached directly to the window's decor view, so
        // it covers the whole screen.
        ViewGroup rootView = (ViewGroup) ((BasicActivity) context).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // The layer is tagged with the id Integer.MAX_VALUE.
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Margins only take effect because vg is the LinearLayout built by createAnimLayout. For a
     * location of (324,24) the view is drawn 324 px from the left and 24 px from the top.
     */
    private static View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        final int x = location[0];
        final int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }
}
