/*
 * Posts an int code and a payload to a Handler as one Message; sendMessage makes the same call as
 * dispatch.
 */
package com.torlania.util;

import android.os.Handler;

// 网络回调把结果交给界面的Handler
public class ResultDispatcher
{
    public static void dispatch(int what, Object obj, Handler handler)
    {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendMessage(int what, Object obj, Handler handler)
    {
        dispatch(what, obj, handler);
    }
}
