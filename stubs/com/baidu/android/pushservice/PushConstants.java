/*
 * Stand-in for the Baidu Push SDK, which no registry serves. The push service is not rebuilt:
 * these calls accept their arguments and do nothing, so no push messages arrive.
 */
package com.baidu.android.pushservice;

public class PushConstants {
    public static final int LOGIN_TYPE_API_KEY = 0;
}
