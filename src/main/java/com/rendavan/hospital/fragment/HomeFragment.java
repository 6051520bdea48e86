/*
 * Builds a home screen from four independent requests: articles, live videos, an expert grid and a
 * banner carousel, each filling its own list and adapter. The requests start in onCreate and the
 * adapters are created in initView. The callbacks replace the list fields and hand the new lists
 * to the adapters, and the click handlers read those same fields by position. Pull-to-refresh
 * re-runs all four requests, and only the banner request ends the refresh indicator. The header
 * shows the logged-in user's name, pregnancy status and avatar and is refreshed on every resume,
 * while banner auto-play runs only between start and stop.
 */
package com.rendavan.hospital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.doctor.DoctorIntroduceActivity;
import com.rendavan.hospital.activity.encyclo.EncycloDetailsActivity;
import com.rendavan.hospital.activity.me.CommonInfoActivity;
import com.rendavan.hospital.activity.me.LoginActivity;
import com.rendavan.hospital.activity.me.MeInfoActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.activity.video.LiveDetailsActivity;
import com.rendavan.hospital.adapter.home.HomeArticleAdapter;
import com.rendavan.hospital.adapter.home.HomeExpertRlvAdapter;
import com.rendavan.hospital.adapter.video.LiveRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.libcommon.widget.GridLayoutItemDecoration;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.AskDoctorListModel;
import com.rendavan.hospital.model.encyclo.EncycloListModel;
import com.rendavan.hospital.model.home.BannerInfoModel;
import com.rendavan.hospital.model.me.UserModel;
import com.rendavan.hospital.model.video.LiveRlvModel;
import com.ms.banner.Banner;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabSwitchEvent;
import unnamed.ImageLoadHelper;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.StringUtil;
import unnamed.AppContext;
import unnamed.HomeBannerHolder;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import unnamed.BannerHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {


    @BindView(R.id.home_refresh)
    SmartRefreshLayout homeRefresh;
    @BindView(R.id.rlv_home_expert)
    RecyclerView rlvHomeExpert;
    @BindView(R.id.rlv_home_article)
    RecyclerView rlvHomeArticle;
    @BindView(R.id.rlv_home_live)
    RecyclerView rlvHomeLive;
    @BindView(R.id.tv_home_username)
    TextView tvHomeUserName;
    @BindView(R.id.tv_home_status)
    TextView tvHomeStatus;
    @BindView(R.id.img_home_head)
    CircleImageView imgHomeHead;
    @BindView(R.id.home_plan_banner)
    Banner bannerHomePlan;




    private HomeArticleAdapter articleAdapter;
    private HomeExpertRlvAdapter expertAdapter;
    private LiveRlvAdapter liveAdapter;
    /**
     * Base page size that each request subtracts from. With 10, the experts get 8 items and the
     * lives and articles get 4 each, all from page 1.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private List<EncycloListModel.PageListBean> articles = new ArrayList<>();
    private List<LiveRlvModel.PageListBean> lives = new ArrayList<>();
    private List<AskDoctorListModel.PageListBean> experts = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Once a pull-to-refresh sets this, it stays true in this class, so every later request passes
     * null instead of the activity to its JsonCallback.
     */
    private boolean refreshing = false;
    /**
     * Kept alongside bannerImages so a banner click can read the link at the same position as the
     * image shown.
     */
    private List<BannerInfoModel> banners = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadHomeData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView() {
        setupRefresh();
        setupLists();

    }

    /**
     * The four requests are independent and may finish in any order; each one writes only its own
     * list and adapter.
     */
    private void loadHomeData() {

        loadArticles();
        loadLives();
        loadExperts();
        loadBanners();


    }

    private void loadBanners() {
        HttpParams params = new HttpParams();
        params.put("type", 1);
        OkGoHttp.getInstance()
                .GetBannerInfo(params, new JsonCallback<BaseResponse<List<BannerInfoModel>>>(refreshing ? null : activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<BannerInfoModel>>> response) {
                        bannerImages.clear();
                        List<BannerInfoModel> data = response.body().data;
                        // Skips the loop when data is null, so the emptiness check below hides
                        // the banner.
                        for (int i = 0; data != null && i < data.size(); i++) {
                            bannerImages.add(data.get(i).getImg_url());
                        }
                        // Stores the same list the images were built from, so index i of
                        // bannerImages and index i of banners refer to one entry.
                        banners = data;
                        if (CommonUtil.isEmpty(data)) {
                            bannerHomePlan.setVisibility(View.GONE);
                        } else {
                            showBanner(bannerImages);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<List<BannerInfoModel>>> response) {
                        onSuccess(response);
                    }

                    // Runs after either success or failure. The pull-to-refresh indicator
                    // therefore stops when the banner request ends, whether or not the other three
                    // have finished.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        homeRefresh.finishRefresh();
                    }
                });
    }

    private void loadExperts() {
        HttpParams params = new HttpParams();
        // With pageSize 10 this asks for 8 experts, which fill two rows of the four-column grid.
        params.put("page_size", pageSize - 2);
        params.put("page_index", pageIndex);
        OkGoHttp.getInstance()
                .GetHomeDoctorList(params, new JsonCallback<BaseResponse<AskDoctorListModel>>(refreshing ? null : activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AskDoctorListModel>> response) {
                        AskDoctorListModel data = response.body().data;
                        // Replaces the field rather than filling it, so the click listener in
                        // setupLists reads the same list the adapter now shows.
                        experts = data.getPage_list();
                        expertAdapter.setNewData(experts);
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<AskDoctorListModel>> response) {
                        onSuccess(response);
                    }
                });
    }

    private void loadLives() {
        HttpParams params = new HttpParams();
        // With pageSize 10 this asks for 4 items, which fill two rows of the two-column live grid.
        params.put("page_size", pageSize - 6);
        params.put("page_index", pageIndex);
        params.put("type", 2);
        params.put("status", 7);
        params.put("is_red", true);
        OkGoHttp.getInstance()
                .GetVideoList(true, params, new JsonCallback<BaseResponse<LiveRlvModel>>(refreshing ? null : activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<LiveRlvModel>> response) {
                        LiveRlvModel data = response.body().data;
                        lives = data.getPage_list();
                        liveAdapter.setNewData(lives);
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<LiveRlvModel>> response) {
                        onSuccess(response);
                    }
                });
    }

    private void loadArticles() {
        HttpParams params = new HttpParams();
        // With pageSize 10 this asks for 4 articles from page 1.
        params.put("page_size", pageSize - 6);
        params.put("page_index", pageIndex);
        params.put("is_red", true);
        OkGoHttp.getInstance()
                .GetEncyArtList(true, params, new JsonCallback<BaseResponse<EncycloListModel>>(refreshing ? null : activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EncycloListModel>> response) {
                        EncycloListModel data = response.body().data;
                        articles = data.getPage_list();
                        articleAdapter.setNewData(articles);

                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<EncycloListModel>> response) {
                        onSuccess(response);
                    }
                });
    }

    /**
     * Makes the carousel visible and fills it from the image list, creating a new HomeBannerHolder
     * for each page. Pages advance every 5000 ms. A click opens the link of the banner at the same
     * position in WebViewActivity, passed under the key webUrl.
     */
    private void showBanner(final List<String> imageUrlList) {
        bannerHomePlan.setVisibility(View.VISIBLE);
        bannerHomePlan
                .setAutoPlay(true)
                .setBannerStyle(1)
                .setDelayTime(5000)
                .setPages(imageUrlList, new HolderCreator<BannerHolder>() {

                    @Override
                    public BannerHolder createViewHolder() {
                        HomeBannerHolder bannerHomeView = new HomeBannerHolder();
                        return bannerHomeView;
                    }
                })
                .setOnBannerClickListener(new OnBannerClickListener() {

                    @Override
                    public void onBannerClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", banners.get(position).getLink_url());
                        sharedHelper.startActivity(activity, WebViewActivity.class, bundle);
                    }
                })
                .start();
    }

    /**
     * Creates the three adapters over the current list fields and must run after the views are
     * bound. The load callbacks call setNewData on these adapters.
     */
    private void setupLists() {
        expertAdapter = new HomeExpertRlvAdapter(R.layout.item_expert_rlv, experts);
        rlvHomeExpert.setNestedScrollingEnabled(false);
        // Four columns for experts, two for lives, and a single linear column for articles.
        rlvHomeExpert.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rlvHomeExpert.setAdapter(expertAdapter);
        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out users go to login. Logged-in users who are not validated go to
                // CommonInfoActivity with type 3. Validated users open the doctor's introduction
                // with the doctor's guid, using type 1 on their first consultation and type 0
                // otherwise.
                if (!sessionManager.isLogin()) {
                    sharedHelper.startActivity(activity, LoginActivity.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    UserModel.UserBean userBean = sessionManager.getUser();
                    boolean is_validate = userBean.isIs_validate();
                    boolean is_first_consult = userBean.isIs_first_consult();
                    if (is_validate) {
                        AskDoctorListModel.PageListBean listBean = experts.get(position);
                        if (is_first_consult) {
                            bundle.putInt("type", 1);
                            bundle.putString("doctorGuid", listBean.getGuid());
                            sharedHelper.startActivity(activity, DoctorIntroduceActivity.class, bundle);
                        } else {
                            bundle.putInt("type", 0);
                            bundle.putString("doctorGuid", listBean.getGuid());
                            sharedHelper.startActivity(activity, DoctorIntroduceActivity.class, bundle);
                        }
                    } else {
                        bundle.putInt("type", 3);
                        sharedHelper.startActivity(activity, CommonInfoActivity.class, bundle);
                    }
                }
            }
        });
        rlvHomeLive.setNestedScrollingEnabled(false);
        rlvHomeLive.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rlvHomeLive.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.drvider_item_live_white_rlv));
        liveAdapter = new LiveRlvAdapter(R.layout.item_live_rlv, lives);
        rlvHomeLive.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the id from lives, the same list the adapter was last given, so position
                // matches the tapped item.
                bundle.putInt("id", lives.get(position).getId());
                sharedHelper.startActivity(activity, LiveDetailsActivity.class, bundle);
            }
        });
        articleAdapter = new HomeArticleAdapter(R.layout.item_rlv_home_article, articles);
        rlvHomeArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvHomeArticle.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.divider_item_rlv_line));
        rlvHomeArticle.setAdapter(articleAdapter);
        rlvHomeArticle.setNestedScrollingEnabled(false);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", articles.get(position).getId());
                sharedHelper.startActivity(activity, EncycloDetailsActivity.class, bundle);
            }
        });

    }

    /**
     * Over-scroll drag is on and load-more is off, so only the pull-down refresh runs, and it
     * reloads all four sections.
     */
    private void setupRefresh() {
        homeRefresh.setEnableOverScrollDrag(true);
        homeRefresh.setEnableLoadMore(false);
        homeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                loadHomeData();
            }
        });
    }


    /**
     * A single handler serves the settings entry and the three more links, which are told apart by
     * view id.
     */
    @OnClick({R.id.rel_enter_setting,
            R.id.tv_onclick_more_video,
            R.id.tv_onclick_more_article,
            R.id.tv_onClick_more_one

    })
    public void onClick(View view) {
        switch (view.getId()) {
            //设置界面入口
            case R.id.rel_enter_setting:
                if (sessionManager.isLogin()) {
                    sharedHelper.startActivity(getContext(), MeInfoActivity.class, null);
                } else {
                    navigateToLogin();
                }
                break;
            case R.id.tv_onClick_more_one:
                // Each more link posts a TabSwitchEvent before starting MainActivity: 2 here, 1
                // for tv_onclick_more_video and 3 for tv_onclick_more_article.
                EventBus.getDefault().post(new TabSwitchEvent(2));
                sharedHelper.startActivity(activity, MainActivity.class);
                break;
            case R.id.tv_onclick_more_video:
                EventBus.getDefault().post(new TabSwitchEvent(1));
                sharedHelper.startActivity(activity, MainActivity.class);
                break;
            //article列表更多入口
            case R.id.tv_onclick_more_article:
                EventBus.getDefault().post(new TabSwitchEvent(3));
                sharedHelper.startActivity(activity, MainActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the session on every resume, so a login, logout or profile change made on
        // another screen shows here.
        updateUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started, and onStop halts it.
        bannerHomePlan.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerHomePlan.stopAutoPlay();
    }

    private void updateUserInfo() {
        if (sessionManager.isLogin()) {
            UserModel.UserBean userModel = sessionManager.getUser();
            // Falls back to the mobile value when the nickname is empty; concatenating it with an
            // empty string turns it into text.
            tvHomeUserName.setText(StringUtil.isEmpty(userModel.getNickname()) ? "" + userModel.getMobile() : userModel.getNickname());
            // Codes 1 to 3 each get their own label, while 0 and any other value share the same
            // label.
            switch (userModel.getPregnancy_status()) {
                case 0:
                    tvHomeStatus.setText("未知");
                    break;

                case 1:
                    tvHomeStatus.setText("备孕中");
                    break;

                case 2:
                    tvHomeStatus.setText("怀孕了");
                    break;

                case 3:
                    tvHomeStatus.setText("宝宝出生了");
                    break;

                default:
                    tvHomeStatus.setText("未知");
                    break;
            }
            ImageLoadHelper.loadHeadImage(userModel.getImg_url(), imgHomeHead);
        } else {
            // When logged out, the header shows the default avatar, a fixed name label and a blank
            // status.
            imgHomeHead.setImageDrawable(AppContext.getDrawable(R.drawable.ic_default_headimage));
            tvHomeUserName.setText("未登录");
            tvHomeStatus.setText("");
        }

    }

}
