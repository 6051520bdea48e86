/*
 * Shows a tabbed content screen whose tabs come from a server category list. onCreate starts the
 * request before any view exists, and initView later builds the pager over the current tab list.
 * The response can therefore land before or after the adapter is made, and both orders end with
 * the adapter holding the latest list. The tab bar is fixed for one to three tabs and scrolls
 * otherwise. A failed load with no tabs shows an error panel whose button retries, and a session
 * flag records whether this screen is active.
 */
package com.rendavan.hospital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.encyclo.EncycloPagerAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.encyclo.TabTitleModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.Logger;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 科普
 */

public class EncycloFragment extends BaseFragment {


    @BindView(R.id.encyclo_tab)
    TabLayout encycloTab;
    @BindView(R.id.encyclo_viewpager)
    ViewPager encycloViewPager;
    @BindView(R.id.empty_view)
    EmptyRelativeLayout emptyView;


    private EncycloPagerAdapter pagerAdapter;
    /**
     * Starts empty so setupViewPager has a list even when no response has arrived yet. onSuccess
     * replaces this reference rather than filling it, which is why it also pushes the new list to
     * the adapter.
     */
    private List<TabTitleModel> tabTitles = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTabTitles();
        // Set here and again in onResume, and cleared in onStop.
        sessionManager.setEncycloActive(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_encyclo, container, false);
    }

    @Override
    protected void initView() {
        setupViewPager();
        initTitle();
    }

    private void initTitle() {
        setTitle(AppContext.getString(R.string.fe_ency_clo));
        setExitButtonVisible(false);

    }


    /**
     * Sends the category request with no query parameters. Cached and network results both go
     * through onSuccess, so a cached list can be shown first and then replaced by the network one.
     */
    private void loadTabTitles() {
        HttpParams params = new HttpParams();
        OkGoHttp.getInstance()
                .GetEncyClassfiy(params, new JsonCallback<BaseResponse<List<TabTitleModel>>>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<TabTitleModel>>> response) {
                        emptyView.hide();
                        List<TabTitleModel> data = response.body().data;
                        // Assigns the server list itself; a null data field becomes an empty list.
                        tabTitles = data != null ? data : new ArrayList<TabTitleModel>();
                        // The adapter is still null when the response arrives before initView has
                        // run; setupViewPager then picks up the replaced tabTitles itself.
                        if (pagerAdapter != null) {
                            pagerAdapter.setTabTitles(tabTitles);
                        }
                        // Example: 3 tabs gives MODE_FIXED, while 4 tabs or an empty list gives
                        // MODE_SCROLLABLE.
                        if (!CommonUtil.isEmpty(tabTitles) && tabTitles.size() <= 3) {
                            encycloTab.setTabMode(TabLayout.MODE_FIXED);
                        } else {
                            encycloTab.setTabMode(TabLayout.MODE_SCROLLABLE);

                        }

                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<List<TabTitleModel>>> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<TabTitleModel>>> response) {
                        super.onError(response);
                        // The error panel appears only when nothing has been loaded, so a network
                        // failure after a cached list keeps those tabs on screen. The retry button
                        // calls loadTabTitles again.
                        if (tabTitles.size() <= 0) {
                            emptyView.showError();
                            emptyView.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(View view) {
                                    loadTabTitles();
                                }
                            });
                        }
                    }
                });


    }

    /**
     * Must run after the views are bound; setupWithViewPager builds the tabs from the adapter's
     * pages.
     */
    private void setupViewPager() {
        pagerAdapter = new EncycloPagerAdapter(tabTitles, getChildFragmentManager());
        encycloViewPager.setAdapter(pagerAdapter);
        encycloTab.setupWithViewPager(encycloViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logWarn(simpleName, "onResume");
        // Sets the flag again because onStop clears it, so coming back from the background marks
        // the screen active once more.
        sessionManager.setEncycloActive(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        sessionManager.setEncycloActive(false);
    }
}
