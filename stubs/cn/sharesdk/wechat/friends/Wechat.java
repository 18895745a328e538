/*
 * Stand-in for a ShareSDK platform class, which no registry serves: only its name is used.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
