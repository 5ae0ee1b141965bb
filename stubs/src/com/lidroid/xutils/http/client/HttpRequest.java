// Stand-in for xUtils 2 (not served): only the HttpMethod enum that the app's callers name.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
