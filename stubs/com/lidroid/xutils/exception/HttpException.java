// Small working replacement for xUtils 2's HttpException (not served): why a request failed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detail) {
        super(detail);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
