// Small working replacement for xUtils 2's ResponseInfo (not served): the result of a finished request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
