/*
 * Base fragment that binds views with ButterKnife, runs subclass hooks at fixed lifecycle points
 * and tracks lazy-visibility flags. onViewCreated binds the view, calls initView, then sets
 * viewReady so the visibility dispatcher, which setUserVisibleHint also calls, can fire onVisible
 * or onInvisible; onDestroyView clears both flags so a rebuilt view starts over. reloadData is
 * called on its own path: when the fragment resumes while visible, is shown again after being
 * hidden, or is recreated from saved state. The title, exit-button and top-bar helpers read from
 * the root view stored in onViewCreated.
 */
package com.rendavan.hospital.libcommon.base.baseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.libcommon.utils.ToastUtil;

import unnamed.ActivityNavigator;
import unnamed.PreferenceStore;

/**
 * @desc Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * super.getClass() still returns the runtime class, so a subclass gets its own simple name
     * here, not "BaseFragment".
     */
    public final String simpleName = super.getClass().getSimpleName();
    protected Activity activity;
    protected PreferenceStore sessionManager;
    protected ActivityNavigator sharedHelper;

    private View rootView;
    private Unbinder unbinder;
    protected boolean viewReady = false;
    protected boolean dataLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; navigateToLogin later uses it as the
        // launch context.
        this.activity=(Activity)context;
        sessionManager=PreferenceStore.getInstance(context);
        sharedHelper = ActivityNavigator.getInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-null bundle means the fragment is being rebuilt from saved state, so its data is
        // loaded again.
        if (savedInstanceState != null) {
            reloadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        initView();

        // Set only after initView, so dispatchVisibility never calls onVisible before the views
        // are bound.
        viewReady = true;
        dispatchVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        // Clearing dataLoaded means the new view gets no onInvisible until onVisible has run for
        // it.
        dataLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onDestroy arrives without onViewCreated having bound any views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            reloadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is checked together with the resume state, so hiding the fragment, or
        // showing it while paused, reloads nothing.
        if (isVisible() && isResumed() && !hidden) {
            //通过FragmentTransaction重新显示时
            reloadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists; dispatchVisibility ignores that case and
        // onViewCreated repeats the check.
        dispatchVisibility();
    }

    private void dispatchVisibility() {
        if (!viewReady) {
            return;
        }
        // For example, in a pager the page swiped to gets onVisible and dataLoaded becomes true,
        // and the page swiped away then gets onInvisible; a page never shown gets no onInvisible.
        if (getUserVisibleHint()) {
            //用户可见
            onVisible();
            dataLoaded = true;
        } else {
            //用户不可见
            if (dataLoaded) {
                onInvisible();
            }
        }
    }
    
    public void setTitle(String title){
        // Needs a layout containing this id; before onViewCreated, rootView is still null.
        TextView text=rootView.findViewById(R.id.content_tv_title);
        text.setText(title);
    }

    public View getExitButton(){
        return rootView.findViewById(R.id.btn_exit);
    }

    public void setExitButtonVisible(boolean isvisble){
        View view=getExitButton();
        if(isvisble){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.INVISIBLE);
        }
    }
    public TextView getTopBarRightText(){
        return rootView.findViewById(R.id.tv_top_bar_right);
    }
    
    public void showToast(String text){
        ToastUtil.showToast(this.getContext(),text);
    }

    protected void navigateToLogin(){
        this.sharedHelper.startActivity(activity, LoginActivity.class, null);
    }

    /**
     * 用户可见时执行的操作
     */
    protected void onVisible() {

    }

    /**
     * 当界面初始化完成之后可调用的初始化方法(view & data)
     */
    protected void initView() {

    }

    /**
     * 界面恢复或重新显示时调用
     */
    protected void reloadData() {

    }

    /**
     * 用户不可见时执行的操作
     */
    protected void onInvisible() {

    }
}
