/*
 * Builds the home page from several requests (banner, departments, a page of doctors and, when
 * needed, the pre-consultation article) and keeps the doctor list in step with two filters,
 * departmentId and consultType. Every filter change goes through reloadDoctorList, which resets
 * paging to page 1 and scrolls the filter bar into view. Pull-to-refresh also resets to page 1,
 * while load-more advances pageIndex; isLoadMore tells the shared callback whether to append or
 * replace. The chosen department is saved as JSON of the section list and restored in initView.
 * askDoctor routes by login, verification and first-consult state, and pendingDoctor lets
 * confirmAskNotes continue the interrupted order.
 */
package com.rendavan.hospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.MainActivity;
import com.rendavan.hospital.activity.doctor.ConfirmOrderActivity;
import com.rendavan.hospital.activity.doctor.DoctorIntroduceActivity;
import com.rendavan.hospital.activity.me.CommonInfoActivity;
import com.rendavan.hospital.activity.me.MyPatientActivity;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.adapter.doctor.AskDoctorRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseFragment.BaseFragment;
import com.rendavan.hospital.libcommon.dialog.popupwindow.PopupWindowMode;
import com.rendavan.hospital.libcommon.dialog.popupwindow.PopupWindowSection;
import com.rendavan.hospital.libcommon.http.glide.GlideConfig;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.ColorTextView;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.DoctorListModel;
import com.rendavan.hospital.model.doctor.DoctorSectionModel;
import com.rendavan.hospital.model.home.BannerInfoModel;
import com.rendavan.hospital.model.me.ArticeListModel;
import com.rendavan.hospital.model.me.UserModel;
import unnamed.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：问医生。Banner, registration and report entries, consult modes, department chips, the
 * section and mode filters and the doctor list. On a first consult the pre-consultation notes
 * cover the page until the user confirms them.
 */
public class AskDoctorFragment extends BaseFragment implements MainActivity.BackPressListener {

    @BindView(R.id.view_ask_checkbox)
    SmoothCheckBox viewAskCheckBox;
    @BindView(R.id.lin_ask_checkbox)
    LinearLayout linAskCheckBox;
    @BindView(R.id.view_ask_notes)
    View askNotes;
    @BindView(R.id.view_ask_section_list)
    View askSectionList;
    @BindView(R.id.radio_btn_section)
    CheckBox radioBtnSection;
    @BindView(R.id.radio_btn_mode)
    CheckBox radioBtnMode;
    @BindView(R.id.img_radio_btn_mode)
    ImageView imgRadioBtnMode;
    @BindView(R.id.img_radio_btn_section)
    ImageView imgRadioBtnSection;
    @BindView(R.id.rlv_ask_doctor)
    RecyclerView rlvAskDoctor;
    @BindView(R.id.lin_option_top)
    LinearLayout linOptionTop;
    @BindView(R.id.refresh_ask_doctor)
    SmartRefreshLayout refreshAskDoctor;
    @BindView(R.id.ask_notes_webview)
    WebView webViewAskNotes;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.booking)
    LinearLayout booking;
    @BindView(R.id.book_history)
    LinearLayout bookHistory;
    @BindView(R.id.report_search)
    LinearLayout reportSearch;
    @BindView(R.id.neonate_department)
    ColorTextView neonateDepartment;
    @BindView(R.id.oncology_surgery)
    ColorTextView oncologySurgery;
    @BindView(R.id.surgical_ward)
    ColorTextView surgicalWard;
    @BindView(R.id.pediatrics_chinese)
    ColorTextView pediatricsChinese;
    @BindView(R.id.pediatrics)
    ColorTextView pediatrics;
    @BindView(R.id.obstetrics_ward)
    ColorTextView obstetricsWard;
    @BindView(R.id.child_health_section)
    ColorTextView childHealthSection;
    @BindView(R.id.children_surgical_department)
    ColorTextView childrenSurgicalDepartment;
    @BindView(R.id.gynecology)
    ColorTextView gynecology;
    @BindView(R.id.inquiry)
    LinearLayout inquiry;
    @BindView(R.id.tel)
    LinearLayout tel;
    @BindView(R.id.video)
    LinearLayout video;
    @BindView(R.id.pre_layout)
    NestedScrollView preLayout;
    @BindView(R.id.btn_exit)
    ImageView btnExit;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.content_tv_title)
    TextView contentTvTitle;
    @BindView(R.id.content_title_img)
    ImageView contentTitleImg;
    @BindView(R.id.lin_change_day)
    LinearLayout linChangeDay;
    @BindView(R.id.tv_top_bar_right)
    TextView tvTopBarRight;
    @BindView(R.id.lin_btn_back_to_today)
    LinearLayout linBtnBackToToday;
    @BindView(R.id.img_right_img)
    ImageView imgRightImg;
    @BindView(R.id.lin_btn_right_img)
    LinearLayout linBtnRightImg;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.btn_continue_ask)
    Button btnContinueAsk;
    @BindView(R.id.radio_ask_btn_group)
    LinearLayout radioAskBtnGroup;
    @BindView(R.id.ask_layout)
    LinearLayout askLayout;

    private AskDoctorRlvAdapter doctorAdapter;
    /**
     * Initial backing list of the adapter; later pages go through doctorAdapter's data instead, so
     * read the adapter, not this field.
     */
    private List<DoctorListModel.DoctorListBean> doctorList = new ArrayList<>();
    /**
     * Replaced by loadDepartments only when the server sends a non-empty list; selectDepartment
     * rewrites its checked flags in place.
     */
    private List<DoctorSectionModel.ListBean> sectionList = new ArrayList<>();
    /**
     * Replaced on every banner load; the banner click indexes it, so positions line up with the
     * image list built from it.
     */
    private List<BannerInfoModel> bannerList = new ArrayList<>();
    private PopupWindowSection popupSection;
    private PopupWindowMode popupMode;
    /**
     * 1-based page number sent as page_index; load-more raises it, while refresh and filter
     * changes set it back to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set before each doctor request and read in its callback to choose between appending and
     * replacing.
     */
    private boolean isLoadMore;
    /**
     * 0 lists every department; otherwise the id chosen in the section popup or by a chip.
     */
    private int departmentId = 0;
    /**
     * 0 lists every mode; 1 图文, 2 视频, 3 电话, as ConfirmOrderActivity reads "consult_type".
     */
    private int consultType = 0;
    /**
     * The doctor whose "去问诊" opened the notes; the order goes on with him once they are confirmed.
     */
    private DoctorListModel.DoctorListBean pendingDoctor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ask_doctor, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("首页");
        setExitButtonVisible(false);
        initRefreshLayout();
        initDoctorList();
        initBanner();
        // The popups must exist before the department restore and before any request callback
        // calls popupSection.setData.
        initPopups();
        // The department picked last, saved with the section list, is in force from the start.
        List<DoctorSectionModel.ListBean> saved = JsonUtil.fromJsonList(sessionManager.getSectionListJson(),
                new TypeToken<List<DoctorSectionModel.ListBean>>() {
                }.getType());
        // At this point sectionList is still empty, so with nothing saved no department is
        // restored; if several saved entries are checked, the last one wins.
        for (DoctorSectionModel.ListBean section : saved == null ? sectionList : saved) {
            if (section.isChecked()) {
                departmentId = section.getId();
                radioBtnSection.setText(section.getName());
            }
        }
        // The three requests are independent; the doctor list already uses the restored
        // departmentId.
        loadBanner();
        loadDepartments();
        loadDoctorList();
    }

    private void initRefreshLayout() {
        refreshAskDoctor.setEnableOverScrollDrag(true);
        refreshAskDoctor.setEnableRefresh(true);
        refreshAskDoctor.setEnableLoadMore(true);
        refreshAskDoctor.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the banner and the first doctor page but not the department
                // list.
                isLoadMore = false;
                pageIndex = 1;
                loadBanner();
                loadDoctorList();
            }
        });
        refreshAskDoctor.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Raised before the request; onError lowers it again so the next attempt asks for
                // the same page.
                pageIndex++;
                loadDoctorList();
            }
        });
    }

    private void initDoctorList() {
        doctorAdapter = new AskDoctorRlvAdapter(R.layout.item_ask_doctor_rlv, doctorList);
        rlvAskDoctor.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvAskDoctor.setNestedScrollingEnabled(false);
        rlvAskDoctor.setAdapter(doctorAdapter);
        doctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DoctorListModel.DoctorListBean bean = doctorAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_item_goto_ask_doctor:
                        askDoctor(bean);
                        break;
                    case R.id.lin_btn_look_introduce:
                        if (!sessionManager.isLogin()) {
                            navigateToLogin();
                            break;
                        }
                        Bundle bundle = new Bundle();
                        // type is 1 while the user's first consult is still pending, otherwise 0;
                        // consult_type passes on the current mode filter, 0 meaning none.
                        bundle.putInt("type", sessionManager.getUser().isIs_first_consult() ? 1 : 0);
                        bundle.putString("doctorGuid", bean.getGuid());
                        bundle.putInt("consult_type", consultType);
                        sharedHelper.startActivity(activity, DoctorIntroduceActivity.class, bundle);
                        break;
                }
            }
        });
    }

    private void initBanner() {
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideConfig.displayImage((String) path, imageView);
            }
        });
        // Slides change every 5000 ms.
        homeBanner.setDelayTime(5000);
        // A banner opens its link in the web page screen.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                // position follows the order of bannerList, the same order in which loadBanner
                // built the images.
                bundle.putString("webUrl", bannerList.get(position).getLink_url());
                sharedHelper.startActivity(activity, WebViewActivity.class, bundle);
            }
        });
    }

    private void initPopups() {
        popupSection = new PopupWindowSection(activity);
        popupSection.setOnChangeCheckedListener(new PopupWindowSection.onChangeOnChecked() {
            @Override
            public void onChecked(int id) {
                departmentId = id;
                // Only the button text comes from this lookup; an id missing from sectionList
                // still filters the list but leaves the old text.
                for (DoctorSectionModel.ListBean section : sectionList) {
                    if (section.getId() == id) {
                        radioBtnSection.setText(section.getName());
                    }
                }
                popupSection.dismissPopup();
                reloadDoctorList();
            }
        });
        popupSection.setOnPopupDismissListener(new PopupWindowSection.onPopupDismiss() {
            @Override
            public void dismiss() {
                // Dismissing by any means unchecks the toggle, so its checked state mirrors
                // whether the popup is open.
                radioBtnSection.setChecked(false);
            }
        });
        // The mode popup starts from the consultType in force when it is built, 0 at this point.
        popupMode = new PopupWindowMode(consultType);
        popupMode.setOnSelectOptionListener(new PopupWindowMode.onSelectOption() {
            @Override
            public void onSelectRadio(int index) {
                // The popup counts 1 全部, 2 图文, 3 视频, 4 电话; the consult type is one less.
                if (index - 1 != consultType) {
                    // Picking the mode already in force only closes the popup, without reloading
                    // the list.
                    selectMode(index - 1);
                }
                popupMode.dismissPopup();
            }
        });
        popupMode.setOnPopupDismissListener(new PopupWindowMode.onPopupDismiss() {
            @Override
            public void dismiss() {
                radioBtnMode.setChecked(false);
            }
        });
        radioBtnSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both popups open anchored to the same view, below the filter bar.
                popupSection.showPopupWindow(askSectionList, 0, 0);
            }
        });
        radioBtnMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMode.showPopupWindow(askSectionList, 0, 0);
            }
        });
    }

    @OnClick({R.id.lin_ask_checkbox, R.id.booking, R.id.book_history, R.id.report_search, R.id.neonate_department,
            R.id.oncology_surgery, R.id.surgical_ward, R.id.pediatrics_chinese, R.id.pediatrics, R.id.obstetrics_ward,
            R.id.child_health_section, R.id.children_surgical_department, R.id.gynecology, R.id.inquiry, R.id.tel,
            R.id.video, R.id.btn_exit, R.id.btn_continue_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_ask_checkbox:
                // Tapping anywhere on the row toggles the check box, not only the box itself.
                viewAskCheckBox.setChecked(!viewAskCheckBox.isChecked());
                break;
            case R.id.btn_continue_ask:
                // The notes can be confirmed only while "我已了解" is ticked.
                if (viewAskCheckBox.isChecked()) {
                    confirmAskNotes();
                } else {
                    showToast("请勾选我已了解");
                }
                break;
            case R.id.btn_exit:
                // Closing the notes without confirming keeps the first-consult state;
                // pendingDoctor stays set until the next askDoctor replaces it.
                setContentVisible(true);
                break;
            // Registration and its records list the hospital cards with type 0; reports with 1.
            case R.id.booking:
            case R.id.book_history:
                openPatientCards(0);
                break;
            case R.id.report_search:
                openPatientCards(1);
                break;
            case R.id.inquiry:
                selectMode(1);
                break;
            case R.id.video:
                selectMode(2);
                break;
            case R.id.tel:
                selectMode(3);
                break;
            default:
                // A department chip: its text names the department in the server's list.
                selectDepartment(((TextView) view).getText().toString());
                break;
        }
    }

    /**
     * true shows the page, false covers it with the pre-consultation notes.
     */
    public void setContentVisible(boolean visible) {
        // Shows either the notes or the page content, never both.
        if (visible) {
            askNotes.setVisibility(View.GONE);
            askLayout.setVisibility(View.VISIBLE);
        } else {
            askLayout.setVisibility(View.GONE);
            askNotes.setVisibility(View.VISIBLE);
            // Each showing starts unticked and reloads the article, so an earlier tick never
            // carries over.
            viewAskCheckBox.setChecked(false);
            loadAskNotes();
        }
    }

    /**
     * Back closes the notes first; MainActivity then calls setContentVisible(true).
     */
    @Override
    public boolean interceptBackPress() {
        // askNotes is null before the views are bound and after they are cleared, which counts as
        // nothing to intercept.
        return askNotes != null && askNotes.getVisibility() == View.VISIBLE;
    }

    /**
     * Both entry points need a signed-in user; type tells MyPatientActivity which use the card
     * list serves.
     */
    private void openPatientCards(int type) {
        if (!sessionManager.isLogin()) {
            navigateToLogin();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sharedHelper.startActivity(activity, MyPatientActivity.class, bundle);
    }

    private void selectMode(int type) {
        consultType = type;
        // The popup's radio children are in consult-type order, 0 all to 3 phone, so a mode chosen
        // from the page entries also updates the popup's selection.
        RadioGroup group = popupMode.getContentView().findViewById(R.id.popup_mode_radio_group);
        ((RadioButton) group.getChildAt(type)).setChecked(true);
        // Indexed by type; type 0 shows the filter's neutral label.
        String[] names = {"问诊方式", "图文问诊", "视频问诊", "电话问诊"};
        radioBtnMode.setText(names[type]);
        reloadDoctorList();
    }

    /**
     * A name the department list lacks shows every department.
     */
    private void selectDepartment(String name) {
        // Reset first, so a name matching no section leaves departmentId 0 and the neutral label;
        // otherwise the matching section alone ends up checked, and its id and name are applied.
        departmentId = 0;
        radioBtnSection.setText("科室");
        for (DoctorSectionModel.ListBean section : sectionList) {
            section.setChecked(name.equals(section.getName()));
            if (name.equals(section.getName())) {
                departmentId = section.getId();
                radioBtnSection.setText(name);
            }
        }
        // The popup gets the new checked flags, and the saved JSON lets initView restore this
        // choice on the next start.
        popupSection.setData(sectionList);
        sessionManager.setSectionListJson(JsonUtil.toJson(sectionList));
        reloadDoctorList();
    }

    private void reloadDoctorList() {
        isLoadMore = false;
        pageIndex = 1;
        // Scrolls the page to the top of the filter bar so the first page of the new filter is in
        // view below it.
        preLayout.smoothScrollTo(0, linOptionTop.getTop());
        loadDoctorList();
    }

    /**
     * Not signed in goes to login, not verified to the identity page (type 3), a first consult to
     * the notes; otherwise the order is confirmed.
     */
    private void askDoctor(DoctorListModel.DoctorListBean bean) {
        if (!sessionManager.isLogin()) {
            navigateToLogin();
            return;
        }
        UserModel.UserBean userBean = sessionManager.getUser();
        // A user without verification goes to CommonInfoActivity with type 3 and no order is
        // started.
        if (!userBean.isIs_validate()) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            sharedHelper.startActivity(activity, CommonInfoActivity.class, bundle);
        } else if (userBean.isIs_first_consult()) {
            // Remembered before the notes cover the page, so confirming them can continue with
            // this doctor.
            pendingDoctor = bean;
            setContentVisible(false);
        } else {
            confirmOrder(bean);
        }
    }

    private void confirmOrder(DoctorListModel.DoctorListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctorListBean", bean);
        // The current mode filter goes with the order; 0 when no mode is selected.
        bundle.putInt("consult_type", consultType);
        sharedHelper.startActivity(activity, ConfirmOrderActivity.class, bundle);
    }

    private void loadBanner() {
        HttpParams params = new HttpParams();
        params.put("type", 1);
        OkGoHttp.getInstance().GetBannerInfo(params, new JsonCallback<BaseResponse<List<BannerInfoModel>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerInfoModel>>> response) {
                bannerList = response.body().data;
                // A null or empty list hides the banner, so no click can index the empty
                // bannerList.
                if (CommonUtil.isEmpty(bannerList)) {
                    homeBanner.setVisibility(View.GONE);
                    return;
                }
                List<String> images = new ArrayList<>();
                for (BannerInfoModel banner : bannerList) {
                    images.add(banner.getImg_url());
                }
                // Made visible again in case an earlier empty response had hidden it.
                homeBanner.setVisibility(View.VISIBLE);
                homeBanner.setImages(images);
                homeBanner.start();
            }
        });
    }

    private void loadDepartments() {
        OkGoHttp.getInstance().GetDepartment(new HttpParams(), new JsonCallback<BaseResponse<DoctorSectionModel>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<DoctorSectionModel>> response) {
                DoctorSectionModel data = response.body().data;
                List<DoctorSectionModel.ListBean> list = data.getList();
                // The consult-guide flag and its URL reach the popup only when the server sends
                // the flag.
                if (data.getIs_consult_guide() != null) {
                    popupSection.setIsShowlinConsultationDoctor(data.getIs_consult_guide(), data.getUrl());
                }
                // An empty or missing list keeps the previous departments.
                if (!CommonUtil.isEmpty(list)) {
                    sectionList = list;
                    popupSection.setData(sectionList);
                }
            }
        });
    }

    private void loadDoctorList() {
        HttpParams params = new HttpParams();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // 0 leaves the parameter out, so the server lists every department; consultType below
        // follows the same rule.
        if (departmentId != 0) {
            params.put("department_id", departmentId);
        }
        if (consultType != 0) {
            params.put("consult_type", consultType);
        }
        OkGoHttp.getInstance().GetDoctorList(params, new JsonCallback<BaseResponse<DoctorListModel>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<DoctorListModel>> response) {
                DoctorListModel data = response.body().data;
                List<DoctorListModel.DoctorListBean> list = data.getPage_list();
                // A missing page counts as an empty page, so a refresh clears the list and
                // load-more adds nothing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (isLoadMore) {
                    doctorAdapter.addData(list);
                    refreshAskDoctor.finishLoadMore();
                } else {
                    // Refresh or a filter change replaces the whole list with page 1.
                    doctorAdapter.setNewData(list);
                    refreshAskDoctor.finishRefresh();
                }
                // Load more stops once every doctor of the filter is shown.
                if (data.getTotal_count() <= doctorAdapter.getData().size()) {
                    refreshAskDoctor.finishLoadMoreWithNoMoreData();
                } else {
                    // Re-enables load-more after a refresh or filter change that follows an
                    // exhausted list.
                    refreshAskDoctor.setNoMoreData(false);
                }
            }

            @Override
            public void onError(Response<BaseResponse<DoctorListModel>> response) {
                super.onError(response);
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore, so the failed page is requested again
                    // next time.
                    pageIndex--;
                    refreshAskDoctor.finishLoadMore();
                } else {
                    refreshAskDoctor.finishRefresh();
                }
            }
        });
    }

    /**
     * Shows the "诊前须知" article; its pictures are fitted to the page width.
     */
    private void loadAskNotes() {
        OkGoHttp.getInstance().GetArticeList(new HttpParams(), new JsonCallback<BaseResponse<List<ArticeListModel>>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ArticeListModel>>> response) {
                // With no article titled "诊前须知" the page shows an empty document; if several
                // match, the last one is used.
                String html = "";
                for (ArticeListModel article : response.body().data) {
                    if ("诊前须知".equals(article.getTitle())) {
                        html = article.getContent();
                    }
                }
                Document document = Jsoup.parse(html);
                for (Element element : document.select("img")) {
                    // Replaces any existing style on each image so pictures scale to the WebView
                    // width.
                    element.attr("style", "width:100%");
                }
                webViewAskNotes.getSettings().setDefaultTextEncodingName("UTF-8");
                // The parsed and restyled document is loaded as UTF-8 HTML with no base URL.
                webViewAskNotes.loadDataWithBaseURL(null, document.toString(), "text/html", "UTF-8", null);
            }
        });
    }

    /**
     * The server records the first consult; the cached user is updated to match and the order goes
     * on with the doctor that opened the notes.
     */
    private void confirmAskNotes() {
        OkGoHttp.getInstance().UpdateConsult(new HttpParams(), new JsonCallback<BaseResponse<Object>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // Updating the cached user keeps askDoctor from showing the notes again without a
                // new login.
                UserModel userModel = sessionManager.getUserModel();
                userModel.getUser().setIs_first_consult(false);
                sessionManager.saveUserModel(userModel);
                setContentVisible(true);
                // setContentVisible is public and could open the notes without a doctor chosen, so
                // the order goes on only when one was remembered.
                if (pendingDoctor != null) {
                    confirmOrder(pendingDoctor);
                }
            }
        });
    }
}
