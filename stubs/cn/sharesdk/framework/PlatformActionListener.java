/*
 * Stand-in for ShareSDK, which no registry serves. Third-party sign-in and sharing are not
 * rebuilt: every authorize or share ends through the listener's onCancel, posted on the main
 * looper as the real service answers asynchronously.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
