// Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (library not served here):
// an HTTP failure with its status code (0 when no status came back).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
