/*
 * Stand-in for a ShareSDK platform class, which no registry serves: only its name is used.
 */
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
