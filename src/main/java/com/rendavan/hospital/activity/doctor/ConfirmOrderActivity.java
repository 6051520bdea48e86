/*
 * Builds the consultation order screen. It reads a doctor record from the launching intent, shows
 * which consult modes that doctor offers, loads the doctor's fee for each mode and the bookable
 * time slots, and lets the user pick a mode, a slot, a patient and pictures before submitting.
 * Picked pictures go into a queue that is drained one at a time: each is compressed with Luban,
 * read as Base64 and posted, and the returned path is added to the list the image adapter shows.
 * consultType, typeList, the slot fields and imgPathList are shared by the mode listener, the
 * price code and submitOrder, which on success opens PaymentActivity with the new order id. Each
 * resume re-checks the selected patient, enables push and logs into the NetEase IM client if
 * needed, while patient changes arrive as PatientSelectEvent through EventBus between onCreate and
 * onDestroy.
 */
package com.rendavan.hospital.activity.doctor;

import android.annotation.SuppressLint;
import com.rendavan.hospital.libcommon.Constant;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.PatientManageActivity;
import com.rendavan.hospital.adapter.doctor.OrderImgRlvAdapter;
import com.rendavan.hospital.adapter.doctor.OrderTimeRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.libcommon.widget.LinearLayoutItemDecoration;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.doctor.ConfirmOrderTimeListModel;
import com.rendavan.hospital.model.doctor.DoctorListModel;
import com.rendavan.hospital.model.doctor.PayMentBundleModel;
import com.rendavan.hospital.model.me.PatientDetailsModel;
import com.rendavan.hospital.model.me.UserModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;

import unnamed.PatientSelectEvent;
import com.rendavan.hospital.libcommon.dialog.DialogUtil;
import unnamed.ImageLoadHelper;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AnimationToggler;
import unnamed.DigestUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.AppContext;
import com.luck.picture.lib.PictureSelector;
import unnamed.CacheUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import org.greenrobot.eventbus.EventBus;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ConfirmOrderActivity extends BaseActivity
{

    /**
     * Bookable slots from GetOrderTime, replaced as a whole when the response arrives; after a
     * tap, the tapped item is the only one whose checked flag is set.
     */
    private List<ConfirmOrderTimeListModel> timeList = new ArrayList<>();
    /**
     * Server paths of uploaded pictures, in upload order. The same list instance is given to
     * imgAdapter and is joined into the "file" parameter on submit.
     */
    private List<String> imgPathList = new ArrayList<>();
    /**
     * Set equal to totalMoney in updatePrice, so no deduction is ever subtracted here.
     */
    private double payMoney;
    private double totalMoney;
    /**
     * Nothing in this class assigns it, so it is shown and sent as its default 0.
     */
    private double profitMoney;
    /**
     * How many more pictures the picker may return; updateMaxImgCount sets it to 10 minus the
     * uploaded count, so 3 uploaded pictures give 7.
     */
    private int maxImgCount = 10;
    /**
     * 0 means no mode is chosen, which blocks submission; the radio listener maps text, video and
     * call to 1, 2 and 3, and 2 is the only mode that needs a time slot.
     */
    private int consultType = 0;
    private Drawable checkedIcon;
    private OrderTimeRlvAdapter timeAdapter;
    private OrderImgRlvAdapter imgAdapter;
    /**
     * Track whether the mode and time panels are open, so the next tap on their header collapses
     * or expands them.
     */
    private boolean modeListExpanded;
    private boolean timeListExpanded;
    /**
     * Required for a video order before submitting; it is set only by a tap on a slot.
     */
    private boolean timeSelected;
    /**
     * Defaults to the logged-in user's guid and is replaced when a PatientSelectEvent arrives.
     */
    private String patientGuid;
    /**
     * Slot id and times are filled only when a slot is tapped; otherwise they stay null and are
     * sent that way.
     */
    private String orderSettingId;
    private String startTime;
    private String endTime;
    private String doctorName;     //医生名字
    private String doctorTitle;    //医生职位
    private String doctorHonor;    //个人荣誉
    private String doctorImgUrl;   //医生头像
    private String doctorGuid;     //医生guid
    private String videoTimeStr;   //问诊时间
    private String rtcAccount;     //医生通信账号
    /**
     * Kept whole so the payment hand-off can copy its guid, picture, name, honor and title.
     */
    private DoctorListModel.DoctorListBean doctorBean;
    /**
     * Mode/fee entries from GetDoctorInfo; getFeeByType scans this list, which stays empty until
     * that response arrives.
     */
    private List<DoctorListModel.DoctorListBean.TypelistBean> typeList = new ArrayList<>();

    @BindView(R.id.edit_order_describe)
    EditText editOrderDescribe;
    @BindView(R.id.img_confirm_order_head)
    CircleImageView imgConfirmOrderHead;
    @BindView(R.id.img_confirm_order_text)
    ImageView imgConfirmOrderText;
    @BindView(R.id.img_confirm_order_video)
    ImageView imgConfirmOrderVideo;
    @BindView(R.id.img_confirm_order_call)
    ImageView imgConfirmOrderCall;
    @BindView(R.id.img_order_arrow_mode)
    ImageView imgOrderArrowMode;
    @BindView(R.id.img_order_arrow_time)
    ImageView imgOrderArrowTime;
    @BindView(R.id.lin_order_mode_list)
    LinearLayout linOrderModeList;
    @BindView(R.id.lin_order_time_list)
    LinearLayout linOrderTimeList;
    @BindView(R.id.lin_choice_patient)
    LinearLayout linChoicePatient;
    @BindView(R.id.view_mode_line_one)
    View viewModeLineOne;
    @BindView(R.id.view_mode_line_two)
    View viewModeLineTwo;
    @BindView(R.id.radio_immediately_order_time)
    RadioButton radioOrderTime;
    @BindView(R.id.rlv_order_img)
    RecyclerView rlvOrderImg;
    @BindView(R.id.rlv_order_time)
    RecyclerView rlvOrderTime;
    @BindView(R.id.radio_btn_text)
    RadioButton radioBtnText;
    @BindView(R.id.radio_btn_video)
    RadioButton radioBtnVideo;
    @BindView(R.id.radio_btn_call)
    RadioButton radioBtnCall;
    @BindView(R.id.smart_refresh_confirm)
    SmartRefreshLayout refreshConfirm;
    @BindView(R.id.order_mode_radio_group)
    RadioGroup radioGroupOrder;
    @BindView(R.id.tv_confirm_doctor_name)
    TextView tvConfirmDoctorName;
    @BindView(R.id.tv_confirm_doctor_label)
    TextView tvConfirmDoctorLabel;
    @BindView(R.id.tv_order_patient_name)
    TextView tvOrderPatientName;
    @BindView(R.id.tv_time_tips)
    TextView tvTimeTips;
    @BindView(R.id.tv_order_total_money)
    TextView tvOrderTotalMoney;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_order_pay_price)
    TextView tvOrderPayPrice;
    @BindView(R.id.tv_order_id_card)
    TextView tvOrderIdCard;
    @BindView(R.id.tv_birth_order_time)
    TextView tvBirthOrderTime;
    @BindView(R.id.rel_btn_choice_time)
    RelativeLayout relBtnChoiceTime;
    @BindView(R.id.img_patient_head)
    CircleImageView imgPatientHead;

    /**
     * Created in initEditListener rather than here, so onActivityResult depends on initViews
     * having run.
     */
    private ConcurrentLinkedQueue<String> imgQueue =null;
    /**
     * Keeps the imgThread loop going; it is set when paths are queued and cleared by stopImgQueue
     * once the last path is polled.
     */
    private boolean imgQueueRunning;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        EventBus.getDefault().register(this);
        // Must come after setContentView because it writes to bound views, and before initViews
        // and loadData because they read consultType and doctorGuid from it.
        loadIntentData();
        initViews();
        loadData();
        // Not started: onActivityResult drains the queue with imgThread.run() on its own thread,
        // which does nothing once a started thread has ended (its task is dropped on exit).
    }
    private void loadIntentData()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // When extras exist, the "doctorListBean" entry must be present as well, since the
            // next lines call its getters straight away.
            doctorBean = (DoctorListModel.DoctorListBean) bundle.getSerializable("doctorListBean");
            consultType = bundle.getInt("consult_type");
            doctorName = doctorBean.getName();
            String txtConsultType = doctorBean.getTxt_consult_type();
            doctorTitle = doctorBean.getPositional_title();
            doctorHonor = doctorBean.getPersonal_honor();
            doctorImgUrl = doctorBean.getImg_url();
            doctorGuid = doctorBean.getGuid();
            rtcAccount = doctorBean.getRtc_accid();

            tvConfirmDoctorName.setText(doctorName);
            tvConfirmDoctorLabel.setText(doctorTitle);
            ImageLoadHelper.loadDoctorAvatar(doctorImgUrl, imgConfirmOrderHead);

            // txt_consult_type lists the offered modes as digits, with 1, 2 and 3 standing for
            // text, video and call. "13", for example, shows the text and call buttons, hides
            // video and hides the second divider. A single-mode value hides both dividers, and a
            // value not listed here leaves the layout defaults as they are.
            if (!StringUtil.isEmpty(txtConsultType))
            {
                switch (StringUtil.parseInt(txtConsultType))
                {
                    case 1:
                        imgConfirmOrderText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                        imgConfirmOrderVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                        imgConfirmOrderCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                        radioBtnText.setVisibility(View.VISIBLE);
                        radioBtnVideo.setVisibility(View.GONE);
                        radioBtnCall.setVisibility(View.GONE);
                        viewModeLineTwo.setVisibility(View.GONE);
                        viewModeLineOne.setVisibility(View.GONE);
                        break;
                    case 2:
                        imgConfirmOrderText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                        imgConfirmOrderVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                        imgConfirmOrderCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                        radioBtnText.setVisibility(View.GONE);
                        radioBtnVideo.setVisibility(View.VISIBLE);
                        radioBtnCall.setVisibility(View.GONE);
                        viewModeLineOne.setVisibility(View.GONE);
                        viewModeLineTwo.setVisibility(View.GONE);
                        break;
                    case 3:
                        imgConfirmOrderText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                        imgConfirmOrderVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                        imgConfirmOrderCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                        radioBtnText.setVisibility(View.GONE);
                        radioBtnVideo.setVisibility(View.GONE);
                        radioBtnCall.setVisibility(View.VISIBLE);
                        viewModeLineOne.setVisibility(View.GONE);
                        viewModeLineTwo.setVisibility(View.GONE);
                        break;
                    case 12:
                        imgConfirmOrderText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                        imgConfirmOrderVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                        imgConfirmOrderCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                        radioBtnText.setVisibility(View.VISIBLE);
                        radioBtnVideo.setVisibility(View.VISIBLE);
                        radioBtnCall.setVisibility(View.GONE);
                        break;
                    case 13:
                        imgConfirmOrderText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                        imgConfirmOrderVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                        imgConfirmOrderCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                        radioBtnText.setVisibility(View.VISIBLE);
                        radioBtnVideo.setVisibility(View.GONE);
                        radioBtnCall.setVisibility(View.VISIBLE);
                        viewModeLineTwo.setVisibility(View.GONE);
                        break;
                    case 23:
                        imgConfirmOrderText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                        imgConfirmOrderVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                        imgConfirmOrderCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                        radioBtnText.setVisibility(View.GONE);
                        radioBtnVideo.setVisibility(View.VISIBLE);
                        radioBtnCall.setVisibility(View.VISIBLE);
                        viewModeLineOne.setVisibility(View.GONE);
                        break;
                    case 123:
                        imgConfirmOrderText.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                        imgConfirmOrderVideo.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                        imgConfirmOrderCall.setImageDrawable(AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                        radioBtnText.setVisibility(View.VISIBLE);
                        radioBtnVideo.setVisibility(View.VISIBLE);
                        radioBtnCall.setVisibility(View.VISIBLE);
                        break;
                }

            }

        }
    }

    /**
     * 加载所有需要加载的数据
     */
    private void loadData()
    {
        // Both requests run at once. initModeList has already priced the mode against an empty
        // typeList, so the fee response prices it again.
        loadTimeList();
        loadTypeList(doctorGuid);
    }

    /**
     * 加载问诊方式
     */
    private void loadTypeList(String doctorGuid)
    {

        HttpParams params = new HttpParams();
        params.put("guid", doctorGuid);
        // The response data is the doctor's list of mode and fee entries, which replaces typeList.
        OkGoHttp.getInstance().GetDoctorInfo(params, new JsonCallback<BaseResponse<List<DoctorListModel.DoctorListBean.TypelistBean>>>(this)
        {
            @Override
            public void onSuccess(Response<BaseResponse<List<DoctorListModel.DoctorListBean.TypelistBean>>> response)
            {
                List<DoctorListModel.DoctorListBean.TypelistBean> typelistBeans = response.body().data;
                typeList = typelistBeans;
                // Re-prices the current mode now that its fee is known. With consultType still 0,
                // no entry matches and the total keeps its previous value.
                updatePrice(consultType);
            }
        });
    }


    /**
     * 加载问诊时间
     */
    private void loadTimeList()
    {
        HttpParams params = new HttpParams();
        params.put("guid", doctorGuid);
        OkGoHttp.getInstance().GetOrderTime(params, new JsonCallback<BaseResponse<List<ConfirmOrderTimeListModel>>>(this)
        {
            @Override
            public void onSuccess(Response<BaseResponse<List<ConfirmOrderTimeListModel>>> response)
            {
                List<ConfirmOrderTimeListModel> orderTimeListModels = response.body().data;
                timeList = orderTimeListModels;
                // timeAdapter was built in initTimeList around the old empty list, so the new list
                // has to be handed over explicitly.
                timeAdapter.setNewData(timeList);
            }
        });


    }

    private void initViews()
    {
        setTopBarTitle(AppContext.getString(R.string.str_order_title));
        bindExitButton();
        // initModeList comes first because its preselection calls updatePrice, which needs the
        // price views and the time-slot controls.
        initModeList();
        initTimeList();
        initImgList();
        initRefresh();
        fillPatientInfo();
        initEditListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEditListener()
    {
        // Lets the description box scroll its own text inside the surrounding layout. While its
        // content can scroll, the parent is told not to steal the gesture, and on ACTION_UP the
        // parent may intercept again.
        editOrderDescribe.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if (view.getId() == R.id.edit_order_describe)
                {
                    if (canEditScroll(editOrderDescribe))
                    {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                        {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // its own scrolling still work.
                return false;
            }
        });
        // The picture queue is created here, during initViews, before any picker result can
        // arrive.
        imgQueue =new ConcurrentLinkedQueue<String>();
    }

    /**
     * 填充就诊人信息
     */
    private void fillPatientInfo()
    {
        // The logged-in user is the default patient; only the masked id card number is displayed.
        UserModel.UserBean userBean = userManager.getUser();
        if (userBean != null)
        {
            tvOrderPatientName.setText(userBean.getName());
            tvBirthOrderTime.setText(userBean.getBirthday());
            String cardId = StringUtil.maskIdCard(userBean.getId_card());
            tvOrderIdCard.setText(cardId);
            patientGuid = userBean.getGuid();
        }
    }

    private void initRefresh()
    {
        // Keeps the overscroll bounce while turning off pull-to-refresh and load-more, which this
        // screen does not use.
        refreshConfirm.setEnableOverScrollDrag(true);
        refreshConfirm.setEnableRefresh(false);
        refreshConfirm.setEnableLoadMore(false);
    }

    /**
     * 初始化图片列表
     */
    private void initImgList()
    {
        // Five thumbnails per row.
        rlvOrderImg.setLayoutManager(new GridLayoutManager(this, 5));
        imgAdapter = new OrderImgRlvAdapter(imgPathList);
        rlvOrderImg.setAdapter(imgAdapter);
        imgAdapter.setOnAddListener(new OrderImgRlvAdapter.OnAddListener()
        {
            @Override
            public void onClick()
            {
                // The picker is capped at maxImgCount, and its result returns to onActivityResult
                // under RESULT_CONFIRM_ORDER_IMG_ADD.
                DialogUtil.showChoosePhotoDialog(ConfirmOrderActivity.this, maxImgCount, getSupportFragmentManager(), Constant.RESULT_CONFIRM_ORDER_IMG_ADD, false);
            }
        });
        imgAdapter.setOnDeleteListener(new OrderImgRlvAdapter.OnDeleteListener()
        {
            @Override
            public void onDelete(int position)
            {
                DialogUtil.showOrdinaryDialog("确认删除第" + (position + 1) + "张图片吗", getSupportFragmentManager(), new DialogUtil.onDialogListener()
                {
                    @Override
                    public void confirmOnClick(BaseNiceDialog dialog)
                    {
                        if (imgPathList.size() > 0)
                        {
                            // position is the adapter index captured when delete was tapped, so it
                            // must still match imgPathList when the dialog is confirmed.
                            imgPathList.remove(position);
                        }
                        imgAdapter.setImages(imgPathList);
                        // Frees a slot: deleting one of four pictures raises maxImgCount from 6 to
                        // 7.
                        updateMaxImgCount();
                        dialog.dismiss();
                    }

                    @Override
                    public void cancelOnClick(BaseNiceDialog dialog)
                    {
                        dialog.dismiss();
                    }
                });
            }
        });
        rlvOrderImg.setHasFixedSize(true);
        rlvOrderImg.setNestedScrollingEnabled(false);
    }

    private void initTimeList()
    {
        timeAdapter = new OrderTimeRlvAdapter(R.layout.item_order_time_rlv, timeList);
        rlvOrderTime.setLayoutManager(new LinearLayoutManager(this));
        rlvOrderTime.addItemDecoration(new LinearLayoutItemDecoration(this, R.drawable.divider_item_rlv_line));
        rlvOrderTime.setAdapter(timeAdapter);
        timeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (view.getId() == R.id.rel_item_btn_time)
                {
                    //选中当前项，清除其他选项
                    timeList.get(position).setChecked(true);
                    if (timeList.get(position).isChecked())
                    {
                        for (int i = 0; i < timeList.size(); i++)
                        {
                            if (i != position)
                            {
                                timeList.get(i).setChecked(false);
                            }
                        }
                        startTime = timeList.get(position).getStart_time();
                        endTime = timeList.get(position).getEnd_time();
                        orderSettingId = timeList.get(position).getId();
                        timeSelected = true;
                        videoTimeStr = timeList.get(position).getTxtorderdate();
                    }
                    // Rebinds the same list so the changed checked flags are redrawn.
                    timeAdapter.setNewData(timeList);
                }
            }
        });
        rlvOrderTime.setHasFixedSize(true);
        rlvOrderTime.setNestedScrollingEnabled(false);
        Spannable textTips = new SpannableString(tvTimeTips.getText());
        // Colours the first five characters of the tip text, so that text must be at least five
        // characters long or setSpan throws.
        textTips.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.color_bg_me_three)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTimeTips.setText(textTips);
    }

    private void initModeList()
    {
        checkedIcon = AppContext.getDrawable(R.drawable.ic_doctor_mode_checked);
        // Preselects the mode passed in the intent. setChecked runs before the listener is
        // attached, so updatePrice is called directly here; any other consult_type leaves every
        // button unchecked and consultType unchanged.
        switch (consultType)
        {
            case 1:
                radioBtnText.setChecked(true);
                radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
                radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                consultType = 1;
                updatePrice(consultType);
                break;
            case 2:
                radioBtnVideo.setChecked(true);
                radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
                consultType = 2;
                updatePrice(consultType);
                break;
            case 3:
                radioBtnCall.setChecked(true);
                radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
                radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                consultType = 3;
                updatePrice(consultType);
                break;
        }
        // Only the selected button shows checkedIcon on its right side, and each change re-prices
        // the order.
        radioGroupOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.radio_btn_text:
                        radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
                        radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        consultType = 1;
                        updatePrice(consultType);
                        break;
                    case R.id.radio_btn_video:
                        radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
                        radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        consultType = 2;
                        updatePrice(consultType);
                        break;
                    case R.id.radio_btn_call:
                        radioBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
                        radioBtnVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        radioBtnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        consultType = 3;
                        updatePrice(consultType);
                        break;
                }
            }
        });

    }

    /**
     * 每次切换问诊方式时更新价格
     */
    private void updatePrice(int type)
    {
        // getFeeByType also writes totalMoney, so the assignment repeats the value it already
        // holds.
        totalMoney = getFeeByType(type);  //获取 type 对应总价
        tvOrderTotalMoney.setText("￥" + StringUtil.formatMoney(totalMoney));
        payMoney = totalMoney;
        tvDiscountPrice.setText("-￥" + StringUtil.formatMoney(profitMoney));
        tvOrderPayPrice.setText(StringUtil.formatMoney(payMoney));
        // Only video (2) needs a slot. Other modes hide the slot picker and reset its arrow and
        // expanded flag, so the next time video is chosen the panel opens from the collapsed
        // state.
        if (type != 2)
        {
            linOrderTimeList.setVisibility(View.GONE);
            relBtnChoiceTime.setVisibility(View.GONE);
            imgOrderArrowTime.setImageResource(R.drawable.ic_radio_ask_right);
            timeListExpanded = false;
        } else
        {
            relBtnChoiceTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据问诊方式查询价格
     *
     * @param type 问诊类型
     * @return totalMoney 问诊费用
     */
    private double getFeeByType(int type)
    {
        // Returns the fee of the last entry whose type matches. With entries {1: 20, 2: 50}, type
        // 2 gives 50, while type 3 matches nothing and returns the previous totalMoney unchanged.
        for (int i = 0; i < typeList.size(); i++)
        {
            if (type == typeList.get(i).getType())
            {
                totalMoney = typeList.get(i).getConsult_fee();
            }
        }
        return totalMoney;
    }

    @OnClick({R.id.btn_goto_submit_order, R.id.rel_btn_choice_mode, R.id.rel_btn_choice_time, R.id.lin_choice_patient})
    public void onClick(View view)
    {
        // Only the patient branch puts anything in this bundle.
        Bundle bundle = new Bundle();
        AnimationToggler animationToggler = new AnimationToggler();
        switch (view.getId())
        {
            case R.id.btn_goto_submit_order:   //提交问诊信息
                String description = editOrderDescribe.getText().toString().trim();
                // Checks run in a fixed order: a mode first, then a slot if the mode is video,
                // then a non-blank description. Only the first failing check is reported.
                if (consultType == 0)
                {
                    showToast("请选择问诊方式");
                } else if (consultType == 2 && !timeSelected)
                {
                    showToast("请选择问诊时间");
                } else if (StringUtil.isEmpty(description))
                {
                    showToast("请填写病情描述");
                } else
                {
                    submitOrder(description);
                }
                break;
            case R.id.rel_btn_choice_mode:  //展开问诊方式
                // The arrow image is set to the new state before the flag is flipped, so flag and
                // arrow stay in step.
                if (modeListExpanded)
                {
                    imgOrderArrowMode.setImageResource(R.drawable.ic_radio_ask_right);
                    animationToggler.toggleHeight(false, linOrderModeList);
                } else
                {
                    imgOrderArrowMode.setImageResource(R.drawable.ic_radio_ask_bottom);
                    animationToggler.toggleHeight(true, linOrderModeList);
                }
                modeListExpanded = !modeListExpanded;
                break;
            case R.id.rel_btn_choice_time:  //展开问诊时间
                if (timeListExpanded)
                {
                    imgOrderArrowTime.setImageResource(R.drawable.ic_radio_ask_right);
                    animationToggler.toggleHeight(false, linOrderTimeList);
                } else
                {
                    imgOrderArrowTime.setImageResource(R.drawable.ic_radio_ask_bottom);
                    animationToggler.toggleHeight(true, linOrderTimeList);
                }
                timeListExpanded = !timeListExpanded;
                break;
            case R.id.lin_choice_patient:   //选择就诊人
                // Passes type 1 to PatientManageActivity; patient changes reach this screen only
                // through ConfirmOrderEvent.
                bundle.putInt("type", 1);
                openActivity(PatientManageActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 提交问诊订单
     *
     * @param description 病情描述
     */
    private void submitOrder(String description)
    {
        // All uploaded server paths are sent as one joined string in the "file" parameter.
        String fileStr = StringUtil.joinList(imgPathList);
        HttpParams params = new HttpParams();
        params.put("total_money", totalMoney);
        params.put("profit_money", profitMoney);
        params.put("real_money", payMoney);
        params.put("doctor_guid", doctorGuid);
        params.put("patient_description", description);
        params.put("consult_type", consultType);
        params.put("doctor_order_setting_id", orderSettingId);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("file", fileStr);
        params.put("patient_guid", patientGuid);
        // The source is always sent as "2".
        params.put("source", "2");
        OkGoHttp.getInstance().AddOrderInfo(params, new JsonCallback<BaseResponse<String>>(this)
        {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response)
            {
                // The response data is the new order id, which is passed on to payment together
                // with the amounts, mode, doctor details, slot text and the doctor's IM account.
                String orderId = response.body().data;
                Bundle bundle = new Bundle();
                PayMentBundleModel paymentBundleModel = new PayMentBundleModel();
                paymentBundleModel.setOrderId(orderId);
                paymentBundleModel.setPay_money(payMoney);
                paymentBundleModel.setConsult_type(consultType);
                paymentBundleModel.setProfit_money(profitMoney);
                paymentBundleModel.setGuid(doctorBean.getGuid());
                paymentBundleModel.setImg_url(doctorBean.getImg_url());
                paymentBundleModel.setName(doctorBean.getName());
                paymentBundleModel.setPersonal_honor(doctorBean.getPersonal_honor());
                paymentBundleModel.setPositional_title(doctorBean.getPositional_title());
                paymentBundleModel.setPayMentBundleModel(paymentBundleModel);
                paymentBundleModel.setVideoTimeStr(videoTimeStr);
                paymentBundleModel.setAccount(rtcAccount);
                bundle.putSerializable("payBundleModel", paymentBundleModel.getPayMentBundleModel());
                // Hands the model over under "payBundleModel", the key the payment screen receives
                // it by.
                openActivityAndClose(PaymentActivity.class, bundle);
            }
        });

    }

    private void updateMaxImgCount()
    {
        // The guard keeps the remaining count from going negative; above ten uploads it keeps its
        // last value.
        if (imgPathList.size() <= 10)
        {
            maxImgCount = 10 - imgPathList.size();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles picker results started from this screen's add button.
        if (RESULT_OK == resultCode && Constant.RESULT_CONFIRM_ORDER_IMG_ADD == requestCode)
        {
            List<LocalMedia> imgListUrl = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < imgListUrl.size(); i++)
            {
                Logger.logWarn(className, "imgListUrl:" + imgListUrl.get(i).getPath());
                // Paths are only queued here; compression and upload happen as the queue is
                // drained.
                imgQueue.add(imgListUrl.get(i).getPath());

            }
            Logger.logWarn(className, "mRequestQueue:" + imgQueue.size());
            // The drain loop is entered only when something was queued.
            imgQueueRunning =!imgQueue.isEmpty();
            // Calling run() directly executes the loop synchronously on the calling (main) thread.
            // It returns quickly because compressImage only schedules Luban work and does not wait
            // for it.
            imgThread.run();
        }
    }

    public  void  stopImgQueue(){
        // Clearing the flag ends the imgThread loop at its next check.
        imgQueueRunning =false;
    }

    /**
     * Drains imgQueue one path per pass, pausing 20 ms between items while more remain. It clears
     * the flag and leaves once the last path has been polled. run is synchronized on the Runnable,
     * so two callers cannot drain the queue at the same time.
     */
    public Thread imgThread =new Thread(new Runnable()
    {
        @Override
        public synchronized void run()
        {
            while (imgQueueRunning)
            {

                if(imgQueue.isEmpty())continue;
                // Each polled path is compressed and then uploaded through the Luban callback.
                compressImage(imgQueue.poll());

                if(imgQueue.size() !=0) {
                    try
                    {
                        Thread.sleep(20);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }else {
                    stopImgQueue();
                    Logger.logWarn(className, "mRequestQueue:run" + imgQueue.size());
                    break;
                }

            }

        }
    });

    private void compressImage(String path)
    {
        Logger.logWarn(className, "compressImg:" + path);
        // Luban leaves files under 30 KB uncompressed. The filter skips empty paths and GIFs, so
        // animated images are not re-encoded.
        Luban.with(this)
                .load(new File(path))               //传入要压缩的图片
                .ignoreBy(30)               //设置压缩阈值
                .filter(new CompressionPredicate()  //设置压缩规则
                {
                    @Override
                    public boolean apply(String path)
                    {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener()  //设置压缩监听
                {
                    @Override
                    public void onStart()
                    {
                        // The loading indicator shown here is dismissed in onError or when the
                        // upload request starts.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file)
                    {
                        Logger.logWarn(className, "压缩成功:" + file.getAbsolutePath());
                        try
                        {
                            // A file read or upload failure here is only printed, and that picture
                            // is not added.
                            String fileBase64 = DigestUtil.readFileBase64(file);
                            uploadImage(fileBase64);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.logDebug(className, e.getMessage());
                        dismissLoading();
                        showToast("图片压缩失败");
                    }
                }).launch();


    }

    /**
     * 上传压缩后的图片
     *
     * @param fileBase64 图片的base64内容
     */
    private void uploadImage(String fileBase64)
    {
        HttpParams params = new HttpParams();
        // Every picture is sent as a data URI labelled png, whatever its real format.
        params.put("file", "data:image/png;base64," + fileBase64);
        OkGoHttp.getInstance().PostImage(params, new JsonCallback<BaseResponse<String>>(this)
        {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response)
            {
                // The server returns the stored path, which is appended in upload order; several
                // pictures may finish in a different order than they were picked.
                imgPathList.add(response.body().data);
                imgAdapter.setImages(imgPathList);
                updateMaxImgCount();
                // Clears the cache after every successful upload.
                CacheUtil.clearCache(ConfirmOrderActivity.this);
            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<BaseResponse<String>, ? extends com.lzy.okgo.request.base.Request> request)
            {
                // Dismisses the loading shown by compressImage as soon as the upload starts, not
                // when it finishes.
                super.onStart(request);
                dismissLoading();
            }
        });
    }

    /**
     * 切换就诊人后更新就诊人信息
     *
     * @param model 就诊人事件
     */
    @Subscribe
    public void ConfirmOrderEvent(PatientSelectEvent model)
    {
        // Replaces the displayed patient and patientGuid, which submitOrder and checkPatient use
        // from then on.
        tvOrderPatientName.setText(model.getName());
        patientGuid = model.getGuid();
        String cardId = StringUtil.maskIdCard(model.getIdCard());
        tvOrderIdCard.setText(cardId);
        tvBirthOrderTime.setText(model.getBirthday());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to this screen, including after the patient list closes, so a
        // patient deleted there is detected.
        checkPatient(patientGuid);
        registerPush();
    }

    /**
     * 判断就诊人信息是否被删除
     *
     * @param patient_guid 就诊人guid
     */
    private void checkPatient(String patient_guid)
    {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        try
        {
            params.put("guid", patient_guid);
            headers.put("Crypto", "RSA");
            // Sends its own GET with a "Crypto: RSA" header instead of going through OkGoHttp.
            GetRequest<BaseResponse<PatientDetailsModel>> getPatient = OkGo.<BaseResponse<PatientDetailsModel>>get(Constant.API_HOST + Constant.GET_PATIENT_DETAILS)
                    .params(params)
                    .headers(headers);
            getPatient.execute(new JsonCallback<BaseResponse<PatientDetailsModel>>(ConfirmOrderActivity.this)
            {
                @Override
                public void onSuccess(Response<BaseResponse<PatientDetailsModel>> response)
                {
                    PatientDetailsModel patientDetailsModel = response.body().data;
                    // Null data means the selected patient no longer exists, so the screen falls
                    // back to the logged-in user.
                    if (patientDetailsModel == null)
                    {
                        fillPatientInfo();
                    }
                }
            });

        } catch (Exception ignored)
        {
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // join returns at once when the thread is not alive, so this does not block when the loop
        // has only been run directly.
        if(imgThread !=null) {
            imgThread.interrupt();
            try {
                imgThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 编辑框内容是否可以滑动
     *
     * @param view 编辑框
     * @return 可以滑动时返回true
     */
    private boolean canEditScroll(EditText view)
    {
        int scrollY = view.getScrollY();
        // scrollRange is how far the text layout is taller than the inner visible area. A 500 px
        // layout in a 300 px box with 10 px top and bottom padding gives 500 - 280 = 220.
        int scrollRange = view.getLayout().getHeight() - (view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom());
        // True when there is overflow and the text is either scrolled down or can still scroll
        // down. With the numbers above, scrollY 0 gives 0 < 219, so the result is true.
        return (scrollY > 0 || scrollY < scrollRange - 1) && scrollRange != 0;
    }


    //注册推送
    private void registerPush()
    {
        // The IM login check runs only after push is enabled successfully; failures are only
        // logged.
        NIMClient.getService(MixPushService.class).enable(true).setCallback(new RequestCallback()
        {

            @Override
            public void onSuccess(Object param)
            {
                Logger.logWarn(className, "onSuccess");
                checkImLogin();
            }

            @Override
            public void onFailed(int code)
            {
                Logger.logWarn(className, "onFailed" + code);
            }

            @Override
            public void onException(Throwable exception)
            {
                Logger.logWarn(className, "onException" + exception.getMessage());
            }
        });
    }

    private void checkImLogin()
    {
        if (userManager.isLogin())
        {
            UserModel.UserBean user = userManager.getUser();

            StatusCode code = NIMClient.getStatus();

            // Any status other than LOGINED, including connecting or kicked-out states, leads to a
            // fresh login with the user's stored credentials.
            switch (code)
            {
                case LOGINED:
                    break;
                default:
                    loginNim(user.getRtc_accid(), user.getRtc_token());
                    break;
            }
        }
    }

    /**
     * 登录到网易云通信
     *
     * @param account 通信账号
     * @param token   通信令牌
     */
    public void loginNim(final String account, String token)
    {

        // Without both account and token there is nothing to log in with, so the call returns
        // silently.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token))
        {
            return;
        }
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>()
                {
                    @Override
                    public void onSuccess(LoginInfo param)
                    {
                        // Every outcome dismisses the loading indicator.
                        dismissLoading();
                        Logger.logWarn(className, "网易云登录:+onSuccess");
                        // Both kits receive the account in lower case.
                        AVChatKit.setAccount(param.getAccount().toLowerCase());
                        NimUIKit.setAccount(param.getAccount().toLowerCase());
                    }

                    @Override
                    public void onFailed(int code)
                    {
                        dismissLoading();
                        Logger.logDebug(className, "网易云登录:onFailed:code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception)
                    {
                        dismissLoading();
                        Logger.logDebug(className, "网易云登录:+exception" + exception.getMessage());
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

}
