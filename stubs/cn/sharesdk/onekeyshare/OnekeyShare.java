/*
 * Stand-in for ShareSDK, which no registry serves. Third-party sign-in and sharing are not
 * rebuilt: every authorize or share ends through the listener's onCancel, posted on the main
 * looper as the real service answers asynchronously.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        // Shares through the chosen platform, which answers the callback.
        Platform plat = ShareSDK.getPlatform(context, platform);
        plat.setPlatformActionListener(callback);
        plat.share(new Platform.ShareParams());
    }
}
