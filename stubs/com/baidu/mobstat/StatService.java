/*
 * Stand-in for the Baidu Mobile Stat SDK, which no registry serves. Analytics are not rebuilt:
 * nothing is recorded.
 */
package com.baidu.mobstat;

public class StatService {
    public static void setDebugOn(boolean debugOn) {
    }
}
