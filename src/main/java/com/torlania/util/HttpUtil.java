/*
 * Sends POST requests through xUtils HttpUtils with a common set of body fields. General requests
 * add platform, the stored user id and the app version. Login requests add platform, the app
 * version, and the given username and password instead. Both rewrite the URL through toServer
 * before sending, and the caller's callback receives the outcome. The other public methods are
 * aliases for one of these two.
 */
package com.torlania.util;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.woyaoliuba.app.R;

public class HttpUtil
{
    // 向服务器发送数据，除登陆外
    public static void postUserRequest(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url)
    {
        // A new HttpUtils is created for each call, so no client settings carry over between
        // requests.
        HttpUtils utils = new HttpUtils();
        // 加入基础参数
        params.addBodyParameter("platform", "android");
        // The fields are added to the caller's params object, so reusing that object for another
        // call adds them a second time. Index 2 of UserStore.getUserInfo is the stored user id,
        // which is "" if none has been saved.
        params.addBodyParameter("userid",
                UserStore.getUserInfo(context).get(2));
        params.addBodyParameter("appversion", AnimationUtil.getVersionName(context));
        // The URL is rewritten before sending, so callers may pass either a URL with the fixed
        // prefix or a full URL.
        url = toServer(context, url);
        utils.send(HttpMethod.POST, url, params, callback);
    }

    public static void post(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url)
    {
        postUserRequest(mainHandler, params, callback, context, url);
    }

    public static void request(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url)
    {
        postUserRequest(mainHandler, params, callback, context, url);
    }

    public static void sendRequest(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url)
    {
        postUserRequest(mainHandler, params, callback, context, url);
    }

    // 登陆
    public static void postLogin(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url, String uName, String uPass)
    {
        // Unlike postUserRequest, no userid is sent; the user is identified by uName and uPass.
        HttpUtils utils = new HttpUtils();
        // 加入基础参数
        params.addBodyParameter("platform", "android");
        params.addBodyParameter("appversion", AnimationUtil.getVersionName(context));
        params.addBodyParameter("username", uName);
        params.addBodyParameter("password", uPass);
        url = toServer(context, url);
        utils.send(HttpMethod.POST, url, params, callback);
    }

    public static void requestLogin(Handler mainHandler,
            RequestParams params, RequestCallBack callback, Context context,
            String url, String uName, String uPass)
    {
        postLogin(mainHandler, params, callback, context, url, uName, uPass);
    }

    // 把代码中固定的服务器地址换成设置 server_address 中的地址
    public static String toServer(Context context, String url)
    {
        // Only URLs that start with this fixed prefix are rewritten, keeping the rest of the path:
        // prefix + "/api/x" becomes server_address + "/api/x". A null url or any other URL is
        // returned unchanged.
        String fixed = "http://203.0.113.10:8080";
        if (url != null && url.startsWith(fixed))
            return context.getString(R.string.server_address) + url.substring(fixed.length());
        return url;
    }
}
