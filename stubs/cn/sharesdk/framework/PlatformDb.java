/*
 * Stand-in for ShareSDK, which no registry serves. Third-party sign-in and sharing are not
 * rebuilt: every authorize or share ends through the listener's onCancel, posted on the main
 * looper as the real service answers asynchronously.
 */
package cn.sharesdk.framework;

/** The stored account of a platform; none is ever stored here, so both are null. */
public class PlatformDb {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
