/*
 * Base class for the app's activities. onCreate registers the activity with ActivityNavigator,
 * fetches the PreferenceStore and styles the status bar, and onDestroy undoes this. The int
 * overload of setContentView binds ButterKnife views and then calls the onViewsBound hook, so
 * subclasses must set their layout through it to get bindings. The rest are helpers for opening
 * activities, driving the shared top bar, showing toasts and showing or hiding one lazily created
 * loading dialog.
 */
package com.rendavan.hospital.libcommon.base.baseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.libcommon.utils.ToastUtil;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.rendavan.hospital.libcommon.dialog.LoadingDialogCenter;
import unnamed.PreferenceStore;
import com.gyf.barlibrary.ImmersionBar;

public class BaseActivity extends AppCompatActivity {

    /**
     * getClass() resolves to the runtime subclass, so className and TAG hold the concrete
     * activity's simple name.
     */
    public final String className = super.getClass().getSimpleName();
    // 辅助类
    protected PreferenceStore baseHelper;
    // 辅助类的另两个名称(与baseHelper是同一个对象)
    protected PreferenceStore userInfoManager, userManager;
    protected final String TAG = className;

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    protected LoadingDialogCenter loadingDialog;
    private Unbinder unbinder;

    @Override
    public void onRestoreInstanceState(Bundle saveInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(saveInstanceState, persistentState);
    }

    protected Bundle extraBundle = null;
    protected Bundle pendingBundle = null;
    protected Bundle resultBundle = null, bundle = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //指定多个Activity进行栈管理
        ActivityNavigator.getInstance().register(this);
        //获取辅助类
        baseHelper = PreferenceStore.getInstance(this);
        // All three fields refer to the same PreferenceStore instance.
        userInfoManager = userManager = baseHelper;
        ImmersionBar.with(this).statusBarColor(R.color.title_bg).statusBarDarkFont(true).init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is inflated, so the bound views exist; the Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        onViewsBound();
    }

    /**
     * 当ButterKnife完成对视图的绑定时调用
     */
    protected void onViewsBound() {
    }

    /**
     * 打开Activity
     *
     * @param targetActivity 目标Activity
     */
    protected void openActivity(Class<?> targetActivity, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开Activity并清空所有旧窗口
     *
     * @param targetActivity 目标Activity
     */
    protected void openActivityClearTop(Class<?> targetActivity, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With CLEAR_TOP, if the target already runs in this task, the activities above it are
        // closed and the intent goes to that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // 当前的Activity等同于被关闭
        this.finish();
    }

    /**
     * 打开Activity并关闭当前界面
     *
     * @param targetActivity 目标Activity
     */
    protected void openActivityAndClose(Class<?> targetActivity, @Nullable Bundle bundle) {
        this.openActivity(targetActivity, bundle);
        this.finish();
    }

    /**
     * 跳到登录界面
     * 携带参数:bundle
     */
    protected void gotoLogin(@Nullable Bundle bundle) {
        // Opens login without finishing the current activity.
        this.openActivity(LoginActivity.class, bundle);
    }

    /**
     * 设置窗口标题
     *
     * @param title 新标题
     */
    protected void setTopBarTitle(String title) {
        ((TextView) findViewById(R.id.content_tv_title)).setText(title);
    }
    /** View of exit button */
    protected View getExitButton() {
        return findViewById(R.id.btn_exit);
    }
    /** Bind default Close action to the exit button */
    protected void bindExitButton() {
        // The exit button simply finishes this activity.
        getExitButton().setOnClickListener(view -> BaseActivity.this.finish());
    }
    /** Set visibility of navigation btn */
    protected void setExitButtonVisible(boolean visible) {
        View btn = getExitButton();
        if (visible) {
            btn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its layout space.
            btn.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 设置右侧文字
     */
    protected void setRightText(String str) {
        TextView textView = this.getRightTextView();
        // The right text view is made visible each time text is set.
        textView.setVisibility(View.VISIBLE);
        textView.setText(str);
    }
    protected TextView getRightTextView() {
        return (TextView)findViewById(R.id.tv_top_bar_right);
    }
    /**
     * 显示右侧图片按钮
     */
    protected void showRightImageLayout() {
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.lin_btn_right_img);
        linearLayout.setVisibility(View.VISIBLE);
    }
    /** Image resource id in the right area */
    protected void setRightImageResource(int imgid) {
        ImageView imageView = (ImageView)findViewById(R.id.img_right_img);
        imageView.setImageResource(imgid);
    }
    protected LinearLayout getRightImageLayout() {
        return (LinearLayout)findViewById(R.id.lin_btn_right_img);
    }
    /**
     * 显示一个Toast
     *
     * @param message 显示文字
     */
    public void showToast(String message) {
        ToastUtil.showToast(this,message);
    }
    /**
     * 显示一个带图标的toast
     *
     */
    public void showToastWithIcon(String message,int drawableId) {
        Drawable icon = getResources().getDrawable(drawableId);
        ToastUtil.showImageToast(this,icon,message, 1000).show();
    }
    /**
     * Dismiss the styled loading dialog
     */
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Show the LoadingDialog
     */
    protected void showLoading() {
        // The dialog is built once and cannot be cancelled by touching outside it.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialogCenter(this, R.style.LoadingDialog);//在当前的activity中生成loading菊花
            loadingDialog.setCanceledOnTouchOutside(false);//触碰区域外不能取消进行
        }
        // Showing only when not already showing keeps repeated calls from re-showing the same
        // dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if a focused view has a window token, the soft keyboard is hidden;
        // the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy while the window still exists.
        dismissLoading();
        super.onDestroy();
        // The unbinder is null if setContentView(int) was never called.
        if (unbinder != null) {
            unbinder.unbind();
        }
        //StatusBar释放资源
        ImmersionBar.with(this).destroy();
        //取消请求
        OkGoHttp.getInstance().cancelTag(this);
        // Pairs with the register call in onCreate.
        ActivityNavigator.getInstance().unregister(this);
    }

}
