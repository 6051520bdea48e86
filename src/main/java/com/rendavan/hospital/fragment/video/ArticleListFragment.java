/*
 * Shows a paged list of articles for one category, asking the server for ten per page and adding
 * further pages when the user pulls up. A page arrives either from this fragment's own request or
 * as an ArticleListModel posted on EventBus. Both routes set pageList and go through showData,
 * which appends or replaces depending on loadingMore. A RefreshEvent restarts the list from page
 * one for category 1 or 2. The EventBus registration made when the view is created is dropped when
 * the view is destroyed.
 */
package com.rendavan.hospital.fragment.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.video.ArticleDetailsActivity;
import com.rendavan.hospital.adapter.video.ArticleListRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.video.ArticleListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityNavigator;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.model.HttpParams;
import unnamed.Logger;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import unnamed.RefreshEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 文章列表
 */
@Deprecated
public class ArticleListFragment extends BaseFragment {
    @BindView(R.id.rlv_article)
    RecyclerView rlvArticle;
    @BindView(R.id.art_smart_refresh)
    SmartRefreshLayout artRefreshLayout;
    private ArticleListRlvAdapter adapter;
    /**
     * Reassigned to each newly received page, so it holds only the latest page; the adapter's own
     * list holds everything shown.
     */
    private List<ArticleListModel.PageListBean> pageList = new ArrayList<>();
    /**
     * 每页展示条数
     */
    private int pageSize = 10;
    /**
     * 当前页索引
     */
    private int pageIndex = 1;
    /**
     * Set by a pull-up and cleared when that page is shown or fails; while set, showData appends
     * and onError rolls the page index back.
     */
    private boolean loadingMore;
    /**
     * 模块索引，向sever请求数据
     */
    private int classify;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView pairs one registration with each
        // created view; EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_article_list, container, false);
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    private void initRecycler() {
        rlvArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvArticle.addItemDecoration(new LinearLayoutItemDecoration(
                getContext(), R.drawable.divider_item_rlv_line));
        rlvArticle.setNestedScrollingEnabled(false);
        adapter = new ArticleListRlvAdapter(R.layout.item_article_list, pageList);
        rlvArticle.setAdapter(adapter);
        //item点击事件
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            // The clicked row's article id is read from the adapter's data at that position and
            // passed as the "id" extra.
            bundle.putInt("id", ((ArticleListModel.PageListBean) adapter.getData().get(position)).getId());
            ActivityNavigator.getInstance().startActivity(getActivity(), ArticleDetailsActivity.class, bundle);
        });
        initRefresh();
    }

    private void showData(ArticleListModel data) {
        // A load-more page is appended and its footer stopped; any other page replaces the whole
        // list.
        if (loadingMore) {
            loadingMore = false;
            artRefreshLayout.finishLoadMore();
            adapter.addData(pageList);
        } else {
            adapter.replaceData(pageList);
        }

        int totalCount = data.getTotal_count(); //总数
        List<ArticleListModel.PageListBean> pageListBeans = adapter.getData();
        Logger.resetLogger("pageListBeans:" + pageListBeans.size());
        // Example with total_count 25 and ten per page: after page 1 the adapter holds 10, so 25 >
        // 10 keeps load-more open; after page 3 it holds 25 and the footer switches to no more
        // data.
        if (totalCount <= pageListBeans.size()) {
            artRefreshLayout.finishLoadMoreWithNoMoreData();//已加载全部数据时禁止上拉加载
        } else {
            artRefreshLayout.setNoMoreData(false);
        }
    }

    /*
     *上拉加载更多
     */
    private void initRefresh() {
        // Pull-down refresh is off here, so new content comes only from pull-up paging or from a
        // RefreshEvent.
        artRefreshLayout.setEnableRefresh(false);
        artRefreshLayout.setEnableOverScrollDrag(true);
        artRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before the request so loadData sends the next page;
                // onError steps it back if that request fails.
                pageIndex++;
                loadingMore = true;
                loadData(classify);
            }
        });

    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // The index is reset even when the event is not a refresh or its index is neither 0 nor 1,
        // and in those cases nothing is loaded.
        pageIndex = 1;
        Logger.resetLogger("onEvent" + event);
        if (event.isRefresh()) {
            // Tab index 0 maps to category 1 and tab index 1 to category 2.
            switch (event.getIndex()) {
                case 0:
                    loadData(1);
                    break;
                case 1:
                    loadData(2);
                    break;

            }

        }
    }

    @Subscribe
    public void onEvent(ArticleListModel data) {
        // A posted page takes the same showData path as a network response, so loadingMore decides
        // whether it is appended.
        pageList = data.getPage_list();
        showData(data);
    }


    private void loadData(int index) {
        // Remembered so that a later pull-up pages through the same category.
        classify = index;
        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);//每页条数
        params.put("page_index", pageIndex);//页索引
        params.put("classify", String.valueOf(index));//分类
        // During a load-more the callback gets null; for any other load it gets the hosting
        // activity.
        OkGoHttp.getInstance().GetVideoList(false, params, new JsonCallback<BaseResponse<ArticleListModel>>(loadingMore ? null : activity) {
            @Override
            public void onSuccess(Response<BaseResponse<ArticleListModel>> response) {
                ArticleListModel data = response.body().data;
                pageList = data.getPage_list();
                showData(data);
            }

            @Override
            public void onError(Response<BaseResponse<ArticleListModel>> response) {
                super.onError(response);
                if (loadingMore) {
                    loadingMore = false;
                    // Example: a failed request for page 3 resets pageIndex to 2, so the next
                    // pull-up asks for page 3 again.
                    pageIndex--;
                    artRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
