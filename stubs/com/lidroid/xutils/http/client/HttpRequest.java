// Small working replacement for xUtils 2's HttpRequest (not served): holds the request method names.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        /**
         * Only POST exists here; xUtils also defines GET, PUT, DELETE and others.
         */
        POST
    }
}
