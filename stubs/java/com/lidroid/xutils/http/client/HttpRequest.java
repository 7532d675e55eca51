// Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (library not served here):
// only the method names HttpUtils hands on to xUtils 3.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
