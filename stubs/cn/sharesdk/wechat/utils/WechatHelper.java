// Stand-in for ShareSDK (a share service, not served): what a WeChat share carries.
package cn.sharesdk.wechat.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class WechatHelper {

    public static class ShareParams extends Platform.ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String imagePath;
        public Bitmap imageData;
        public String url;
        public String musicUrl;

        @Override
        public String toString() {
            return "title=" + title + ", text=" + text + ", url=" + url + ", imageUrl=" + imageUrl
                    + ", imagePath=" + imagePath + ", imageData=" + (imageData != null) + ", musicUrl=" + musicUrl;
        }
    }
}
