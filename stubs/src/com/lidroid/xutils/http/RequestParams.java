// Stand-in for xUtils 2 (not served): the headers and body of a request for HttpUtils.send.
// Written from the app's callers (addHeader, setBodyEntity with an httpcore StringEntity).
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** read by HttpUtils */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** read by HttpUtils */
    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
