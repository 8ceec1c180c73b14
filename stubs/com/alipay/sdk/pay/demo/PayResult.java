// Small working replacement for the Alipay sample's PayResult (not served): parses a pay() answer of the form
// resultStatus={..};memo={..};result={..}.
package com.alipay.sdk.pay.demo;

public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String raw) {
        resultStatus = value(raw, "resultStatus");
        result = value(raw, "result");
    }

    /** The result status, e.g. "9000" paid, "8000" being confirmed. */
    public String getResultStatus() {
        return resultStatus;
    }

    /** The result text. */
    public String getResult() {
        return result;
    }

    /** The text inside key={...}, up to the '}' that ends the string or comes before ';'. */
    private static String value(String raw, String key) {
        if (raw == null) {
            return null;
        }
        String s = ";" + raw;
        int start = s.indexOf(";" + key + "={");
        if (start < 0) {
            return null;
        }
        start += key.length() + 3;
        int end = s.indexOf('}', start);
        while (end >= 0 && end + 1 < s.length() && s.charAt(end + 1) != ';') {
            end = s.indexOf('}', end + 1);
        }
        return end < 0 ? s.substring(start) : s.substring(start, end);
    }
}
