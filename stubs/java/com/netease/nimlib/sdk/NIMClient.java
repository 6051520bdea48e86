// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): IM is not rebuilt; this only lets the app's code run.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No server is contacted: a login with an account and a token succeeds at once (status LOGINED),
 * logout returns to UNLOGIN, other requests succeed. Callbacks and status events come on the main
 * thread.
 */
public class NIMClient {

    private static StatusCode status = StatusCode.UNLOGIN;
    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context and options are ignored, and any non-null LoginInfo counts as logged in at once
     * without checking its account or token, whereas the SDK sets itself up from the options and
     * auto-logs in through its server.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            setStatus(StatusCode.LOGINED);
        }
    }

    public static StatusCode getStatus() {
        return status;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return (T) AUTH;
        } else if (service == AuthServiceObserver.class) {
            return (T) AUTH_OBSERVER;
        } else if (service == MixPushService.class) {
            return (T) MIX_PUSH;
        } else if (service == UserService.class) {
            return (T) USER;
        }
        // Only these four services are served here, and any other class throws, unlike the SDK,
        // which offers many more services.
        throw new IllegalArgumentException("no service " + service);
    }

    private static void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : new ArrayList<>(statusObservers)) {
            main.post(() -> observer.onEvent(code));
        }
    }

    /** A future whose callback gets the given answer on the main thread. */
    private static <T> AbortableFuture<T> answer(final T result, final int failCode) {
        return new AbortableFuture<T>() {
            @Override
            public void setCallback(RequestCallback<T> callback) {
                if (callback == null) {
                    return;
                }
                main.post(() -> {
                    if (failCode == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(failCode);
                    }
                });
            }
        };
    }

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            boolean ok = info != null && info.getAccount() != null && !info.getAccount().isEmpty()
                    && info.getToken() != null && !info.getToken().isEmpty();
            if (ok) {
                setStatus(StatusCode.LOGINED);
            }
            return answer(info, ok ? 0 : 302);
        }

        @Override
        public void logout() {
            setStatus(StatusCode.UNLOGIN);
        }
    };

    private static final AuthServiceObserver AUTH_OBSERVER = new AuthServiceObserver() {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) {
                statusObservers.add(observer);
            } else {
                statusObservers.remove(observer);
            }
        }
    };

    private static final MixPushService MIX_PUSH = new MixPushService() {
        @Override
        public InvocationFuture<Void> enable(boolean enable) {
            return answer(null, 0);
        }
    };

    private static final UserService USER = new UserService() {
        @Override
        public InvocationFuture<Void> updateUserInfo(Map<com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum, Object> fields) {
            return answer(null, 0);
        }
    };
}
