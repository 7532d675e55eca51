// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (library not served here): hands each
// request on to xUtils 3 (org.xutils.x.http()), whose callbacks arrive on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.x;

/**
 * A cancelled request reaches neither callBack method, because onCancelled is empty. An error's
 * code is the xUtils 3 HTTP status when there is one, and 0 otherwise.
 */
public class HttpUtils {
    /** The stand-in caches nothing: every request reaches the server. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        org.xutils.http.RequestParams p = new org.xutils.http.RequestParams(url);
        if (params != null) {
            for (String[] pair : params.getBodyParams()) {
                p.addBodyParameter(pair[0], pair[1]);
            }
        }
        x.http().request(HttpMethod.valueOf(method.name()), p, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(new ResponseInfo<String>(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                int code = ex instanceof org.xutils.ex.HttpException ? ((org.xutils.ex.HttpException) ex).getCode() : 0;
                String msg = String.valueOf(ex.getMessage());
                callBack.onFailure(new HttpException(code, msg), msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
