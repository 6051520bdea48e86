/*
 * Shows one category's paged encyclopedia articles in a list, with an optional image banner above
 * it. The category index comes from the "type" argument set by newInstance. The banner loads in
 * onCreate and again on pull-to-refresh. Articles reload from page 1 in onVisible and on refresh,
 * while load-more raises pageIndex and sets loadingMore so that showArticles appends instead of
 * replacing. After each page, showArticles compares the server's total count with the adapter's
 * item count to turn the no-more-data state on or off.
 */
package com.rendavan.hospital.fragment.encyclo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.encyclo.EncycloDetailsActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.adapter.encyclo.EncycloRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.encyclo.EncycloListModel;
import com.rendavan.hospital.model.home.BannerInfoModel;
import com.ms.banner.Banner;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import unnamed.Logger;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.BannerHolder;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;

public class EncycloArtListFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.encyclo_rlv)
    RecyclerView encycloRlv;
    @BindView(R.id.enc_refresh)
    SmartRefreshLayout encRefresh;
    @BindView(R.id.view_banner_line)
    View viewBannerLine;
    private List<String> bannerUrls = new ArrayList<>();
    private int pageSize = 10;
    private int pageIndex = 1;
    private List<EncycloListModel.PageListBean> pageList = new ArrayList<>();
    private boolean refreshing = false;
    /**
     * Set by the load-more listener before its request so that showArticles appends the page
     * instead of replacing the list; showArticles clears it after appending.
     */
    private boolean loadingMore;
    private EncycloRlvAdapter adapter;
    private int type;
    /**
     * Replaced with each banner response and read by the banner click listener, so a click at a
     * given position opens that entry's link URL.
     */
    private List<BannerInfoModel> bannerList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the view exists, yet its success handler uses mBanner and
        // viewBannerLine, which are set only once the layout is bound.
        loadBanner();
    }

    public static EncycloArtListFragment newInstance(int type) {
        EncycloArtListFragment fragment = new EncycloArtListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs arguments, so the instance should come from newInstance; getArguments() is null
        // otherwise.
        type = getArguments().getInt("type");
        sessionManager.init();
        return inflater.inflate(R.layout.fragment_encyclo_artlist, container, false);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initRefresh();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on every visibility change, with cache allowed, starting again from page 1.
        pageIndex = 1;
        loadArticles(true);
        Logger.logWarn(simpleName, "lazyLoad:" + type);
    }

    //加载文章列表数据
    private void loadArticles(boolean cache) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page_size", pageSize);
        httpParams.put("page_index", pageIndex);
        // classify_id is type + 1, so type 0 asks for classify_id 1.
        httpParams.put("classify_id", type + 1);
        // When refreshing is true, the callback is built with null instead of the activity.
        OkGoHttp.getInstance().GetEncyArtList(cache, httpParams, new JsonCallback<BaseResponse<EncycloListModel>>(refreshing ? null : activity) {
            @Override
            public void onSuccess(Response<BaseResponse<EncycloListModel>> response) {
                EncycloListModel model = response.body().data;
                showArticles(model);
            }

            @Override
            public void onError(Response<BaseResponse<EncycloListModel>> response) {
                // An error response that still has a body is handled as a success and its data is
                // shown; without a body only onFinish runs.
                if (response.body() != null) {
                    onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish stops both the refresh and the load-more animation whatever the
                // outcome; the null check covers a view that is no longer bound.
                if (null != encRefresh) {
                    encRefresh.finishRefresh();
                    encRefresh.finishLoadMore();
                }

            }
        });
    }

    private void loadBanner() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 3);
        OkGoHttp.getInstance().GetBannerInfo(httpParams, new JsonCallback<BaseResponse<List<BannerInfoModel>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerInfoModel>>> response) {
                // loadBanner runs again on every pull-to-refresh, so the old URLs are cleared
                // before this response's URLs are added.
                bannerUrls.clear();//避免重复添加
                List<BannerInfoModel> list = response.body().data;
                Logger.logWarn(simpleName, bannerUrls.size() + "");
                for (int i = 0; i < list.size(); i++) {
                    bannerUrls.add(list.get(i).getImg_url());
                }
                bannerList = list;
                // An empty list hides both the banner and its divider line; otherwise the line is
                // shown and setupBanner makes the banner visible.
                if (CommonUtil.isEmpty(list)) {
                    mBanner.setVisibility(View.GONE);
                    viewBannerLine.setVisibility(View.GONE);
                } else {
                    viewBannerLine.setVisibility(View.VISIBLE);
                    setupBanner(list);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<BannerInfoModel>>> response) {
                super.onError(response);
                if (response.body() != null) {
                    onSuccess(response);
                }
            }
        });
    }

    /**
     * 展示文章
     */
    private void showArticles(EncycloListModel model) {
        pageList = model.getPage_list();
        // Load-more appends the page to the adapter; otherwise the page replaces the adapter's
        // data, but only once initRecyclerView has created the adapter.
        if (loadingMore) {
            adapter.addData(pageList);
            loadingMore = false;
            encRefresh.finishLoadMore();
        } else if (null != adapter) {
            adapter.setNewData(pageList);
        }
        // Example: total_count 25 with pages of 10. After two pages the adapter holds 20 < 25, so
        // load-more stays enabled. The third page adds 5, giving 25 ≤ 25, and the footer switches
        // to no-more-data.
        if (model.getTotal_count() <= adapter.getData().size()) {
            if (encRefresh != null) {
                encRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (encRefresh != null) {
                encRefresh.setNoMoreData(false);
            }
        }
        if (null != encRefresh) {
            encRefresh.finishRefresh();
        }
    }


    //初始化列表
    private void initRecyclerView() {
        // The adapter starts with pageList as its initial data.
        adapter = new EncycloRlvAdapter(R.layout.item_encyclo_rlv, pageList);
        encycloRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        encycloRlv.setNestedScrollingEnabled(false);
        encycloRlv.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.divider_item_rlv_line));
        encycloRlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used to look up the clicked article's id, which is
                // passed to the details screen under "id".
                int id = EncycloArtListFragment.this.adapter.getData().get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                sharedHelper.startActivity(getActivity(), EncycloDetailsActivity.class, bundle);
            }
        });
    }

    //初始化刷新
    private void initRefresh() {

        encRefresh.setEnableOverScrollDrag(true);
        encRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The flag is set and the page advanced before the request so that showArticles
                // knows to append; page 2 follows page 1, and so on.
                loadingMore = true;
                pageIndex++;
                loadArticles(false);
            }
        });
        encRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, reloads the articles without cache and fetches the
                // banner again.
                pageIndex = 1;
                refreshing = true;
                loadArticles(false);
                loadBanner();
            }
        });

    }

    private void setupBanner(List<BannerInfoModel> bannerData) {
        mBanner.setVisibility(View.VISIBLE);
        if (null != mBanner) {
            // The offscreen page limit equals the number of banners, so every page stays loaded;
            // pages auto-advance every 5000 ms.
            mBanner.setAutoPlay(true).setOffscreenPageLimit(bannerData.size())
                    .setPages(bannerData, new HolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerHolder();
                        }
                    })
                    .setDelayTime(5000)
                    .setBannerStyle(1)
                    .setBannerAnimation(Transformer.Default)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            // The position indexes bannerList, which holds the same list passed to
                            // setPages.
                            bundle.putString("webUrl", bannerList.get(position).getLink_url());
                            sharedHelper.startActivity(activity, WebViewActivity.class, bundle);
                        }
                    })
                    .start();
            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // The banner auto-plays only between onStart and onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with the string "OkGoHttp" and those tagged with the
        // activity.
        OkGoHttp.getInstance().cancelTag("OkGoHttp");
        OkGoHttp.getInstance().cancelTag(activity);
    }
}
