/*
 * Stand-in for ShareSDK, which no registry serves. Third-party sign-in and sharing are not
 * rebuilt: every authorize or share ends through the listener's onCancel, posted on the main
 * looper as the real service answers asynchronously.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform();
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform();
    }
}
