/*
 * Sends GET and JSON POST requests, each on a new thread, and hands the reply text to a
 * StringHttpResponseListener. postJson and get both go through request, which calls onStart first.
 * On the worker thread it sets the token header, writes any body as UTF-8 and reads the whole
 * answer as UTF-8 text. A status below 300 reads the normal stream. Any other status reads the
 * error stream, which is replaced by the status and reason phrase when empty. The connection is
 * disconnected in every case.
 */
package com.zalranex.dangjiang.partye.http;

import android.content.Context;

import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON requests over HttpURLConnection on a background thread. The listener's onStart runs on the
 * caller's thread before the request; onSuccess (status below 300) and onFailure (any other status,
 * or an IOException with status 0) arrive on the main thread. A non-null token goes out as the
 * header "Authorization: BasicAuth token".
 */
public class HttpUtil {

    private static HttpUtil instance;

    /**
     * Synchronized, so two threads calling it first at the same time still end up sharing one
     * instance.
     */
    public static synchronized HttpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public void postJson(String url, String json, String token, StringHttpResponseListener listener) {
        request("POST", url, json, token, listener);
    }

    public void get(String url, String token, StringHttpResponseListener listener) {
        request("GET", url, null, token, listener);
    }

    private void request(final String method, final String url, final String body, final String token,
                         final StringHttpResponseListener listener) {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    if (token != null) {
                        conn.setRequestProperty("Authorization", "BasicAuth " + token);
                    }
                    // Only postJson passes a body, so a GET never writes output or sets
                    // Content-Type.
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    int status = conn.getResponseCode();
                    if (status < 300) {
                        listener.sendSuccessMessage(status, read(conn.getInputStream()));
                    } else {
                        String content = read(conn.getErrorStream());
                        // An empty error body falls back to the status and the server's reason
                        // phrase, so a 404 with no body becomes for example "404 Not Found".
                        if (content.length() == 0) {
                            content = status + " " + conn.getResponseMessage();
                        }
                        listener.sendFailureMessage(status, content, new IOException("HTTP " + status));
                    }
                } catch (IOException e) {
                    // Failures with no HTTP answer, such as a refused connection, report status 0
                    // and the exception's text, so status 0 marks a failure without a response.
                    listener.sendFailureMessage(0, String.valueOf(e), e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream returns null when there is no error body, and this turns that case into
        // an empty string so the fallback above applies.
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
