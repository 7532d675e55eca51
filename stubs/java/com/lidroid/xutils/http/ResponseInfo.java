// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (library not served here):
// carries the response body in the public field the callers read.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
