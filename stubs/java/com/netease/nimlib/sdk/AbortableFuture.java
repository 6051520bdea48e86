// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the future a login returns.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
