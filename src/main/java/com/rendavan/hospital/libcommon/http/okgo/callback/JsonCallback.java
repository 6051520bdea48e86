/*
 * OkGo callback that sends each request with a bearer token, shows a loading dialog while the
 * request runs, parses the body as JSON into T and turns failures into toasts. onStart adds the
 * Authorization header and the tag and shows the dialog; convertResponse picks the target type;
 * onError maps the exception to a message; onFinish hides the dialog. The dialog exists only when
 * a non-null context was passed to the constructor.
 */
package com.rendavan.hospital.libcommon.http.okgo.callback;

import android.content.Context;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

import unnamed.AppContext;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.exception.HttpException;
import com.rendavan.hospital.libcommon.dialog.LoadingDialogCenter;
import unnamed.Logger;
import unnamed.PreferenceStore;
import com.lzy.okgo.exception.StorageException;

/**
 * <p>描述：通用的Json数据格式的callback</p>
 *
 */

public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Cached target type, set lazily by convertResponse from the subclass's generic argument.
     */
    private Type responseType;
    private Class<T> responseClass;
    private PreferenceStore sessionManager;

    private Context context;
    private LoadingDialogCenter loadingDialog;

    public JsonCallback(Context context) {
        // Uses the application context, so the token store does not depend on the caller's
        // context, which may be null.
        sessionManager = PreferenceStore.getInstance(AppContext.getContext());
        this.context = context;
        initLoadingDialog(context);
    }

    private void initLoadingDialog(Context context) {
        // With a null context no dialog is made, and onStart and onFinish skip it.
        if(context!=null && loadingDialog==null){
            loadingDialog=new LoadingDialogCenter(context,R.style.LoadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        String token = sessionManager.getAccessToken();
        Object trag;
        // The tag groups the request under its caller's context, or under a fixed string when
        // there is none.
        if(context==null){
            trag="OkGoHttp";
        }else{
            trag=context;
        }
        request.headers("Authorization",
                "Bearer " + token).tag(trag);
        if(loadingDialog!=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (responseType != null) {
            JsonConvert<T> converter = new JsonConvert<>(responseType);
            return converter.convertResponse(response);
        } else if (responseClass != null) {
            JsonConvert<T> converter = new JsonConvert<>(responseClass);
            return converter.convertResponse(response);
        } else {
            // Reads T from the subclass declaration; for example, new
            // JsonCallback<UserBean>(ctx){} yields UserBean. The cast needs such a parameterized
            // subclass, and the result is cached so later responses take the first branch.
            Type genType = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            responseType = type;
            JsonConvert<T> converter = new JsonConvert<>(type);
            return converter.convertResponse(response);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        Logger.logDebug("onError", "response.code:" + response.code()
                + "throwable.getMessage:" + throwable.getMessage()
                + "throwable:" + throwable);
        // Checks run in order, so an exception matching an earlier type gets that branch's
        // message.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            //网路异常
            ToastUtil.showToast(AppContext.getContext(), AppContext.getString(R.string.net_error));
        } else if (throwable instanceof SocketTimeoutException) {
            //请求超时
            ToastUtil.showToast(AppContext.getContext(), AppContext.getString(R.string.str_time_out));
        } else if (throwable instanceof StorageException) {
            //无SD卡
            ToastUtil.showToast(AppContext.getContext(), AppContext.getString(R.string.str_no_sd));
        } else if (throwable instanceof IllegalStateException) {
            String msg = throwable.getMessage();
            // These two server messages are silenced; any other IllegalStateException message is
            // shown as is.
            if (!msg.equals("当前暂无优惠券") && !msg.contains("默认值"))
                ToastUtil.showToast(AppContext.getContext(), throwable.getMessage());
        } else if (throwable instanceof HttpException) {
            int status = response.code();
            // Only 404 and 500 get their own strings; any other code, such as 401 or 503, shows
            // the generic connection-failure text.
            switch (status) {
                case 404:
                    //地址找不到
                    ToastUtil.showToast(AppContext.getContext(), AppContext.getString(R.string.str_no_error_catalog));
                    break;
                case 500:
                    //服务错误
                    ToastUtil.showToast(AppContext.getContext(), AppContext.getString(R.string.net_fuwu_error));
                    break;
                default:
                    ToastUtil.showToast(AppContext.getContext(), "连接失败，请稍后再试");
                    break;
            }
        } else if (throwable instanceof NumberFormatException) {
            //数据结构异常
            ToastUtil.showToast(AppContext.getContext(), "内部异常");
        } else if (throwable.getMessage() != null && throwable.getMessage().contains("Expected BEGIN_OBJECT")) {
            ToastUtil.showToast(AppContext.getContext(), "内部异常");
        } else {
            ToastUtil.showToast(AppContext.getContext(), throwable.getMessage());
        }

    }

    @Override
    public void onFinish() {
        // Runs after both success and error, and dismisses whatever onStart showed.
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
