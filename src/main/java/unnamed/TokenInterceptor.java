/*
 * OkHttp interceptor that, for each request, looks up the access token in PreferenceStore and adds
 * a Bearer header before passing the request on.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求加上登录令牌（Authorization: Bearer accessToken）。回调已经设置了Authorization的请求不变，
 * 未登录（没有令牌）时也不加。
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") == null) {
            // The token is read per request, so a login or logout takes effect on the very next
            // call.
            String token = PreferenceStore.getInstance(AppContext.getContext()).getAccessToken();
            if (token != null && token.length() > 0) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
        }
        return chain.proceed(request);
    }
}
