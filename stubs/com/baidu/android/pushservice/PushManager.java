/*
 * Stand-in for the Baidu Push SDK, which no registry serves. The push service is not rebuilt:
 * these calls accept their arguments and do nothing, so no push messages arrive.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void enableLbs(Context context) {
    }

    public static void setNotificationBuilder(Context context, int builderId, CustomPushNotificationBuilder builder) {
    }

    public static void setTags(Context context, List<String> tags) {
    }
}
