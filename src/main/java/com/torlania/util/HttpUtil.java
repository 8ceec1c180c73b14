package com.torlania.util;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpUtil
{
    // 向服务器发送数据，除登陆外
    public static void postUserRequest(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url)
    {
        HttpUtils utils = new HttpUtils();
        // 加入基础参数
        params.addBodyParameter("platform", "android");
        params.addBodyParameter("userid",
                (String) UserStore.getUserInfo(context).get(2));
        params.addBodyParameter("appversion", AnimationUtil.getVersionName(context));
        utils.send(HttpMethod.POST, url, params, callback);
    }

    // 登陆
    public static void postLogin(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url, String uName, String uPass)
    {
        HttpUtils utils = new HttpUtils();
        // 加入基础参数
        params.addBodyParameter("platform", "android");
        params.addBodyParameter("appversion", AnimationUtil.getVersionName(context));
        params.addBodyParameter("username", uName);
        params.addBodyParameter("password", uPass);
        utils.send(HttpMethod.POST, url, params, callback);
    }
}
