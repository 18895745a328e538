/*
 * Stand-in for the Alipay client SDK, which no registry serves. Billing is not rebuilt: every
 * payment answers unpaid, as if the user cancelled (status 6001), in the
 * "resultStatus={..};memo={..};result={..}" form that AlipayResult parses.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
