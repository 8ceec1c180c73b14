// Stand-in for the WeChat-pay sample's HTTP helper (billing, not rebuilt): nothing leaves this machine; the
// unified-order request answers as a refused order (return_code FAIL, no prepay_id).
package net.sourceforge.simcpux;

import android.util.Log;

public class Util {

    public static byte[] httpPost(String url, String entity) {
        Log.i("simcpux", "WeChat pay stand-in: not sent to " + url);
        return ("<xml><return_code>FAIL</return_code>"
                + "<return_msg>WeChat pay stand-in: no order was placed</return_msg></xml>").getBytes();
    }
}
