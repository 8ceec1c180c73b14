// Stand-in for ShareSDK (a share service, not served): the WeChat moments target's name and its share params.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.wechat.utils.WechatHelper;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends WechatHelper.ShareParams {
    }
}
