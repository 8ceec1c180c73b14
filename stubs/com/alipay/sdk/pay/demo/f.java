// Small working replacement (not served): the Alipay sample's pay result parser under its other name; see PayResult.
package com.alipay.sdk.pay.demo;

public class f extends PayResult {

    public f(String raw) {
        super(raw);
    }
}
