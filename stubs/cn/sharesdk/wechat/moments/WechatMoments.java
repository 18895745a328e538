/*
 * Stand-in for a ShareSDK platform class, which no registry serves: only its name is used.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
