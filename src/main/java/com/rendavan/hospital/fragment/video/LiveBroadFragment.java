/*
 * Shows a two-column grid of live-broadcast items under an auto-playing banner carousel. The grid
 * is filled page by page from a server request. Pull-down resets to page one and replaces the
 * list, and pull-up asks for the next page and appends it. The refresh and load-more listeners set
 * pageIndex and the isRefreshing/isLoadingMore flags before calling loadPageList, and showPageList
 * reads those flags to choose replace or append and uses total_count to decide whether more pages
 * remain. Banner data come from loadBanners on refresh or from an EventBus event, and list data
 * can also arrive as an EventBus event, both only between register in onCreateView and unregister
 * in onDestroyView.
 */
package com.rendavan.hospital.fragment.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.activity.video.LiveDetailsActivity;
import com.rendavan.hospital.adapter.video.LiveRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.GridLayoutItemDecoration;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.home.BannerInfoModel;
import com.rendavan.hospital.model.video.LiveRlvModel;
import com.ms.banner.Banner;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.ms.banner.Transformer;
import unnamed.BannerHolder;
import com.ms.banner.holder.BannerViewHolder;
import org.greenrobot.eventbus.EventBus;
import com.ms.banner.holder.HolderCreator;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LiveBroadFragment extends BaseFragment {

    @BindView(R.id.live_banner)
    Banner liveBanner;
    @BindView(R.id.live_rlv)
    RecyclerView rlvLive;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout liveRefresh;
    /**
     * Image URLs of the latest banner update, cleared and rebuilt in full on every update.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Backing list given to the adapter at construction; onEvent later points it at the event's
     * list.
     */
    private List<LiveRlvModel.PageListBean> pageList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Pages are 1-based: a refresh sets 1, then two load-mores request page_index 2 and 3, each
     * asking for 10 items.
     */
    private int pageIndex = 1;
    /**
     * These two flags are set before a request and cleared when its result is handled; they decide
     * append versus replace and whether the callback receives the activity or null.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private LiveRlvAdapter adapter;
    /**
     * Latest banner models, indexed by click position to find the link, so it must match the pages
     * last given to the banner.
     */
    private List<BannerInfoModel> bannerInfoList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so a recreated view registers again
        // without a duplicate subscription.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        rlvLive.setNestedScrollingEnabled(false);
        rlvLive.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rlvLive.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.drvider_item_live_white_rlv));
        // The adapter starts out wrapping pageList; later loads change its data through
        // setNewData, addData or replaceData.
        adapter = new LiveRlvAdapter(R.layout.item_live_rlv, pageList);
        rlvLive.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is read from the adapter's current data at the clicked position and
                // passed to the details screen under the key "id".
                bundle.putInt("id", ((LiveRlvModel.PageListBean) LiveBroadFragment.this.adapter.getData().get(position)).getId());
                sharedHelper.startActivity(
                        activity,
                        LiveDetailsActivity.class,
                        bundle);
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        liveRefresh.setEnableOverScrollDrag(true);
        //上拉加载
        liveRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before the request, so the request asks for the page after
                // the last one loaded.
                pageIndex++;
                isLoadingMore = true;
                loadPageList(false);
            }
        });
        //下拉刷新
        liveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and reloads the banners alongside the list.
                pageIndex = 1;
                isRefreshing = true;
                loadPageList(true);
                loadBanners();
            }
        });

    }

    /**
     * 网络请求获取列表数据
     */
    private void loadPageList(boolean isCache) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page_size", pageSize);
        httpParams.put("page_index", pageIndex);
        // The type value 2 is fixed for this list.
        httpParams.put("type", 2);
        // The activity is passed to the callback only for a load that is neither a refresh nor a
        // load-more; during those two it receives null.
        OkGoHttp.getInstance().GetVideoList(isCache, httpParams, new JsonCallback<BaseResponse<LiveRlvModel>>(!isLoadingMore && !isRefreshing ? activity : null) {

            @Override
            public void onSuccess(Response<BaseResponse<LiveRlvModel>> response) {
                // With no body the flags are cleared here so the next request is not treated as an
                // append; the indicators are still stopped in onFinish.
                if (response.body() == null) {
                    isLoadingMore = false;
                    isRefreshing = false;
                    return;
                }
                LiveRlvModel liveRlvModel = response.body().data;
                showPageList(liveRlvModel);
            }


            // Errors reuse the success path, which skips a response that has no body.
            @Override
            public void onError(Response<BaseResponse<LiveRlvModel>> response) {
                onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish stops both indicators whatever the outcome, since either gesture may
                // have started the request.
                liveRefresh.finishRefresh();
                liveRefresh.finishLoadMore();
            }
        });
    }

    private void showPageList(LiveRlvModel liveRlvModel) {
        // A total of zero shows the empty view and turns off load-more; any other total turns it
        // back on.
        if (liveRlvModel.getTotal_count() == 0) {
            adapter.setEmptyView(AppContext.createEmptyView("没有相关数据"));
            liveRefresh.setEnableLoadMore(false);
        } else {
            liveRefresh.setEnableLoadMore(true);
        }
        // A load-more appends the page and clears its flag; any other load replaces the whole
        // list.
        if (isLoadingMore) {
            adapter.addData(liveRlvModel.getPage_list());
            liveRefresh.finishLoadMore();
            isLoadingMore = false;
        } else {
            adapter.setNewData(liveRlvModel.getPage_list());
        }
        // Compares the server total with the items now held: with total 25, pages of 10 leave 10
        // and 20 items, which keep load-more open, and the third page brings 25, which marks no
        // more data.
        if (liveRlvModel.getTotal_count() <= adapter.getData().size()) {
            //没有更多数据
            liveRefresh.finishLoadMoreWithNoMoreData();
        } else {
            liveRefresh.setNoMoreData(false);
        }

        // Both branches end the refresh indicator and clear the refresh flag.
        liveRefresh.finishRefresh();
        isRefreshing = false;
    }

    /**
     * banner更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerEvent(BannerInfoModel bannerModel) {
        Logger.logDebug(simpleName,"接收到了");
        bannerImages.clear();
        List<BannerInfoModel> bannerList = bannerModel.getBannerInfoModelList();
        for (int i = 0; i < bannerList.size(); i++) {
            bannerImages.add(bannerList.get(i).getImg_url());
        }
        bannerInfoList = bannerList;
        // An empty banner list hides the carousel instead of starting it.
        if (CommonUtil.isEmpty(bannerInfoList)) {
            liveBanner.setVisibility(View.GONE);
        } else {
            liveBanner.setVisibility(View.VISIBLE);
            showBanner(bannerList);
        }
    }

    private void showBanner(List<BannerInfoModel> bannerList) {
        // Visibility is set here too because loadBanners calls this method without making the
        // banner visible first.
        liveBanner.setVisibility(View.VISIBLE);
        liveBanner
                .setAutoPlay(true)
                .setOffscreenPageLimit(bannerList.size())
                .setPages(bannerList, new HolderCreator<BannerViewHolder>() {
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
                        Bundle args = new Bundle();
                        // The clicked position indexes bannerInfoList, and its link URL opens in a
                        // web view under the key "webUrl".
                        args.putString("webUrl", bannerInfoList.get(position).getLink_url());
                        sharedHelper.startActivity(activity, WebViewActivity.class, args);
                    }
                })
                .start();
        liveBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 列表更新数据
     */
    @Subscribe
    public void onEvent(LiveRlvModel liveRlvModel) {
        Logger.logWarn(simpleName,"onEvent接收到了");
        // The event's list replaces both pageList and the adapter data; pageIndex and the two
        // flags are left as they were.
        pageList = liveRlvModel.getPage_list();
        adapter.replaceData(pageList);
        // No-more data is set only when the list covers the total; unlike showPageList this never
        // clears that state.
        if (pageList.size() >= liveRlvModel.getTotal_count()) {
            liveRefresh.finishLoadMoreWithNoMoreData();
        }
        if (liveRlvModel.getTotal_count() == 0) {
            adapter.setEmptyView(AppContext.createEmptyView("没有找到相关数据"));
        }

    }

    @Override
    public void onStart() {
        // Auto-play runs only while the fragment is started and is stopped again in onStop.
        super.onStart();
        //开始轮播
        liveBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        liveBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网络请求获取banner
     */
    private void loadBanners() {
        HttpParams httpParams = new HttpParams();
        // The banner request uses the fixed type 4 and passes null to the callback.
        httpParams.put("type", 4);
        OkGoHttp.getInstance().GetBannerInfo(httpParams, new JsonCallback<BaseResponse<List<BannerInfoModel>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerInfoModel>>> response) {
                if (response.body() == null) {
                    return;
                }
                List<BannerInfoModel> bannerInfoModelList = response.body().data;
                // Rebuilds the same banner state as onBannerEvent; an empty result hides the
                // carousel.
                bannerImages.clear();
                for (int i = 0; i < bannerInfoModelList.size(); i++) {
                    bannerImages.add(bannerInfoModelList.get(i).getImg_url());
                }
                bannerInfoList = bannerInfoModelList;
                if (CommonUtil.isEmpty(bannerInfoList)) {
                    liveBanner.setVisibility(View.GONE);
                } else {
                    showBanner(bannerInfoModelList);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<BannerInfoModel>>> response) {
                super.onError(response);
                Logger.logWarn(simpleName,"走进来了");
                // Errors reuse the success path, which skips a response that has no body.
                onSuccess(response);
            }
        });
    }


}
