// Stand-in for the Alipay SDK's PayTask (billing, not rebuilt): pay() answers unpaid (status 6001) and never pays by
// itself. Only a test's own call of setPaid(true) makes it answer paid (9000); then it first POSTs Alipay's
// server notification (out_trade_no, trade_status=TRADE_SUCCESS, total_fee) to the order's notify_url, if it has one.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Blocks like the real call, so run it off the main thread. */
    public String pay(String orderInfo) {
        if (!paid) {
            return "resultStatus={6001};memo={Alipay stand-in: no payment was made};result={}";
        }
        String notifyUrl = field(orderInfo, "notify_url");
        if (notifyUrl != null) {
            notifyPaid(notifyUrl, field(orderInfo, "out_trade_no"), field(orderInfo, "total_fee"));
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "}";
    }

    /** The value of key in an order string of key="value" pairs joined by '&' (quotes optional). */
    private static String field(String orderInfo, String key) {
        String s = "&" + orderInfo;
        int i = s.indexOf("&" + key + "=");
        if (i < 0) {
            return null;
        }
        i += key.length() + 2;
        if (i < s.length() && s.charAt(i) == '"') {
            int end = s.indexOf('"', i + 1);
            return end < 0 ? s.substring(i + 1) : s.substring(i + 1, end);
        }
        int end = s.indexOf('&', i);
        return end < 0 ? s.substring(i) : s.substring(i, end);
    }

    private static void notifyPaid(String url, String orderNumber, String totalFee) {
        try {
            byte[] body = ("out_trade_no=" + URLEncoder.encode(orderNumber == null ? "" : orderNumber, "UTF-8")
                    + "&trade_status=TRADE_SUCCESS&total_fee="
                    + URLEncoder.encode(totalFee == null ? "" : totalFee, "UTF-8")).getBytes("UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                while (in.read() != -1) {
                }
                in.close();
            }
            conn.disconnect();
            Log.i("PayTask", "notify " + url + " for " + orderNumber + ": HTTP " + code);
        } catch (Exception e) {
            Log.w("PayTask", "notify " + url + " failed", e);
        }
    }
}
