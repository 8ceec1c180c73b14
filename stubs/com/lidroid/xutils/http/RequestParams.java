// Small working replacement for xUtils 2's RequestParams (not served): the body parameters of a form request.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> body = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        body.add(new String[] { name, value });
    }

    /** The parameters as application/x-www-form-urlencoded text in UTF-8; a null value is sent empty. */
    public String formBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : body) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=');
                if (p[1] != null) sb.append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
