/*
 * A string callback that shows a loading dialog for the length of a request, adds the stored
 * access token as a Bearer Authorization header, and turns failures into toasts. onStart shows the
 * dialog and sets the header and tag before the request is sent. onFinish dismisses the dialog,
 * and onError maps exception types to messages. Subclasses supply onSuccess.
 */
package com.rendavan.hospital.libcommon.http.okgo.callback;

import android.app.Activity;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.dialog.LoadingDialogCenter;
import unnamed.PreferenceStore;
import com.rendavan.hospital.libcommon.utils.ToastUtil;
import com.rendavan.hospital.libcommon.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class StringDialogCallback extends StringCallback {

    private String TAG = getClass().getSimpleName();

    private LoadingDialogCenter loadingDialogCenter;

    private Activity activity;

    public StringDialogCallback(Activity activity) {
        // With a null activity no dialog is created, and onStart and onFinish skip all dialog
        // work.
        initDialog(activity);
        this.activity = activity;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if(loadingDialogCenter != null && !loadingDialogCenter.isShowing()){
            loadingDialogCenter.show();
        }

        // The token is read from preferences on every start, so a token saved after this callback
        // was built is still used.
        PreferenceStore pm = PreferenceStore.getInstance(Utils.getContext());
        String token=pm.getAccessToken();


        // The tag is the activity's simple class name, so OkGoHttp.cancelTag called with that same
        // string cancels all of that screen's requests. A null activity falls back to "OkGoHttp".
        String tag = null;
        if(activity == null){
            tag = "OkGoHttp";
        }else{
            tag = this.activity.getClass().getSimpleName();
        }

        request.headers("Authorization", "Bearer "+token)
            .tag(tag);
    }


    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable e =  response.getException();
        if(e instanceof UnknownHostException
                || e instanceof ConnectException){
            ToastUtil.showToast(activity, Utils.getString(R.string.net_error));
        }
        else if (e instanceof SocketTimeoutException) {
            ToastUtil.showToast(activity, "网络连接超时");
        }
        else if (e instanceof StorageException) {
            ToastUtil.showToast(activity, "SD卡不存在或者没有权限");
        }
        else if (e instanceof IllegalStateException) {
            ToastUtil.showToast(activity, e.getMessage());
        }
        else if (e instanceof HttpException) {
            // Only 500 and 404 produce a toast; any other HTTP error code shows nothing.
            int code = response.code();
            switch (code){
                case 500:
                    ToastUtil.showToast(Utils.getContext(), Utils.getString(R.string.net_fuwu_error));
                    break;
                case 404:
                    ToastUtil.showToast(activity, "目录不存在");
                    break;
                default:
                    break;
            }
        }else {
            // Any exception not matched above shows its own message text.
            ToastUtil.showToast(activity, e.getMessage());
        }
    }

    @Override
    public void onFinish() {
        if(loadingDialogCenter != null && loadingDialogCenter.isShowing()){
            loadingDialogCenter.dismiss();
        }
    }

    private void initDialog(Activity activity){
        if(activity == null) return;
        // The dialog is created once per callback and cannot be dismissed by touching outside it.
        if(loadingDialogCenter == null){
            loadingDialogCenter = new LoadingDialogCenter(activity, R.style.LoadingDialog);
            loadingDialogCenter.setCanceledOnTouchOutside(false);
        }

    }
}
