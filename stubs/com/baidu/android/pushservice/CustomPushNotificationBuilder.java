/*
 * Stand-in for the Baidu Push SDK, which no registry serves. The push service is not rebuilt:
 * these calls accept their arguments and do nothing, so no push messages arrive.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
    }

    public void setNotificationFlags(int flags) {
    }

    public void setNotificationDefaults(int defaults) {
    }

    public void setStatusbarIcon(int icon) {
    }

    public void setLayoutDrawable(int drawable) {
    }
}
