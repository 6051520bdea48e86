/*
 * Shows a full-screen popup of department choices as two four-column grids: top-level departments
 * (layer 1) and second-level ones (layer 2). setData fills the grids from a list whose checked
 * flags carry over from a cached JSON copy. A tap in either grid checks only that item and clears
 * every other flag in both grids. It then reports the item's id through onChangeOnChecked, writes
 * the whole list back to the PreferenceStore cache and refreshes both adapters. The grids and the
 * cache share the same bean objects, so flag changes made through the grids show up in the saved
 * JSON; showPopupWindow toggles the window, and every dismissal notifies the onPopupDismiss
 * listener.
 */
package com.rendavan.hospital.libcommon.dialog.popupwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.WebViewActivity;
import com.rendavan.hospital.adapter.doctor.DoctorSectionRlvAdapter;
import unnamed.PreferenceStore;
import unnamed.ActivityNavigator;
import unnamed.JsonUtil;
import com.rendavan.hospital.libcommon.utils.Utils;
import com.rendavan.hospital.model.doctor.DoctorSectionModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科室的popupwindow
 */
public class PopupWindowSection extends PopupWindow {
    private RecyclerView rlvPopupDoctorDiseases;
    private RecyclerView rlvPopupDoctorSection;
    private View viewSectionPopup;
    private View contentView;
    /**
     * Full department list. It starts as the cached list read in initView and is replaced whenever
     * setData gets a non-empty list; sectionList and kindList hold its beans, not copies of them.
     */
    private List<DoctorSectionModel.ListBean> doctorSectionModel;
    private onChangeOnChecked onCheckedListener;
    private TextView tvKindSection;
    private DoctorSectionRlvAdapter sectionRlvAdapter;
    private DoctorSectionRlvAdapter kindRlvAdapter;
    private onPopupDismiss onPopupDismiss;
    private RelativeLayout relConsultationOnclick;
    private LinearLayout linConsultationDoctor;
    private LinearLayout linDoctorSection;
    private Activity activity;
    /**
     * Only "1" makes the consultation-guide block visible. It is read when the popup is shown, so
     * setIsShowlinConsultationDoctor must run before showPopupWindow to affect that showing.
     */
    private String is_consult_guide = "0";
    /**
     * Passed as webUrl to WebViewActivity when the guide row is tapped; it stays empty until
     * setIsShowlinConsultationDoctor sets it.
     */
    private String url = "";

    public PopupWindowSection(Activity activity) {
        this.activity = activity;
        // Both grids stay empty after construction, because the lists they wrap are filled only by
        // setData.
        initView();
    }


    private List<DoctorSectionModel.ListBean> sectionList = new ArrayList<>();//一层的科室list
    private List<DoctorSectionModel.ListBean> kindList = new ArrayList<>();//二级科室list

    private void initView() {
        // The cached list here only seeds doctorSectionModel, which setData uses to carry checked
        // flags over; no grid shows anything until setData runs.
        doctorSectionModel = JsonUtil.fromJsonList(PreferenceStore.getInstance(activity).getSectionListJson(), new TypeToken
                <List<DoctorSectionModel.ListBean>>() {
        }.getType());//读取缓存的科室数据


        contentView = Utils.inflate(R.layout.layout_popup_doctor_section, null);
        linDoctorSection = contentView.findViewById(R.id.lin_doctor_section);//点选部分linearLayout
        viewSectionPopup = contentView.findViewById(R.id.view_section_popup);
        linConsultationDoctor = (LinearLayout) contentView.findViewById(R.id.lin_consultation_doctor);//学科指导部分linearLayout
        relConsultationOnclick = contentView.findViewById(R.id.rel_consultation_onclick);//打开学科指导网页
        tvKindSection = contentView.findViewById(R.id.tv_kind_section);//二级科室标题
        rlvPopupDoctorSection = (RecyclerView) contentView.findViewById(R.id.rlv_popup_doctor_section);
        rlvPopupDoctorSection.setLayoutManager(new GridLayoutManager(activity, 4));
        // The adapters wrap sectionList and kindList themselves, so the later setNewData calls
        // hand back the same list objects after they have been changed in place.
        sectionRlvAdapter = new DoctorSectionRlvAdapter(R.layout.item_rlv_doctor_section, sectionList);
        rlvPopupDoctorSection.setNestedScrollingEnabled(false);
        rlvPopupDoctorSection.setAdapter(sectionRlvAdapter);
        rlvPopupDoctorDiseases = (RecyclerView) contentView.findViewById(R.id.rlv_popup_doctor_diseases);
        rlvPopupDoctorDiseases.setLayoutManager(new GridLayoutManager(activity, 4));
        kindRlvAdapter = new DoctorSectionRlvAdapter(R.layout.item_rlv_doctor_section, kindList);
        rlvPopupDoctorDiseases.setNestedScrollingEnabled(false);
        rlvPopupDoctorDiseases.setAdapter(kindRlvAdapter);
        //一层科室监听器
        sectionRlvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rel_btn_item_doctor:
                        // Checks the tapped item and clears the rest of this grid and every
                        // second-level item, so after the tap only this item is checked across
                        // both grids.
                        sectionList.get(position).setChecked(true);
                        if (sectionList.get(position).isChecked()) {
                            for (int i = 0; i < sectionList.size(); i++) {
                                if (i != position) {
                                    sectionList.get(i).setChecked(false);
                                }
                            }
                            for (int j = 0; j < kindList.size(); j++) {
                                kindList.get(j).setChecked(false);
                            }
                        }
                        // The listener is called without a null check, so
                        // setOnChangeCheckedListener must be called before the user can tap an
                        // item.
                        onCheckedListener.onChecked(sectionList.get(position).getId());

                        // Serializing doctorSectionModel saves the new flags because sectionList
                        // holds the same bean objects; the next initView reads them back from the
                        // cache.
                        String str = JsonUtil.toJson(doctorSectionModel);
                        PreferenceStore.getInstance(activity).setSectionListJson(str);

                        // Both grids are redrawn so that flags cleared in the other grid show as
                        // well.
                        sectionRlvAdapter.setNewData(sectionList);
                        kindRlvAdapter.setNewData(kindList);

                        break;
                }
            }
        });

        //二级科室监听器
        kindRlvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rel_btn_item_doctor:
                        // Mirrors the first-level handler: only the tapped second-level item stays
                        // checked, and every first-level item is cleared.
                        kindList.get(position).setChecked(true);
                        if (kindList.get(position).isChecked()) {
                            for (int i = 0; i < kindList.size(); i++) {
                                if (i != position) {
                                    kindList.get(i).setChecked(false);
                                }
                            }
                            for (int j = 0; j < sectionList.size(); j++) {
                                sectionList.get(j).setChecked(false);
                            }
                        }
                        onCheckedListener.onChecked(kindList.get(position).getId());
                        // Same persistence as the first-level handler: the shared beans carry the
                        // new flags into the cached JSON.
                        String str = JsonUtil.toJson(doctorSectionModel);
                        PreferenceStore.getInstance(activity).setSectionListJson(str);

                        sectionRlvAdapter.setNewData(sectionList);
                        kindRlvAdapter.setNewData(kindList);

                        break;
                }
            }
        });
        // Taps on this area dismiss the popup, which also runs the dismiss listener.
        viewSectionPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // Opens the guide page with type 0 and the stored url; this handler does not dismiss the
        // popup.
        relConsultationOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("webUrl", url);
                ActivityNavigator.getInstance().startActivity(activity, WebViewActivity.class, bundle);
            }
        });

        //设置PopupWindow的View
        this.setContentView(contentView);
        // Fills the screen by default; on API 24 and up, showPopupWindow replaces the height with
        // the space below the anchor.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外面消失
        this.setOutsideTouchable(true);
        //设置可获取焦点

        this.setFocusable(true);

    }

    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View view, int x, int y) {
        // Works as a toggle: calling it while the popup is showing dismisses it instead.
        if (!this.isShowing()) {

            if (is_consult_guide.equals("1")) {
                linConsultationDoctor.setVisibility(View.VISIBLE);
            } else {
                linConsultationDoctor.setVisibility(View.GONE);
            }

            // The height becomes the screen height minus the bottom of the anchor's visible rect.
            // For example, an anchor ending at y=300 on a 1920 px screen gives 1620 px; older
            // versions keep MATCH_PARENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //获取锚点控件的位置信息
                Rect visibleFrame = new Rect();
                view.getGlobalVisibleRect(visibleFrame);
                //计算控件下方剩余的高度
                int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

                this.setHeight(height);

                this.showAsDropDown(view, x, y);
            } else {
                this.showAsDropDown(view, x, y);
            }
        } else {
            dismissPopup();
        }
    }


    public void dismissPopup() {
        dismiss();
    }

    /**
     * super.dismiss runs first, then the dismiss listener, on every dismissal path, including
     * outside touches and dismissPopup. The listener is called unguarded, so it must be set before
     * the popup can close.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        onPopupDismiss.dismiss();
    }

    public void setOnChangeCheckedListener(onChangeOnChecked onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    public interface onChangeOnChecked {
        void onChecked(int id);
    }

    public void setOnPopupDismissListener(onPopupDismiss onPopupDismissListener) {
        this.onPopupDismiss = onPopupDismissListener;
    }

    public interface onPopupDismiss {
        void dismiss();
    }

    /**
     * Rebuilds both grids from model. Layer 2 items go to kindList, and the second-level title
     * shows only if that list is non-empty; layer 1 items go to sectionList. A null or empty model
     * keeps the earlier list: kindList is left as it was and sectionList is rebuilt from the
     * earlier, possibly cached, list.
     */
    public void setData(List<DoctorSectionModel.ListBean> model) {
        // The checked flags of the list held so far (at first the cached one) carry over by id.
        for (int i = 0; doctorSectionModel != null && model != null && i < doctorSectionModel.size(); i++) {
            // Flags are only ever set here, never cleared. For example, if cached id 7 is checked
            // and model has beans 3 and 7, bean 7 becomes checked and bean 3 keeps whatever flag
            // it arrived with.
            for (DoctorSectionModel.ListBean bean : model) {
                if (doctorSectionModel.get(i).isChecked() && bean.getId() == doctorSectionModel.get(i).getId()) {
                    bean.setChecked(true);
                }
            }
        }
        if (!CommonUtil.isEmpty(model)) {
            this.doctorSectionModel = model;
            kindList.clear();
            for (int i = 0; i < doctorSectionModel.size(); i++) {
                // Beans whose layer is neither 1 nor 2 land in neither grid.
                if (doctorSectionModel.get(i).getLayer() == 2) {
                    DoctorSectionModel.ListBean list = doctorSectionModel.get(i);
                    kindList.add(list);
                }
            }
        }
        kindRlvAdapter.setNewData(kindList);
        if (CommonUtil.isEmpty(kindList)) {
            tvKindSection.setVisibility(View.GONE);
        } else {
            tvKindSection.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(doctorSectionModel)) {
            sectionList.clear();
            for (int i = 0; i < doctorSectionModel.size(); i++) {
                if (doctorSectionModel.get(i).getLayer() == 1) {
                    DoctorSectionModel.ListBean list = doctorSectionModel.get(i);
                    sectionList.add(list);
                }
            }
        }
        sectionRlvAdapter.setNewData(sectionList);
    }

    /**
     * Only stores the values; they take effect on the next showPopupWindow.
     */
    public void setIsShowlinConsultationDoctor(String isShow, String url) {
        this.is_consult_guide = isShow;
        this.url = url;
    }
}
