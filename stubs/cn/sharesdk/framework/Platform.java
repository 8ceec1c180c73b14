// Stand-in for ShareSDK (a share service, not served): a share target. share() logs what was shared and reports to
// the listener as a device whose client accepted the share.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + name + ", type " + params.shareType + ": " + params);
        // Always completes, never errors or cancels, unlike real shares.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
