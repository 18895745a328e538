/*
 * Signs the user in through Alipay's quick-login authorization in a WebView and hands the user id
 * and real name back with setResult(1, ...). initData builds an MD5-signed gateway URL from the
 * partner id, return URL and key, and its WebViewClient then inspects each navigation. A URL
 * containing the return URL is decoded, its parameters other than sign and sign_type are rebuilt
 * in order, and the MD5 of that string plus the key must equal the sign parameter before the
 * result is set and the screen finishes. Site URLs whose query passes hasValidSign take the same
 * result path, while the left button simply finishes.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.MD5;
import com.lanbelor.app.ui.INavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AplipayLoginAty extends BasicActivity implements INavigationBar {

    private WebView aplipay_web;
    private android.webkit.WebSettings mWebSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aplipay_login);
    }

    @Override
    protected void initComp() {
        super.initComp();

        commentTitle.hidden();
        navigationBar.display();
        navigationBar.displayLeftButton();
        navigationBar.displayTitle();
        navigationBar.setTitle("支付宝登录");
        aplipay_web = (WebView) findViewById(R.id.aplipay_web);

    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void initData() {
        super.initData();
        final String strPartnerId = "YOUR_ALIPAY_PARTNER_ID";
        final String strKeyByGwc = "YOUR_ALIPAY_MD5_KEY";
        final String strNoticeUrl = "http://paynotify.shop.example/Alipay/ClientNotify.aspx";

        // Parameters are listed in alphabetical order and joined with "&", and the key is appended
        // with no separator. sign and sign_type are left out here and appear only in the final
        // URL.
        String prepareSignString = String.format("_input_charset=utf-8&partner=%s&return_url=%s&service=alipay.auth.authorize&target_service=user.auth.quick.login%s", strPartnerId, strNoticeUrl, strKeyByGwc);
        String sign = com.lanbelor.app.tool.MD5.md5(prepareSignString);

        String url = String.format("https://mapi.alipay.com/gateway.do?_input_charset=utf-8&partner=%s&return_url=%s&service=alipay.auth.authorize&sign=%s&target_service=user.auth.quick.login&sign_type=MD5", strPartnerId, strNoticeUrl, sign);

        aplipay_web.getSettings().setJavaScriptEnabled(true);
        // The script bridge is added only on API 17 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            aplipay_web.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        }
        aplipay_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is loaded before it is inspected, including the one that ends the
                // screen.
                view.loadUrl(url);
                if (url.contains(strNoticeUrl)) {
                    try {
                        // The whole URL is decoded first, so parameter values are compared and
                        // returned in plain form.
                        url = URLDecoder.decode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        Lg.println("url decode exception", Lg.DEBUG);
                        return false;
                    }
                    // split takes a regex, and "ClientNotify.aspx?" matches the literal
                    // "ClientNotify.aspx". For ".../ClientNotify.aspx?user_id=7&sign=ab", element
                    // 1 is "?user_id=7&sign=ab", and substring(1) drops the "?".
                    String param = url.split("ClientNotify.aspx?")[1].substring(1);
                    String[] para = param.split("&");
                    String sign = "";
                    String signBuf = "";
                    String userId = "";
                    String realName = "";
                    boolean hasMD5 = false;
                    for (String tmpString : para) {
                        String[] tmpPara = tmpString.split("=");
                        // Pairs without a value are skipped and so stay out of the signed string.
                        if (tmpPara.length < 2 || tmpPara[1] == null || tmpPara[1].equals("")) {
                            continue;
                        }
                        if (tmpPara[0].equals("sign")) {
                            sign = tmpPara[1];
                        } else if (tmpPara[0].equals("sign_type") && tmpPara[1].toUpperCase().equals("MD5")) {
                            hasMD5 = true;
                            continue;
                        } else {
                            signBuf += "&" + tmpString;
                            if (tmpPara[0].equals("user_id")) {
                                userId = tmpPara[1];
                            } else if (tmpPara[0].equals("real_name")) {
                                realName = tmpPara[1];
                            }
                        }
                    }
                    signBuf = signBuf.substring(1);

                    if (hasMD5) {
                        // Example: "real_name=A&user_id=7&sign=S&sign_type=MD5" gives signBuf
                        // "real_name=A&user_id=7", and S must equal the MD5 of that string with
                        // the key appended. Pairs keep their URL order.
                        if (sign.equals(com.lanbelor.app.tool.MD5.md5(signBuf + strKeyByGwc))) {
                            Lg.println("sign Success", Lg.DEBUG);
                            Intent mIntent = new Intent();
                            mIntent.putExtra("user_id", userId);
                            mIntent.putExtra("name", realName);

                            setResult(1, mIntent);
                            finish();

                            return true;
                        }
                        // On a mismatch, control falls through to the site-URL check below.
                        Lg.println("sign fail", Lg.DEBUG);
                    }
                }
                // Without a "?", indexOf gives -1, so the whole URL is treated as the query. For a
                // repeated key, the map keeps the last value.
                if ((url.contains("http://www.shop.example/") || url.contains("http://www.shop.example/"))
                        && hasValidSign(url.substring(url.indexOf('?') + 1), strKeyByGwc)) {
                    String[] index = url.substring(url.indexOf('?') + 1).split("&");

                    Map<String, String> maps = new HashMap<String, String>();
                    for (int i = 0; i < index.length; i++) {

                        if (index[i].indexOf("=") >= 0) {
                            String key = index[i].substring(0, index[i].indexOf("="));
                            String val = index[i].substring(index[i].indexOf("=") + 1);
                            maps.put(key, val);

                        }
                    }
                    Intent mIntent = new Intent();
                    mIntent.putExtra("user_id", maps.get("user_id"));
                    mIntent.putExtra("name", maps.get("real_name"));

                    setResult(1, mIntent);
                    finish();
                }

                return true;
            }

        });

        if (getSdkVersion().compareTo("2.3") >= 0) {

			/*关闭越界滚动效果*/
            aplipay_web.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        aplipay_web.requestFocus();
        aplipay_web.loadUrl(url);
    }

    /**
     * Follows the same signing rule as the inline check but splits each pair at its first "=", so
     * values may contain "=". It returns true only with an MD5 sign_type, a non-empty sign and at
     * least one signed pair, and gives false rather than throwing when nothing is left.
     */
    private static boolean hasValidSign(String query, String key) {
        String sign = "";
        String signBuf = "";
        boolean hasMD5 = false;
        for (String tmpString : query.split("&")) {
            int eq = tmpString.indexOf("=");
            if (eq < 0 || eq == tmpString.length() - 1) {
                continue;
            }
            String name = tmpString.substring(0, eq);
            String val = tmpString.substring(eq + 1);
            if (name.equals("sign")) {
                sign = val;
            } else if (name.equals("sign_type") && val.toUpperCase().equals("MD5")) {
                hasMD5 = true;
            } else {
                signBuf += "&" + tmpString;
            }
        }
        return hasMD5 && signBuf.length() > 0 && sign.length() > 0
                && sign.equals(MD5.md5(signBuf.substring(1) + key));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers this activity so that nav-bar clicks reach navigationBarClickHandler(int).
        navigationBar.addListener(this);
    }

    final class MyWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if ("http://www.shop.example/shoppings/AliPayCall_Before.aspx"
                    .equals(url)) {
                finish();
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebView", "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            Log.d("WebView", "onPageFinished ");

            view.loadUrl("javascript:window.local_obj.showSource(document.getElementById(\"lblResult\").innerText);");

            super.onPageFinished(view, url);
        }

    }

    class InJavaScriptLocalObj {
        public void showSource(String src) {
            Lg.print("lblResult", src);
            // Any non-empty label text closes the screen without setting a result.
            if (!"".equals(src)) {
                finish();
            }
        }
    }

    @Override
    public void navigationBarClickHandler(int id) {
        switch (id) {
            // Closes without setResult, so the caller receives the default canceled result.
            case R.id.activity_frame_title_btn_left:
                finish();
                break;
        }
    }

    @Override
    public void navigationBarClickHandler(View view) {

    }

}
