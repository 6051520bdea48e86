// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the result of an asynchronous call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
