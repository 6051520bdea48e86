// Stand-in for OkGo 3.x (com.lzy.okgo): what a callback gets: the converted body or the failure.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean isFromCache, T body, okhttp3.Response rawResponse) {
        Response<T> r = new Response<>();
        r.body = body;
        r.rawResponse = rawResponse;
        return r;
    }

    public static <T> Response<T> error(boolean isFromCache, okhttp3.Response rawResponse, Throwable exception) {
        Response<T> r = new Response<>();
        r.rawResponse = rawResponse;
        r.exception = exception;
        return r;
    }

    /** The HTTP status; -1 when no answer came. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
