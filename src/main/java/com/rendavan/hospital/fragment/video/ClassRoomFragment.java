/*
 * Presents a patient classroom screen: an auto-playing banner carousel above a paged article list
 * with two category tabs. Tab clicks, pull-down refresh and pull-up paging all call loadData with
 * the shared pageIndex and classifyIndex. Each response, or an ArticleListModel posted on
 * EventBus, is drawn by showData. The refreshing and loadingMore flags decide which activity the
 * callback gets and whether showData appends. Banner data comes from loadBanners on refresh or
 * from a BannerModel event, and tab titles come from a VideoClassifyEvent.
 */
package com.rendavan.hospital.fragment.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.activity.video.ArticleDetailsActivity;
import com.rendavan.hospital.adapter.video.ArticleListRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.home.BannerInfoModel;
import com.rendavan.hospital.model.video.ArticleListModel;
import com.rendavan.hospital.model.video.ClassifyModel;
import com.ms.banner.Banner;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import com.ms.banner.BannerConfig;
import unnamed.BannerHolder;
import unnamed.BannerModel;
import com.ms.banner.holder.BannerViewHolder;
import com.rendavan.hospital.event.VideoClassifyEvent;
import org.greenrobot.eventbus.EventBus;
import com.ms.banner.holder.HolderCreator;
import com.lzy.okgo.model.HttpParams;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 患者课堂
 */
public class ClassRoomFragment extends BaseFragment {
    @BindView(R.id.class_room_banner)
    Banner classBanner;

    @BindView(R.id.rlv_class_article)
    RecyclerView rlvClassArticle;

    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.lin_class_btn_one)
    LinearLayout linClassBtnOne;
    @BindView(R.id.lin_class_btn_two)
    LinearLayout linClassBtnTwo;
    @BindView(R.id.smart_refresh_class_room)
    SmartRefreshLayout refreshClass;
    /**
     * Set by pull-down refresh and cleared in showData; while set, loadData passes no activity to
     * its callback.
     */
    private boolean refreshing;
    /**
     * Set by pull-up and cleared by showData or by the error path; it makes showData append
     * instead of replace.
     */
    private boolean loadingMore;
    private ArticleListRlvAdapter adapter;
    /**
     * Image URLs of the current banners, cleared and rebuilt on each banner update.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    /**
     * 每页展示条数
     */
    private int pageSize = 10;
    /**
     * 当前页索引
     */
    private int pageIndex = 1;
    /**
     * 模块索引，向sever请求数据
     */
    public int classifyIndex = 1;
    private List<String> classifyNames = new ArrayList<>();
    /*文章列表*/
    private List<ArticleListModel.PageListBean> articles = new ArrayList<>();
    /*轮播图数据*/
    private List<BannerModel> banners = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_classroom, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop.
        classBanner.startAutoPlay();//开始轮播
    }

    @Override
    public void onStop() {
        super.onStop();
        classBanner.stopAutoPlay();//结束轮播
    }


    @Override
    protected void initView() {
        initRecycler();
        initRefresh();
    }

    @OnClick({R.id.lin_class_btn_one, R.id.lin_class_btn_two})
    public void onClick(View view) {
        // Each case highlights the tapped tab, greys the other and makes the tapped one
        // unclickable, so tapping the shown category again does not reload it; a switch restarts
        // at page one.
        switch (view.getId()) {
            case R.id.lin_class_btn_one:
                linClassBtnOne.setBackground(AppContext.getDrawable(R.drawable.bg_btn_record_shape_selecter));
                linClassBtnTwo.setBackground(AppContext.getDrawable(R.drawable.bg_btn_payment_shape_white));
                classifyIndex = 1;
                linClassBtnOne.setClickable(false);
                linClassBtnTwo.setClickable(true);
                tvTitleOne.setTextColor(AppContext.getColor(R.color.white));
                tvTitleTwo.setTextColor(AppContext.getColor(R.color.black));
                pageIndex = 1;
                loadData(true, classifyIndex);
                break;
            case R.id.lin_class_btn_two:
                linClassBtnTwo.setBackground(AppContext.getDrawable(R.drawable.bg_btn_record_shape_selecter));
                linClassBtnOne.setBackground(AppContext.getDrawable(R.drawable.bg_btn_payment_shape_white));
                classifyIndex = 2;
                linClassBtnOne.setClickable(true);
                linClassBtnTwo.setClickable(false);
                tvTitleTwo.setTextColor(AppContext.getColor(R.color.white));
                tvTitleOne.setTextColor(AppContext.getColor(R.color.black));
                pageIndex = 1;
                loadData(true, classifyIndex);
                break;
        }
    }

    @Subscribe
    public void onClassEvent(VideoClassifyEvent classifyModel) {
        // Only the first two classify entries are used, so the event's list needs at least two
        // items or get(1) throws; entry 0 labels the first tab and entry 1 the second.
        List<String> names = new ArrayList<>();
        List<ClassifyModel> classifyModelList = classifyModel.getClassifyModelList();
        names.add(classifyModelList.get(0).getName());
        names.add(classifyModelList.get(1).getName());
        classifyNames = names;
        tvTitleTwo.setText(classifyNames.get(1));
        tvTitleOne.setText(classifyNames.get(0));
    }

    @Subscribe
    public void onArticleEvent(ArticleListModel data) {
        // A posted page goes through the same showData path as a network response, so loadingMore
        // decides whether it is appended.
        articles = data.getPage_list();
        showData(data);
    }


    private void initRefresh() {
        //设置SmartRefreshLayout的下拉监听
        refreshClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page one and reloads the banners along with the articles.
                pageIndex = 1;
                refreshing = true;
                loadData(true, classifyIndex);
                loadBanners();
            }
        });
        refreshClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: while on page 2, a pull-up requests page 3; if that fails, onError
                // returns pageIndex to 2.
                loadingMore = true;
                pageIndex++;
                loadData(false, classifyIndex);
            }
        });
    }


    private void loadData(boolean first, int classIndex) {
        classifyIndex = classIndex;
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);//每页条数
        params.put("page_index", pageIndex);//页索引
        params.put("classify", classIndex);//分类
        // The type field is 1 for every list request made here, while classify carries the tab's
        // category as a number.
        params.put("type", 1);//类型
        // Refresh and load-more pass null to the callback, other loads pass the activity; first
        // comes from the caller, true for tab switches and refresh and false for paging.
        OkGoHttp.getInstance().GetVideoList(first, params, new JsonCallback<BaseResponse<ArticleListModel>>(loadingMore || refreshing ? null : activity) {
            @Override
            public void onSuccess(Response<BaseResponse<ArticleListModel>> response) {
                ArticleListModel data = response.body().data;
                articles = data.getPage_list();
                showData(data);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<ArticleListModel>> response) {
                // Handles this response exactly as onSuccess(...) does, so its data is shown too.
                onSuccess(response);
            }

            @Override
            public void onError(Response<BaseResponse<ArticleListModel>> response) {
                // Only a failed load-more is undone: the flag is cleared and the page index steps
                // back, so the next pull-up asks for the same page.
                if (loadingMore) {
                    loadingMore = false;
                    pageIndex--;
                    refreshClass.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and after error, so both indicators stop even when showData
                // was not reached.
                super.onFinish();
                refreshClass.finishLoadMore();
                refreshClass.finishRefresh();
            }
        });
    }

    /*显示文章列表内容*/
    private void showData(ArticleListModel data) {

        // A load-more page is appended to what the adapter holds; any other page replaces the
        // list.
        if (loadingMore) {
            loadingMore = false;
            refreshClass.finishLoadMore();
            adapter.addData(articles);
        } else {
            adapter.setNewData(articles);
        }
        int totalCount = data.getTotal_count(); //总数

        List<ArticleListModel.PageListBean> pageListBeans = adapter.getData();
        // Example with total_count 23 and ten per page: after pages 1 and 2 the adapter holds 20,
        // still below 23, so load-more stays open; page 3 brings it to 23 and the footer shows no
        // more data.
        if (totalCount <= pageListBeans.size()) {
            refreshClass.finishLoadMoreWithNoMoreData();//已加载全部数据时禁止上拉加载
        } else {
            refreshClass.setNoMoreData(false);
        }
        refreshing = false;
        refreshClass.finishRefresh();//当完成刷新后调用
        // When the server reports zero articles, paging is switched off and an empty view with a
        // message takes the list's place; any other count turns paging back on.
        if (data.getTotal_count() == 0) {
            refreshClass.setEnableLoadMore(false);
            adapter.setEmptyView(AppContext.createEmptyView("没有相关数据"));
        } else {
            refreshClass.setEnableLoadMore(true);
        }

    }

    private void initRecycler() {
        rlvClassArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvClassArticle.addItemDecoration(new LinearLayoutItemDecoration(
                getContext(), R.drawable.divider_item_rlv_line));
        rlvClassArticle.setNestedScrollingEnabled(false);
        adapter = new ArticleListRlvAdapter(R.layout.item_article_list, articles);
        rlvClassArticle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads from the fragment's adapter rather than the callback parameter; the row's
                // article id goes out as the "id" extra.
                bundle.putInt("id", ((ArticleListModel.PageListBean) ClassRoomFragment.this.adapter.getData().get(position)).getId());
                ActivityNavigator.getInstance().startActivity(getActivity(), ArticleDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Delivered on the main thread because it changes the banner views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerEvent(BannerModel bannerEvent) {

        bannerImageUrls.clear();
        List<BannerModel> bannerList = bannerEvent.getBannerList();
        for (int i = 0; i < bannerList.size(); i++) {
            bannerImageUrls.add(bannerList.get(i).getImgUrl());
        }
        banners = bannerList;
        // An empty list hides the carousel instead of starting it with no pages.
        if (CommonUtil.isEmpty(banners)) {
            classBanner.setVisibility(View.GONE);
        } else {
            showBanner(banners);
        }
    }

    private void showBanner(List<BannerModel> bannerList) {
        classBanner.setVisibility(View.VISIBLE);
        List<BannerInfoModel> bannerInfoModelList = new ArrayList<>();
        // Each BannerModel becomes a BannerInfoModel with only its image and link URLs, in the
        // same order, so carousel position i matches banners index i.
        for (int i = 0; i < bannerList.size(); i++) {
            BannerInfoModel infoModel = new BannerInfoModel();
            infoModel.setImg_url(bannerList.get(i).getImgUrl());
            infoModel.setLink_url(bannerList.get(i).getLinkUrl());
            bannerInfoModelList.add(infoModel);
        }
        // The offscreen limit equals the page count, so every banner page stays created; pages
        // change every 5000 ms and the indicator is centred.
        classBanner.setAutoPlay(true)
                .setOffscreenPageLimit(bannerInfoModelList.size())
                .setPages(bannerInfoModelList, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {

                        return new BannerHolder();
                    }
                })
                .setDelayTime(5000)
                .setBannerStyle(1)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int i) {
                        Bundle bundle = new Bundle();
                        // Both callers assign banners before calling showBanner, so the clicked
                        // position finds its link, which opens in WebViewActivity under the
                        // "webUrl" extra.
                        bundle.putString("webUrl", banners.get(i).getLinkUrl());
                        sharedHelper.startActivity(activity, WebViewActivity.class, bundle);
                    }
                })
                .start();
        classBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /*轮播图请求*/
    private void loadBanners() {
        HttpParams params = new HttpParams();
        // Banner requests ask for type 5 and pass no activity to the callback.
        params.put("type", 5);//轮播图类型
        // Whichever of onSuccess or onCacheSuccess handles the response, the banner list is
        // updated the same way.
        OkGoHttp.getInstance().GetBannerInfo(params, new JsonCallback<BaseResponse<List<BannerModel>>>(null) {

            @Override
            public void onSuccess(Response<BaseResponse<List<BannerModel>>> response) {
                // Handled like onBannerEvent: the URL list is rebuilt, banners is replaced, and an
                // empty result hides the carousel.
                List<BannerModel> data = response.body().data;
                bannerImageUrls.clear();
                for (int i = 0; i < data.size(); i++) {
                    bannerImageUrls.add(data.get(i).getImgUrl());
                }
                banners = data;
                if (CommonUtil.isEmpty(banners)) {
                    classBanner.setVisibility(View.GONE);
                } else {
                    showBanner(data);
                }

            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<List<BannerModel>>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }
}
