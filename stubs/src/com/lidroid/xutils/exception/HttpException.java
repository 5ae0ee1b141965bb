// Stand-in for xUtils 2 (not served): the error that RequestCallBack.onFailure gets.
// Written from the app's callers, which read getExceptionCode() (the HTTP status, e.g. 416).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /** HTTP status code, or 0 when the request did not get an answer */
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
