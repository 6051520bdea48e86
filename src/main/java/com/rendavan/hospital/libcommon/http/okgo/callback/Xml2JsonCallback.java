/*
 * Abstract OkGo callback that holds the session store, the caller's context, a Gson instance and a
 * loading dialog built only when the context is non-null. It overrides no request hooks, so header
 * setup, parsing and showing the dialog are left to subclasses.
 */
package com.rendavan.hospital.libcommon.http.okgo.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.rendavan.hospital.R;

import unnamed.AppContext;
import com.lzy.okgo.callback.AbsCallback;
import com.rendavan.hospital.libcommon.dialog.LoadingDialogCenter;
import unnamed.PreferenceStore;

/**
 * <p>描述：通用的Json数据格式的callback</p>
 */
public abstract class Xml2JsonCallback<T> extends AbsCallback<T> {
    private PreferenceStore sessionManager;
    /**
     * Package-private Gson parser that subclasses in this package can reuse.
     */
    Gson gson = new Gson();

    private Context context;
    private LoadingDialogCenter loadingDialog;

    public Xml2JsonCallback(Context context) {
        sessionManager = PreferenceStore.getInstance(AppContext.getContext());
        this.context = context;
        initLoadingDialog(context);
    }

    private void initLoadingDialog(Context context) {
        if(context!=null && loadingDialog==null){
            loadingDialog=new LoadingDialogCenter(context,R.style.LoadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

}
