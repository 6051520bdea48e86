/*
 * Hosts a two-tab video screen, live broadcasts and a classroom, in a view pager. initView sets
 * the title, builds the tabs and then starts five requests. The results are not shown here; each
 * is wrapped and posted on the default EventBus, where subscribers tell them apart by event class.
 * Every callback treats a cached response like a network one, so a subscriber receives an event
 * for each delivery, from cache or network. The child fragments are created once with this
 * fragment and handed out by index through TabPagerAdapter.
 */
package com.rendavan.hospital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.fragment.video.ClassRoomFragment;
import com.rendavan.hospital.fragment.video.LiveBroadFragment;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.MainViewPager;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.home.BannerInfoModel;
import com.rendavan.hospital.model.video.ArticleListModel;
import com.rendavan.hospital.model.video.ClassifyModel;
import com.rendavan.hospital.model.video.LiveRlvModel;

import java.util.List;

import unnamed.BannerModel;
import com.rendavan.hospital.event.VideoClassifyEvent;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.Logger;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.view_fragment_viewpager)
    MainViewPager viewPager;
    @BindView(R.id.view_fragment_tab)
    TabLayout tabLayout;
    //TAB页面标题
    private final int[] tabTitles = {R.string.live_broad, R.string.class_room};
    //各个页面的fragment，ViewPager fragment集合
    private Fragment[] tabFragments = {new LiveBroadFragment(), new ClassRoomFragment()};

    //成员pagerDapter，即viewPager的adapter
    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the tab to start on, passed to the pager when the tabs are built.
     */
    protected int currentTab = 0;

    private View rootView;
    /**
     * Both list requests share these values, so each asks for only the first page of up to ten
     * items; nothing in this class changes them.
     */
    private int pageSize=10;
    private int pageIndex=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);

        return rootView;
    }

    @Override
    protected void initView() {
        // The tabs are built before loading begins, so the pager already holds its child fragments
        // when the requests are sent.
        initTitle();
        initTabs();
        loadAllData();
    }

    private void initTitle() {
        setTitle(AppContext.getString(R.string.video_title));
        setExitButtonVisible(false);
    }

    private void initTabs() {
        Logger.debug(simpleName, "initView");
        pagerAdapter = new VideoFragment.TabPagerAdapter(getChildFragmentManager());
        viewPager.setCurrentItem(currentTab);
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page; the adapter supplies no page titles, so the tabs get
        // their look from the custom views set next.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Must come after setupWithViewPager, because getTabAt returns tabs only once they have
        // been created from the adapter.
        setupTabViews(tabLayout, getLayoutInflater());
        Logger.debug(simpleName, "tabPosition" + tabLayout.getSelectedTabPosition());


    }


    /**
     * Gives tab 0 and tab 1 each their own layout; with tabTitles holding two entries there are
     * exactly these two tabs.
     */
    private void setupTabViews(TabLayout tabLayout, LayoutInflater inflater) {


        tabLayout.getTabAt(0).setCustomView(inflater.inflate(R.layout.layout_video_tab_left, null));
        tabLayout.getTabAt(1).setCustomView(inflater.inflate(R.layout.layout_video_tab_right, null));


    }

    @Override
    protected void reloadData() {
        Logger.debug(simpleName, "loadData()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs; resuming triggers no reload.
        if (isVisible()) {
            Logger.debug(simpleName, "onResume+isVisible");

        }
    }


    /**
     * Returns the prebuilt fragments rather than new ones, and takes its count from tabTitles, so
     * the two arrays must keep the same length and order.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0..1 would fall outside tabFragments, but the pager only asks for
            // positions below getCount.
            return tabFragments[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }


    }


    //加载数据
    private void loadAllData() {
        // The four calls start their requests one after another without waiting, so responses may
        // arrive in any order.
        loadClassify();
        loadArticles();
        loadLiveBroad();
        loadBannersAndCategories();
    }

    private void loadBannersAndCategories() {

        HttpParams params = new HttpParams();
        // The two banner requests differ only in type and in the event they post: type 4 results
        // are wrapped in a BannerInfoModel and type 5 results in a BannerModel.
        params.put("type", 4, new boolean[0]);
        OkGoHttp.getInstance().GetBannerInfo(params, new JsonCallback<BaseResponse<List<BannerInfoModel>>>(activity) {

            @Override
            public void onSuccess(Response<BaseResponse<List<BannerInfoModel>>> response) {
                List<BannerInfoModel> models = response.body().data;
                BannerInfoModel bannerInfoModel = new BannerInfoModel();
                bannerInfoModel.setBannerInfoModelList(models);
                EventBus.getDefault().post(bannerInfoModel);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<List<BannerInfoModel>>> response) {
                // A cached response goes through the same path as a network one, so subscribers
                // cannot tell the two apart.
                onSuccess(response);
            }
        });

        HttpParams mparams = new HttpParams();
        mparams.put("type", 5, new boolean[0]);
        OkGoHttp.getInstance().GetBannerInfo(mparams, new JsonCallback<BaseResponse<List<BannerModel>>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerModel>>> response) {
                List<BannerModel> models = response.body().data;
                BannerModel categoryEvent = new BannerModel();
                categoryEvent.setBannerList(models);
                EventBus.getDefault().post(categoryEvent);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<List<BannerModel>>> response) {
                onSuccess(response);
            }
        });

    }

    /**
     * 获取直播官
     */
    private void loadLiveBroad() {

        HttpParams httpParams = new HttpParams();
        httpParams.put("page_size", pageSize, new boolean[0]);
        httpParams.put("page_index", pageIndex, new boolean[0]);
        // Type 2 selects this list; its result is posted as a LiveRlvModel, while the article
        // request below uses type 1 with classify 1 and posts an ArticleListModel.
        httpParams.put("type", 2, new boolean[0]);
        OkGoHttp.getInstance().GetVideoList(true,httpParams, new JsonCallback<BaseResponse<LiveRlvModel>>(activity) {

            @Override
            public void onSuccess(Response<BaseResponse<LiveRlvModel>> response) {
                LiveRlvModel listModel = response.body().data;
                EventBus.getDefault().post(listModel);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<LiveRlvModel>> response) {
                Logger.debug(simpleName, "getLiveBroadDataonCacheSuccess");
                onSuccess(response);
            }
        });
    }

    /**
     * 视频分类
     */
    private void loadClassify() {
        // No parameters are added to the classify request; its list is wrapped in a
        // VideoClassifyEvent before posting.
        HttpParams httpParams = new HttpParams();

        OkGoHttp.getInstance().GetVideoClassfiy(httpParams, new JsonCallback<BaseResponse<List<ClassifyModel>>>(activity) {

            @Override
            public void onSuccess(Response<BaseResponse<List<ClassifyModel>>> response) {
                List<ClassifyModel> models = response.body().data;
                VideoClassifyEvent classifyEvent = new VideoClassifyEvent();
                classifyEvent.setClassifyModelList(models);
                EventBus.getDefault().post(classifyEvent);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<List<ClassifyModel>>> response) {
                onSuccess(response);
            }
        });
    }

    private void loadArticles() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page_size", pageSize, new boolean[0]);
        httpParams.put("page_index", pageIndex, new boolean[0]);
        httpParams.put("classify", 1, new boolean[0]);
        httpParams.put("type", 1, new boolean[0]);
        OkGoHttp.getInstance().GetVideoList(true,httpParams, new JsonCallback<BaseResponse<ArticleListModel>>(activity) {

            @Override
            public void onSuccess(Response<BaseResponse<ArticleListModel>> response) {
                ArticleListModel listModel = response.body().data;
                EventBus.getDefault().post(listModel);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<ArticleListModel>> response) {
                onSuccess(response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only logs; the child fragments in tabFragments stay with this instance when its view is
        // destroyed.
        Logger.debug(simpleName, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(simpleName, "onDestroy");
    }
}
