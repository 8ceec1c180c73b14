// Stand-in for the WeChat SDK (billing, not rebuilt): a handle as on a device without the WeChat client. Nothing
// leaves this machine: registerApp and sendReq refuse (false), and no pay result is ever delivered.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean sendReq(PayReq req) {
                Log.i("WXAPI", "WeChat stand-in: not sent " + req);
                return false;
            }
        };
    }
}
