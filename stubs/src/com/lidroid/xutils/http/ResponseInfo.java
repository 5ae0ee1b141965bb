// Stand-in for xUtils 2 (not served): what RequestCallBack.onSuccess gets.
// Written from the app's callers, which read the public field result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** the answer: the body as a String for send(), the saved File for download() */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
