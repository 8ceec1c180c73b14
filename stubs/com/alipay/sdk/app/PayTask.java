// Stand-in for the Alipay SDK's PayTask (billing, not rebuilt): pay() answers unpaid (status 6001) and never pays by
// itself. Only a test's own call of setPaid(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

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
        // Answers without Alipay, unlike the real call.
        if (!paid) {
            return "resultStatus={6001};memo={Alipay stand-in: no payment was made};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "}";
    }
}
