// Stand-in for ShareSDK (a share service, not served): the WeChat chat target's name and its share params.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.wechat.utils.WechatHelper;

public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends WechatHelper.ShareParams {
    }
}
