// Stand-in for OkGo 3.x (com.lzy.okgo): a request being built; execute() sends it through OkHttp 3.
package com.lzy.okgo.request.base;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    /** Milliseconds a stored answer stays usable; -1 = always. */
    protected long cacheTime = -1;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** The OkHttp request without headers and tag: url and method (and body). */
    protected abstract okhttp3.Request.Builder generateRequest();

    /** The url with the params as query string. */
    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return url;
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        return b.build().toString();
    }

    /** Sends the request; the callback hears of it on the main thread (onStart, [onCacheSuccess,] onSuccess or onError, onFinish). */
    public void execute(final Callback<T> callback) {
        OkGo.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                start(callback);
            }
        });
    }

    private void start(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        final okhttp3.Request request = builder.tag(tag).build();
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            client.dispatcher().executorService().execute(new Runnable() {
                @Override
                public void run() {
                    deliverCache(request, callback);
                    send(client, request, callback);
                }
            });
        } else {
            send(client, request, callback);
        }
    }

    private void send(OkHttpClient client, final okhttp3.Request request, final Callback<T> callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, callback, Response.<T>error(false, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                // Every non-2xx status is an error here, while OkGo 3 fails only on 404 and 5xx
                // and hands other codes to convertResponse.
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliver(call, callback, Response.<T>error(false, raw,
                            new HttpException("network error! http response code is " + raw.code())));
                    return;
                }
                try {
                    okhttp3.Response toConvert = raw;
                    String text = null;
                    MediaType type = raw.body().contentType();
                    if (cacheMode != CacheMode.NO_CACHE) {
                        text = raw.body().string();
                        toConvert = raw.newBuilder().body(ResponseBody.create(type, text)).build();
                    }
                    T body = callback.convertResponse(toConvert);
                    if (text != null) saveCache(request, type, text);
                    deliver(call, callback, Response.success(false, body, raw));
                } catch (Throwable t) {
                    deliver(call, callback, Response.<T>error(false, raw, t));
                }
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }

    // The cache: one file per url+params under the app's cache dir: the time saved, the media type, the body.

    private File cacheFile(okhttp3.Request request) {
        Application app = OkGo.getInstance().getContext();
        // Without OkGo.init this stub skips caching silently, while OkGo's getContext throws and
        // asks for init first.
        if (app == null) return null;
        // The key is method, url and params, and each entry is a file; OkGo keeps its cache in a
        // database under a cacheKey that defaults to the url with the params spliced in.
        String key = request.method() + " " + url + " " + params;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            File dir = new File(app.getCacheDir(), "okgo");
            dir.mkdirs();
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }

    private void saveCache(okhttp3.Request request, MediaType type, String text) {
        File f = cacheFile(request);
        if (f == null) return;
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write((System.currentTimeMillis() + "\n" + (type == null ? "" : type) + "\n" + text).getBytes("UTF-8"));
        } catch (IOException ignored) {
        }
    }

    private void deliverCache(okhttp3.Request request, final Callback<T> callback) {
        File f = cacheFile(request);
        if (f == null || !f.isFile()) return;
        try {
            byte[] data = new byte[(int) f.length()];
            try (FileInputStream in = new FileInputStream(f)) {
                int n = 0;
                while (n < data.length) n += in.read(data, n, data.length - n);
            }
            String[] parts = new String(data, "UTF-8").split("\n", 3);
            long saved = Long.parseLong(parts[0]);
            if (cacheTime != -1 && System.currentTimeMillis() - saved > cacheTime) return;
            okhttp3.Response raw = new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(MediaType.parse(parts[1]), parts[2])).build();
            final Response<T> response = Response.success(true, callback.convertResponse(raw), raw);
            OkGo.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(response);
                }
            });
        } catch (Throwable ignored) {
            // an unreadable or unconvertible stored answer is skipped; the network answer follows
        }
    }
}
