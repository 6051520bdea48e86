// Stand-in for OkGo 3.x (com.lzy.okgo): a request with a body: a JSON text (upJson) or the params as form fields.
package com.lzy.okgo.request.base;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private String json;

    public BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        return upJson(jsonObject.toString());
    }

    /** POST or PUT. */
    protected abstract String method();

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else {
            // Params only become url-encoded fields; OkGo also takes files and then sends a
            // multipart body, which this stub cannot hold.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v == null ? "" : v);
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).method(method(), body);
    }
}
