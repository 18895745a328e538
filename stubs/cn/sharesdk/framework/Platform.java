/*
 * Stand-in for ShareSDK, which no registry serves. Third-party sign-in and sharing are not
 * rebuilt: every authorize or share ends through the listener's onCancel, posted on the main
 * looper as the real service answers asynchronously.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 2;
    private static final int ACTION_SHARE = 3;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        cancel(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        cancel(ACTION_SHARE);
    }

    /** No account is ever stored here, so there is nothing to forget. */
    public void removeAccount() {
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Answers the listener (if any) with onCancel on the main looper. */
    private void cancel(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }

    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
        }
    }
}
