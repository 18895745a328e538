/*
 * Stand-in for the Base64 class of the Tencent Weibo SDK jar, which no registry serves.
 * BasicRequest encodes the query string with it: standard alphabet, '=' padding, no line breaks.
 */
package com.tencent.weibo.sdk.android.component.sso.tools;

public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
