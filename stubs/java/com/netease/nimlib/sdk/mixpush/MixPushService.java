// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.mixpush): vendor push switch (see NIMClient).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> enable(boolean enable);
}
