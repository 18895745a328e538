/*
 * Builds a bottom share dialog with four platform tiles and turns a tap into a ShareSDK share to
 * Sina Weibo, Tencent Weibo, WeChat or WeChat Moments. The expected order is construct, then
 * initShareUI, which stores the text and image and calls setCommShareUrl to build the links and
 * ask the server for a share link, then showShareUI. onClick picks the "commen" or "special"
 * variant from shareType and dismisses the dialog. ShareSDK callbacks report back through
 * mHandler: 1 for success, 2 for cancel, 0 for failure. The server's reply goes to basicHandler.
 */
package com.lanbelor.app.tool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.HotSaleAty;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.SeckillAty;
import com.lanbelor.app.activity.SpecialAty;
import com.lanbelor.app.activity.WebViewAty;
import com.lanbelor.app.activity.WeekDiscountAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享SDK工具
 */
@NBSInstrumented
public class SharedSdkTool implements PlatformActionListener, View.OnClickListener{
    /**
     * Must be a BasicActivity, because showShareUI casts it for the screen width. setCommShareUrl
     * also casts it to the activity class that matches the type.
     */
    Context mContext;
    /**
     * Receives the share outcome codes: 1 for complete, 2 for cancel, 0 for error (sent twice, see
     * onError).
     */
    Handler mHandler;
    /**
     * Passed to executeNetDeal, so the share-link request answers on this handler, not on
     * mHandler.
     */
    Handler basicHandler;
    private AlertDialog.Builder shareBuidler;
    private AlertDialog shareDialog;
    private View shareDialogView;
    private String mContent = "";// 分享内容
    private String mUrl = "";// 分享分享的链接
    private String pageUrl = "";// 分享的页面链接
    private String iconPath = "";// 分享图片路径
    private String imgUrl = "";
    /**
     * Bound by setCommShareUrl. It is used for the finishing check in showShareUI and for every
     * network request except type 4.
     */
    BasicActivity aty = null;
    private BasicFragment fragment;
    // 分享类型：微信朋友，微信朋友圈，新浪微博，腾讯微博
    // "commen"普通分享；“special”特卖专场内容分享
    private String shareType = "commen";
    View bgView;
    /**
     * The page type given to initShareUI. Value 4 marks a fragment page, both for the visibility
     * check and for the request path.
     */
    private int atyType = 0;
    
    /**
     * 用于Fragment中的分享
     * @param bHander
     * @param handler
     * @param context
     * @param fragment
     * @param shareType
     */
    public SharedSdkTool(Handler bHander, Handler handler, Context context, BasicFragment fragment, String shareType) {
        // The fragment is needed for type 4, because setCommShareUrl sends that request through
        // the fragment.
        mContext = context;
        mHandler = handler;
        basicHandler = bHander;
        this.fragment = fragment;
        this.shareType = shareType;
    }
    /**
     * 用于Activity中的分享
     * @param bHander
     * @param handler
     * @param context
     * @param shareType
     */
    public SharedSdkTool(Handler bHander, Handler handler, Context context, String shareType) {
        // Leaves fragment null, so this instance must not be used with type 4.
        mContext = context;
        mHandler = handler;
        basicHandler = bHander;
        this.shareType = shareType;
    }
    /**
     * 初始化参数 
     */
    public void initShareUI(String desc, int type, String city_shortPY, String prdNO) {
        // Passes an empty image URL, so any imgUrl stored earlier is kept.
        initShareUI("", desc, type, city_shortPY, prdNO);
    }
    
    public void initShareUI(String imgUrl, String desc, int type, String city_shortPY, String prdNO) {
        // desc must not be null. An empty desc keeps the previous mContent, which starts as "".
        if(!desc.equals("")) {
            mContent = desc;
        }
        // 用于大图分享。
        if(StringFunction.isNotNull(imgUrl)) {
            this.imgUrl = imgUrl;
        }
        this.atyType = type;
        // Fires the share-link request immediately, so mContext and aty or fragment must already
        // be valid here.
        setCommShareUrl(type, city_shortPY, prdNO);
    }
    /**
     * 打开分享页面
     */
    @SuppressLint("InflateParams") public void showShareUI(boolean isUrlOK, String pageUrlNew) {
        // When isUrlOK is false, pageUrl keeps the value built by setCommShareUrl.
        if(isUrlOK) {
            pageUrl = pageUrlNew;
        }
        // Each call builds a new dialog and replaces shareDialog. onClick dismisses whichever
        // dialog was built last.
        shareBuidler = new AlertDialog.Builder(mContext);
        shareDialogView = LayoutInflater.from(mContext).inflate(
                R.layout.share_ui, null);
        LinearLayout sina_share_layout = (LinearLayout)shareDialogView.findViewById(R.id.sina_share_layout);
        LinearLayout tencentweibo_share_layout = (LinearLayout)shareDialogView.findViewById(R.id.tencentweibo_share_layout);
        LinearLayout wechat_share_layout = (LinearLayout)shareDialogView.findViewById(R.id.wechat_share_layout);
        LinearLayout wechat_friends_share_layout = (LinearLayout)shareDialogView.findViewById(R.id.wechat_friends_share_layout);
        shareBuidler.setView(shareDialogView);
        shareDialog = shareBuidler.create();
        
        sina_share_layout.setOnClickListener(this);
        tencentweibo_share_layout.setOnClickListener(this);
        wechat_share_layout.setOnClickListener(this);
        wechat_friends_share_layout.setOnClickListener(this);
        // 所在页面仍可见时才显示对话框
        if ((atyType == 4 || aty == null || !aty.isFinishing())
                && (atyType != 4 || fragment == null || fragment.isVisible())) {
            // For type 4, this shows only if the fragment is null or visible. For other types, it
            // shows only if aty is null or not finishing, so a missing page counts as visible.
            shareDialog.show();
            Window mWindow = shareDialog.getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // Stretches the bottom-anchored dialog to the full screen width taken from the
            // BasicActivity.
            lp.width = ((BasicActivity) mContext).SCREEN_WIDTH;
            shareDialog.onWindowAttributesChanged(lp);
            shareDialog.setCanceledOnTouchOutside(true);
        }
    }
    /**
     * 新浪微博和腾讯微博分享
     * type:1新浪微博;2腾讯微博
     * */
    public void commenWeiboShare(int type){
        // The share text is the common share string followed by pageUrl and a space. Type 1 leaves
        // the platform unset, and only type 2 pins it to Tencent Weibo.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        Platform.ShareParams sp = new Platform.ShareParams();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 
        oks.setTitle(mContext.getString(R.string.share));
        oks.setText(mContext.getResources().getString(R.string.share_sdk_commen_txt_new)+pageUrl+" ");
        oks.setCallback(this);
        switch(type){
        case 1:
            break;
        case 2:
            oks.setPlatform(TencentWeibo.NAME);
            break;
        }
        oks.show(mContext);
    }
    /**
     * Same as commenWeiboShare, but with a fixed text and the image at iconPath instead of the
     * page link.
     */
    public void commenWeiboShare1(int type){
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        Platform.ShareParams sp = new Platform.ShareParams();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 
        oks.setTitle(mContext.getString(R.string.share));
        oks.setText("本周特惠 ");
        //设置导图
        oks.setImagePath(iconPath);
        oks.setCallback(this);
        switch(type){
        case 1:
            break;
        case 2:
            oks.setPlatform(TencentWeibo.NAME);
            break;
        }
        oks.show(mContext);
    }
    /**
     * 微信和朋友圈分享
     * type:3微信；4朋友圈
     * WeChat：icon，title，text，shareType，url
     * */
    public void commenWechatShare(int type){
        // Shares mContent as the title and pageUrl as the link, with share type 4.
        ShareSDK.initSDK(mContext);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mContent);
        sp.setText(mContext.getResources().getString(R.string.share_sdk_commen_txt_new));
        sp.setUrl(pageUrl);
        mContext.getResources().getDrawable(R.drawable.icon);
        Resources res = mContext.getResources();
        sp.setShareType(4);
        Platform platForm;
        switch(type){
        case 3:
            platForm = ShareSDK.getPlatform(  Wechat.NAME);
            // Drops any stored account for the platform before sharing, so each share starts
            // without a saved login.
            platForm.removeAccount();
            platForm.setPlatformActionListener(this);
            // Only the WeChat chat share (type 3) attaches the app icon as image data. Moments
            // sends no image. A type other than 3 or 4 shares nothing.
            Bitmap btm = NBSBitmapFactoryInstrumentation.decodeResource(res,R.drawable.icon);
            sp.setImageData(btm);
            platForm.share(sp);
            break;
        case 4:
            platForm = ShareSDK.getPlatform(  WechatMoments.NAME);
            platForm.removeAccount();
            platForm.setPlatformActionListener(this);
            platForm.share(sp);
            break;
        }
    }
    /**Drawable转位图**/
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size. A drawable with no intrinsic size reports -1, and
        // Bitmap.createBitmap rejects a non-positive width or height.
        int w = drawable.getIntrinsicWidth(); 
        int h = drawable.getIntrinsicHeight(); 
        // Opaque drawables get the 16-bit RGB_565 config. Any other opacity gets ARGB_8888 so the
        // alpha is kept.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
    public void commenWechatShare1(int type){
        ShareSDK.initSDK(mContext);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mContext.getString(R.string.share));
        // Uses share type 1. It puts mUrl in the text with a fixed site link, and unlike
        // commenWechatShare it does not remove the stored account.
        sp.setText(mUrl + "  ");
        sp.setUrl("http://www.shop.example/");
        sp.setShareType(1);
        Platform platForm;
        switch(type){
        case 3:
            platForm = ShareSDK.getPlatform( Wechat.NAME);
            platForm.setPlatformActionListener(this);
            platForm.share(sp);
            break;
        case 4:
            platForm = ShareSDK.getPlatform( WechatMoments.NAME);
            platForm.setPlatformActionListener(this);
            platForm.share(sp);
            break;
        }
    }
    /**
     * 微信和朋友圈分享，专场
     * type:3微信；4微信朋友圈
     * */
    public void specialWechatShare(int type){
        ShareSDK.initSDK(mContext);
        // The Tencent Weibo platform is only an initial value. Types 3 and 4 replace it, and any
        // other type shares nothing.
        Platform platForm = ShareSDK.getPlatform(mContext, TencentWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mContent);
        sp.setText("我在@示例商城 发现了一个非常不错的商品。感觉不错，分享一下。");
        sp.setUrl(pageUrl);
        // 设置分享图片的链接
        sp.setImageUrl(imgUrl);// 分享的大图片链接
        sp.setShareType(4);
        switch(type){
        case 3:
            platForm = ShareSDK.getPlatform( Wechat.NAME);
            platForm.removeAccount();
            platForm.setPlatformActionListener(this);
            platForm.share(sp);
            break;
        case 4:
            platForm = ShareSDK.getPlatform( WechatMoments.NAME);
            platForm.removeAccount();
            platForm.setPlatformActionListener(this);
            platForm.share(sp);
            break;
        }
    }
    /**
     * 微信和朋友圈分享，专场
     * type:3微信；4微信朋友圈
     * */
    public void specialWechatShare1(int type){
        ShareSDK.initSDK(mContext);
        Platform platForm = ShareSDK.getPlatform(mContext, TencentWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mContext.getString(R.string.share));
        // Embeds mContent and mUrl in the text and uses share type 1 with a fixed site link.
        sp.setText("我在@示例商城 发现了一个非常不错的商品："+mContent+"。感觉不错，分享一下:"+mUrl+"  ");
        sp.setUrl("http://www.shop.example/");
        sp.setShareType(1);
        switch(type){
        case 3:
            platForm = ShareSDK.getPlatform( Wechat.NAME);
            platForm.removeAccount();
            platForm.setPlatformActionListener(this);
            platForm.share(sp);
            break;
        case 4:
            platForm = ShareSDK.getPlatform( WechatMoments.NAME);
            platForm.removeAccount();
            platForm.setPlatformActionListener(this);
            platForm.share(sp);
            break;
        }
    }
    /**
     * 新浪微博和腾讯微博分享，专场
     * type:1新浪微博;2腾讯微博
     * */
    public void specialWeiboShare(int type){
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mContext.getString(R.string.share));
        // Puts mContent and pageUrl in the text. As in commenWeiboShare, only type 2 sets the
        // platform.
        oks.setText("我在@示例商城 发现了一个非常不错的商品："+mContent+"。感觉不错，分享一下\n"+pageUrl+"  ");
        oks.setUrl("http://www.shop.example/");
        oks.setCallback(this);
        switch(type){
        case 1:
            break;
        case 2:
            oks.setPlatform(TencentWeibo.NAME);
            break;
        }
        oks.show(mContext);
    }
    @Override
    public void onCancel(Platform arg0, int arg1) {
        // 取消
        mHandler.sendEmptyMessage(2);
    }
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // 分享成功
        mHandler.sendEmptyMessage(1);
    }
    @Override
    public void onError(Platform plat, int action, final Throwable t) {
        // 分享失败
        mHandler.sendEmptyMessage(0);
        Message msg = new Message();
        msg.what = 0;
        // Matching is on the exception's toString text. A missing WeChat client and a client
        // without Moments support both produce the same "client unavailable" string.
        if(t.toString().contains("WechatClientNotExistException")){
            // 未安装微信客户端
            msg.obj = mContext.getString(R.string.wechat_client_inavailable);
        }else if(t.toString().contains("WechatTimelineNotSupportedException")){
            // 微信客户端不支持
            msg.obj = mContext.getString(R.string.wechat_client_inavailable);;
        }else{
            // 其他原因
            msg.obj = mContext.getString(R.string.share_failed);
        }
        mHandler.sendMessage(msg);
    }
    /**
     * 分享平台点击
     * */
    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired. No branch returns early, so the exit call below is
        // reached for every view.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.sina_share_layout:
                // If shareType is neither "commen" nor "special", nothing is shared, but the
                // dialog is still dismissed.
                if(shareType.equals("commen")) {
                    commenWeiboShare(1);
                }else if(shareType.equals("special")) {
                    specialWeiboShare(1);
                }
                shareDialog.dismiss();
                break;
            case R.id.tencentweibo_share_layout:
                if(shareType.equals("commen")) {
                    commenWeiboShare(2);
                }else if(shareType.equals("special")) {
                    specialWeiboShare(2);
                }
                shareDialog.dismiss();
                break;
            case R.id.wechat_share_layout:
                if(shareType.equals("commen")) {
                    commenWechatShare(3);
                }else if(shareType.equals("special")) {
                    specialWechatShare(3);
                }
                shareDialog.dismiss();
                break;
            case R.id.wechat_friends_share_layout:
                if(shareType.equals("commen")) {
                    commenWechatShare(4);
                }else if(shareType.equals("special")) {
                    specialWechatShare(4);
                }
                shareDialog.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * 设置分享的链接，并请求服务端的分享链接
     */
    public void setCommShareUrl(int type, String cityShortPY, String prdNO) {
        // Builds mUrl and pageUrl for the type. For most types it binds aty by casting mContext,
        // so mContext must be the activity that matches the type, or the cast throws
        // ClassCastException. Type 0 takes prdNO as the complete link. Any
        // other type leaves all three fields as they were.
        JSONObject obj = new JSONObject();
        // Example: type 5 with cityShortPY "bj" and prdNO "12" gives mUrl = share_sdk_commen_txt +
        // "/bj/productSubject/12". Type 7 adds no "/" before the city, and case 4 binds no
        // activity.
        switch (type) {
            case 0:
                mUrl = prdNO;
                pageUrl = prdNO;
                aty = (WebViewAty) mContext;
                break;
            case 1:
                mUrl = mContext.getString(R.string.share_sdk_commen_txt)+"/"+cityShortPY+"/productOffsale";
                pageUrl = "**** 分享时所用的链接 ****"+"/"+cityShortPY+"/productOffsale";
                aty = (WeekDiscountAty) mContext;
                break;
            case 2:
                mUrl = mContext.getString(R.string.share_sdk_commen_txt)+"/"+cityShortPY+"/list/1-9-0";
                pageUrl = "**** 分享时所用的链接 ****"+"/"+cityShortPY+"/list/1-9-0";
                aty = (BasicActivity) mContext;
                break;
            case 3:
                mUrl = mContext.getString(R.string.share_sdk_commen_txt)+"/"+cityShortPY+"/productHotProducts";
                pageUrl = "**** 分享时所用的链接 ****"+"/"+cityShortPY+"/productHotProducts";
                aty = (HotSaleAty) mContext;
                break;
            case 4:
                mUrl = mContext.getString(R.string.share_sdk_commen_txt)+"/"+cityShortPY+"/productNewProducts";
                pageUrl = "**** 分享时所用的链接 ****"+"/"+cityShortPY+"/productNewProducts";
                break;
            case 5:
                mUrl = mContext.getString(R.string.share_sdk_commen_txt)+"/"+cityShortPY+"/productSubject/"+prdNO;
                pageUrl = "**** 分享时所用的链接 ****"+"/"+cityShortPY+"/productSubject/"+prdNO;
                aty = (SpecialAty) mContext;
                break;
            case 6:
                mUrl = mContext.getString(R.string.share_sdk_commen_txt)+"/"+cityShortPY+"/productSecKill/"+prdNO;
                pageUrl = "**** 分享时所用的链接 ****"+"/"+cityShortPY+"/productSecKill/"+prdNO;
                aty = (SeckillAty) mContext;
                break;
            case 7:
                mUrl = "**** 分享时所用的链接 ****"+cityShortPY+"/product/"+prdNO;
                pageUrl = "**** 分享时所用的链接 ****"+cityShortPY+"/product/"+prdNO;
                aty = (ProductDetailAty) mContext;
                break;
        }
        try {
            // The request body is a single field, {"Url": pageUrl}. For an unmatched type, pageUrl
            // is whatever an earlier call or showShareUI left in it.
            obj.put("Url", pageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Type 4 needs the fragment constructor. Every other type needs aty to have been bound by
        // this call or an earlier one; otherwise it is still null.
        if(type == 4) {
            fragment.executeNetDeal(mContext, basicHandler, "ITeamShopping/GetFenXiangUrl", obj, "ITeamShopping/GetFenXiangUrl", false);
        }else {
            aty.executeNetDeal(mContext, basicHandler, "ITeamShopping/GetFenXiangUrl", obj, "ITeamShopping/GetFenXiangUrl", false);
        }
    }
    
}
