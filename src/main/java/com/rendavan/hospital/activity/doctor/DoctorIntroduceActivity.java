/*
 * Shows one doctor's profile, or a notice page shown before consultation, depending on the type
 * extra in the launch intent. With type 1 the profile is hidden, the article list is fetched, and
 * the article with a fixed title is rendered as HTML in a WebView; ticking the checkbox and
 * continuing sends UpdateConsult, marks the stored user as past the first consultation, and then
 * loads the profile on the same screen. Any other type loads the profile and the first page of
 * evaluations right away. The consult button opens the order screen with the loaded doctor's data,
 * or an info screen when the user is not validated.
 */
package com.rendavan.hospital.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.CommonInfoActivity;
import com.rendavan.hospital.adapter.doctor.EvaluationAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.libcommon.widget.SmoothCheckBox;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.DoctorInfoModel;
import com.rendavan.hospital.model.doctor.DoctorListModel;
import com.rendavan.hospital.model.doctor.EvaluationListModel;
import com.rendavan.hospital.model.me.ArticeListModel;
import com.rendavan.hospital.model.me.UserModel;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.AppContext;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;
import com.lzy.okgo.model.HttpParams;
import unnamed.ImageLoadHelper;
import unnamed.StringUtil;

public class DoctorIntroduceActivity extends BaseActivity {

    @BindView(R.id.view_ask_notes)
    View viewAskNotes;
    @BindView(R.id.view_ask_checkbox)
    SmoothCheckBox viewAskCheckBox;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_eva)
    LinearLayout linEva;
    @BindView(R.id.lin_view_introduce)
    LinearLayout linViewIntroduce;
    @BindView(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @BindView(R.id.img_introduce_text)
    ImageView imgIntroduceText;
    @BindView(R.id.img_introduce_video)
    ImageView imgIntroduceVideo;
    @BindView(R.id.img_introduce_call)
    ImageView imgIntroduceCall;
    @BindView(R.id.tv_doctor_details_name)
    TextView tvDoctorDetailsName;
    @BindView(R.id.tv_doctor_label)
    TextView tvDoctorLabel;
    @BindView(R.id.tv_doctor_introduce)
    TextView tvDoctorIntroduce;
    @BindView(R.id.tv_doctor_good_at)
    TextView tvDoctorGoodAt;
    @BindView(R.id.rlv_doctor_evaluation)
    RecyclerView rlvDoctorEvaluation;
    @BindView(R.id.btn_doctor_introduce)
    Button btnDoctorIntroduce;
    @BindView(R.id.ask_notes_webview)
    WebView webViewAskNotes;

    /**
     * Replaced as a whole by loadArticles and read only there.
     */
    private List<ArticeListModel> articleList = new ArrayList<>();
    private List<EvaluationListModel.ListBean> evaluationList = new ArrayList<>();
    private EvaluationAdapter evaluationAdapter;
    /**
     * Comes from the intent extras and is sent with the profile, evaluation and evaluation-list
     * requests.
     */
    private String doctorGuid;
    /**
     * Set by showDoctorInfo just before showConsultTypeIcons reads it.
     */
    private String consultTxtType;
    private DoctorListModel.DoctorListBean doctorBean;
    /**
     * Neither value changes in this class, so loadEvaluations always asks for page 1 with up to 10
     * items.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * From the consult_type extra, or 0 when it is absent. It is passed unchanged to the order
     * screen.
     */
    private int consultType = 0;
    /**
     * Null until loadArticles finds the titled article. showAskNotes then overwrites it with the
     * reworked HTML.
     */
    private String askNotesHtml;
    /**
     * The type extra: 1 opens the notes page, 3 hides the consult button, and any other value
     * shows the profile with the button.
     */
    private int entryType;
    /**
     * Filled by loadDoctorInfo before showDoctorInfo uses it in the label.
     */
    private String departmentName;
    /**
     * Null until the profile response arrives. While it is null, a validated user's tap on the
     * consult button does nothing.
     */
    private DoctorInfoModel.DoctorEntityBean doctorEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_introduce);
        initViews();
        // loadExtras can start requests before initEvaluationList creates evaluationAdapter. The
        // evaluation success handler uses that adapter, so the adapter must exist by the time the
        // reply is handled.
        loadExtras();
        initEvaluationList();
        initRefreshLayout();
    }

    private void initRefreshLayout() {

        // Both pull gestures are off, and only the over-scroll bounce remains.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    private void initViews() {
        bindExitButton();
    }

    private void initEvaluationList() {
        evaluationAdapter = new EvaluationAdapter(R.layout.item_rlv_evaluation, evaluationList);
        rlvDoctorEvaluation.setLayoutManager(new LinearLayoutManager(this));

        rlvDoctorEvaluation.setNestedScrollingEnabled(false);
        rlvDoctorEvaluation.setAdapter(evaluationAdapter);
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is loaded and the consult button keeps the visibility set in the
        // layout.
        if (extras != null) {
            entryType = extras.getInt("type", 0);
            doctorGuid = extras.getString("doctorGuid");
            consultType = extras.getInt("consult_type", 0);
            // Example: type 1 loads only the articles. Types 0, 2 and 3 load the profile and the
            // evaluations, and type 3 also hides the button below.
            if (entryType == 1) {
                showAskNotesPage();
            } else {
                loadDoctorInfo(doctorGuid);
                loadEvaluations();
            }

            if (entryType == 3) {
                btnDoctorIntroduce.setVisibility(View.GONE);
            } else {
                btnDoctorIntroduce.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_doctor_introduce, R.id.lin_eva_more, R.id.lin_ask_checkbox, R.id.btn_continue_ask})
    public void onClick(View view) {
        // A new bundle is made for each click, so extras from an earlier click do not carry over.
        pendingBundle = new Bundle();
        boolean isValidate = false;

        switch (view.getId()) {
            case R.id.btn_doctor_introduce:
                // A missing user counts as not validated and is sent to the info screen with type
                // 3.
                UserModel.UserBean userBean = baseHelper.getUserBean();
                if (userBean != null) {
                    isValidate = userBean.isIs_validate();
                }
                if (!isValidate) {
                    pendingBundle.putInt("type", 3);
                    openActivity(CommonInfoActivity.class, pendingBundle);
                } else if (doctorEntity != null) {
                    // Builds a list bean from the loaded profile, because the order screen is
                    // handed a DoctorListBean under the key doctorListBean.
                    doctorBean = new DoctorListModel.DoctorListBean();
                    doctorBean.setName(doctorEntity.getName());
                    doctorBean.setTxt_consult_type(doctorEntity.getTxt_consult_type());
                    doctorBean.setPositional_title(doctorEntity.getPositional_title());
                    doctorBean.setPersonal_honor(doctorEntity.getPersonal_honor());
                    doctorBean.setImg_url(doctorEntity.getImg_url());
                    doctorBean.setGuid(doctorEntity.getGuid());
                    doctorBean.setRtc_accid(doctorEntity.getRtc_accid());
                    pendingBundle.putSerializable("doctorListBean", doctorBean);
                    pendingBundle.putInt("consult_type", consultType);
                    openActivity(ConfirmOrderActivity.class, pendingBundle);
                }
                break;
            case R.id.lin_eva_more:
                pendingBundle.putString("doctorGuid", doctorGuid);
                openActivity(EvaluationListActivity.class, pendingBundle);
                break;
            case R.id.lin_ask_checkbox:
                // Tapping the row around the checkbox flips it.
                if (viewAskCheckBox.isChecked()) {
                    viewAskCheckBox.setChecked(false);
                } else {
                    viewAskCheckBox.setChecked(true);
                }
                break;
            case R.id.btn_continue_ask:
                // Continuing needs the box ticked. Otherwise only a toast is shown and no request
                // is sent.
                if (viewAskCheckBox.isChecked()) {
                    confirmAskNotes();
                } else {
                    showToast("请勾选我已了解");
                }
                break;
        }
    }

    private void loadEvaluations() {
        HttpParams httpParams = new HttpParams();
        // page_index and page_size come from fields that stay at 1 and 10. star sends all five
        // ratings as one comma-separated value.
        httpParams.put("page_size", pageSize);
        httpParams.put("page_index", pageIndex);
        httpParams.put("doctor_guid", doctorGuid);
        httpParams.put("star", "1,2,3,4,5");
        OkGoHttp.getInstance().GetUserEvaluation(httpParams, new JsonCallback<BaseResponse<EvaluationListModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<EvaluationListModel>> response) {
                List<EvaluationListModel.ListBean> list = response.body().data.getList();
                // An empty result hides the whole evaluation section, but the adapter still gets
                // the list.
                if (CommonUtil.isEmpty(list)) {
                    linEva.setVisibility(View.GONE);
                } else {
                    linEva.setVisibility(View.VISIBLE);
                }
                evaluationAdapter.setNewData(list);
            }
        });
    }

    private void loadArticles() {
        HttpParams httpParams = new HttpParams();
        OkGoHttp.getInstance().GetArticeList(httpParams, new JsonCallback<BaseResponse<List<ArticeListModel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ArticeListModel>>> response) {
                articleList = response.body().data;

                // The loop has no break, so if several articles share the title, the last one
                // wins. If none matches, askNotesHtml stays null and nothing is loaded into the
                // WebView.
                if (articleList.size() > 0) {
                    for (int i = 0; i < articleList.size(); i++) {
                        if ("诊前须知".equals(articleList.get(i).getTitle())) {
                            askNotesHtml = articleList.get(i).getContent();
                        }
                    }
                }
                if (askNotesHtml != null) {
                    showAskNotes();
                }
            }
        });
    }

    private void showAskNotes() {
        webViewAskNotes.getSettings().setDefaultTextEncodingName("UTF-8");
        // Jsoup wraps the fragment in html, head and body elements, so the string loaded below is
        // a full document.
        Document document = Jsoup.parse(askNotesHtml);
        Elements images = document.select("img");
        if (images.size() != 0) {
            for (Element element : images) {
                // Replaces any existing style attribute on every img with width:100%, so each
                // image is as wide as the WebView.
                element.attr("style", "width:100%");
            }
        }
        // The stored copy becomes the reworked full document.
        askNotesHtml = document.toString();
        // The charset is given in the MIME type and as the encoding; the data is not URL-encoded.
        webViewAskNotes.loadDataWithBaseURL(null, askNotesHtml, "text/html; charset=UTF-8", "UTF-8", null);
    }

    private void confirmAskNotes() {
        HttpParams httpParams = new HttpParams();
        // The request carries no parameters.
        OkGoHttp.getInstance().UpdateConsult(httpParams, new JsonCallback<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // On success the cached user is marked as past the first consultation and saved,
                // and then the profile is loaded. showDoctorInfo hides the notes view and shows
                // the profile.
                UserModel userModel = baseHelper.getUserModel();
                UserModel.UserBean user = userModel.getUser();
                user.setIs_first_consult(false);
                baseHelper.saveUserModel(userModel);
                loadDoctorInfo(doctorGuid);
            }
        });
    }

    private void showAskNotesPage() {
        setTopBarTitle("诊前须知");
        // The notes view stays up and the profile stays hidden until confirmAskNotes leads to
        // showDoctorInfo.
        viewAskNotes.setVisibility(View.VISIBLE);
        linViewIntroduce.setVisibility(View.GONE);
        loadArticles();
        // Starts unticked, so the user must tick it before continuing.
        viewAskCheckBox.setChecked(false);
    }

    private void showDoctorInfo(DoctorInfoModel.DoctorEntityBean doctorEntityBean) {
        // It also hides the notes view, which matters when this is reached from confirmAskNotes.
        setTopBarTitle(AppContext.getString(R.string.str_doctor_in_title));
        viewAskNotes.setVisibility(View.GONE);
        tvDoctorDetailsName.setText(doctorEntityBean.getName());
        ImageLoadHelper.loadDoctorAvatar(doctorEntityBean.getImg_url(), imgDoctorHead);
        // departmentName is set in loadDoctorInfo just before this call. For example, department
        // Cardiology and title Chief give "Cardiology  Chief", joined by two spaces.
        tvDoctorLabel.setText(departmentName + "  " + doctorEntityBean.getPositional_title());
        if (StringUtil.isEmpty(doctorEntityBean.getWork_experience())) {
            tvDoctorIntroduce.setText("暂无医生介绍");
        } else {
            tvDoctorIntroduce.setText("" + doctorEntityBean.getWork_experience());
        }
        // Stored in the field because showConsultTypeIcons reads the field and takes no parameter.
        consultTxtType = doctorEntityBean.getTxt_consult_type();
        if (StringUtil.isEmpty(doctorEntityBean.getField())) {
            tvDoctorGoodAt.setText("暂无擅长");
        } else {
            tvDoctorGoodAt.setText(doctorEntityBean.getField());
        }
        showConsultTypeIcons();
        // The profile becomes visible only after all its views are filled.
        linViewIntroduce.setVisibility(View.VISIBLE);
    }

    private void showConsultTypeIcons() {
        // Example: "13" parses to 13, so the text and call icons are on and video is off. The
        // digits must be in ascending order, so "31" or "21" match no case; then, as with a blank
        // type, the icons are left unchanged.
        if (!StringUtil.isEmpty(consultTxtType)) {
            // each digit of the type turns one icon on: 1 text, 2 video, 3 call
            switch (StringUtil.toInt(consultTxtType)) {
                case 1:
                    imgIntroduceText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                    imgIntroduceVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                    imgIntroduceCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                    break;
                case 2:
                    imgIntroduceText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                    imgIntroduceVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                    imgIntroduceCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                    break;
                case 3:
                    imgIntroduceText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                    imgIntroduceVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                    imgIntroduceCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                    break;
                case 12:
                    imgIntroduceText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                    imgIntroduceVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                    imgIntroduceCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                    break;
                case 13:
                    imgIntroduceText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                    imgIntroduceVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                    imgIntroduceCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                    break;
                case 23:
                    imgIntroduceText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                    imgIntroduceVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                    imgIntroduceCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                    break;
                case 123:
                    imgIntroduceText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                    imgIntroduceVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                    imgIntroduceCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                    break;
            }
        }
    }

    /**
     * The parameter has the same name as the field, and both callers pass the field.
     */
    private void loadDoctorInfo(String doctorGuid) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("guid", doctorGuid);
        OkGoHttp.getInstance().GetDoctorEntity(httpParams, new JsonCallback<BaseResponse<DoctorInfoModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<DoctorInfoModel>> response) {
                DoctorInfoModel data = response.body().data;
                // departmentName must be set before showDoctorInfo, which builds the label from
                // it.
                departmentName = data.getDepartment_name();
                doctorEntity = data.getDoctor_entity();
                showDoctorInfo(doctorEntity);
            }

            @Override
            public void onError(Response<BaseResponse<DoctorInfoModel>> response) {
                // A failure gets only JsonCallback's own handling. showDoctorInfo is not called,
                // so doctorEntity stays null and the consult button does nothing for a validated
                // user.
                super.onError(response);
            }
        });
    }
}
