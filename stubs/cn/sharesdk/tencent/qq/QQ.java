/*
 * Stand-in for a ShareSDK platform class, which no registry serves: only its name is used.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
