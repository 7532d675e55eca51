// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams (library not served here):
// keeps the body parameters; HttpUtils hands them on to xUtils 3.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }
}
