/*
 * Stand-in for a ShareSDK platform class, which no registry serves: only its name is used.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
