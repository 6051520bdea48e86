/*
 * Shows a full-screen popup below an anchor with two four-column grids, departments (layer 1) and
 * diseases (layer 2), plus an optional entry that opens a consultation web page. setSectionData
 * splits one list of models into the two grids, and the grid items are the same objects held in
 * sectionList. A tap marks one item checked and clears all others in both grids, so serialising
 * sectionList to PreferenceStore saves that choice. Each tap also reports the item's id to the
 * select listener. showPopup toggles the window, and dismiss() calls the section dismiss listener
 * each time.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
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
import com.rendavan.hospital.model.doctor.DoctorSectionModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorSectionPopupWindow extends PopupWindow{

    private View popupView;//弹窗父容器view
    private LinearLayout linDoctorSection;//弹窗内容布局容器
    private LinearLayout consultationLayout;//跳转会诊平台布局
    private RelativeLayout consultationClick;
    private RecyclerView sectionRecycler;//科别列表
    private RecyclerView diseaseRecycler;//疾病列表

    private DoctorSectionRlvAdapter sectionAdapter;//科别列表Adapter
    private DoctorSectionRlvAdapter diseaseAdapter;//疾病列表Adapter
    private OnSectionSelectListener selectListener;//科别选项监听
    private OnSectionDismissListener dismissListener;//PopupWindow Dismiss监听
    private TextView kindText;//疾病标题
    private View overlayView;//点击后关闭弹窗的View
    /**
     * Compared with "1" on each showPopup; any other value hides the entry, and a null value would
     * throw at that comparison.
     */
    private String consultationFlag = "0";//是否显示会诊平台入口（"1"显示） 默认不显示
    /**
     * Passed to WebViewActivity under the key "webUrl" when the consultation entry is tapped;
     * stays empty until setConsultationData runs.
     */
    private String webUrl = "";

    /**
     * Starts from the JSON saved in preferences, is replaced by setSectionData, and is the list
     * written back to preferences after each tap.
     */
    private List<DoctorSectionModel.ListBean> sectionList;
    private List<DoctorSectionModel.ListBean> sectionItems = new ArrayList<>();//科别数据
    private List<DoctorSectionModel.ListBean> diseaseItems = new ArrayList<>();//疾病数据
    private Activity activity;

    public DoctorSectionPopupWindow(Activity activity) {
        this.activity = activity;
        initView();
    }

    /********
     * 初始化控件并设置Adapter
     */
    private void initView() {

        /*
         * 读取本地保存的科别数据
         */
        String sectionListStr = PreferenceStore.getInstance(activity).getSectionListJson();
        // Only sectionList is filled here; both grids stay empty until setSectionData fills
        // sectionItems and diseaseItems.
        sectionList = JsonUtil.fromJson(sectionListStr,new TypeToken<List<DoctorSectionModel.ListBean>>(){}.getType());

        popupView = AppContext.inflate(R.layout.layout_popup_doctor_section,null);

        linDoctorSection = (LinearLayout) popupView.findViewById(R.id.lin_doctor_section);

        overlayView = popupView.findViewById(R.id.view_section_popup);

        consultationLayout = (LinearLayout) popupView.findViewById(R.id.lin_consultation_doctor);

        consultationClick = (RelativeLayout) popupView.findViewById(R.id.rel_consultation_onclick);

        kindText = (TextView) popupView.findViewById(R.id.tv_kind_section);

        sectionRecycler = (RecyclerView) popupView.findViewById(R.id.rlv_popup_doctor_section);

        sectionRecycler.setLayoutManager(new GridLayoutManager(activity,4));

        sectionAdapter = new DoctorSectionRlvAdapter(R.layout.item_rlv_doctor_section,sectionItems);

        sectionRecycler.setNestedScrollingEnabled(false);

        sectionRecycler.setAdapter(sectionAdapter);

        diseaseRecycler = (RecyclerView) popupView.findViewById(R.id.rlv_popup_doctor_diseases);

        diseaseRecycler.setLayoutManager(new GridLayoutManager(activity,4));

        diseaseAdapter = new DoctorSectionRlvAdapter(R.layout.item_rlv_doctor_section,diseaseItems);

        diseaseRecycler.setNestedScrollingEnabled(false);

        diseaseRecycler.setAdapter(diseaseAdapter);

        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){

                    case R.id.rel_btn_item_doctor:

                        //保存点击项选中状态 科别专用
                        sectionItems.get(position).setChecked(true);
                        // Clears every other department and every disease, leaving the tapped item
                        // as the only checked one across both grids.
                        if (sectionItems.get(position).isChecked()){

                            //只保存点击项选中状态，清空其余选中状态
                            for (int i = 0;i < sectionItems.size();i++){
                                if (i != position){
                                    sectionItems.get(i).setChecked(false);
                                }
                            }
                            for (int i = 0;i < diseaseItems.size();i++ ){
                                diseaseItems.get(i).setChecked(false);
                            }
                        }

                        // selectListener is called without a null check, so it must be set before
                        // the grids can be tapped.
                        selectListener.onSectionSelect(sectionItems.get(position).getId());

                        // Once setSectionData has run, the models in sectionItems are elements of
                        // sectionList, so this JSON carries the new checked flags.
                        String sectionJson = JsonUtil.toJson(sectionList);

                        PreferenceStore.getInstance(activity).setSectionListJson(sectionJson);//重新设置选中状态至本地

                        // Rebinding with the same lists redraws every cell, so the cleared checks
                        // disappear from both grids.
                        sectionAdapter.setNewData(sectionItems);

                        diseaseAdapter.setNewData(diseaseItems);

                        break;
                }
            }
        });

        diseaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){

                    case R.id.rel_btn_item_doctor:

                        //保存点击项选中状态 疾病专用
                        diseaseItems.get(position).setChecked(true);
                        // Mirrors the department handler: the tapped disease stays checked, and
                        // every other disease and every department is cleared.
                        if (diseaseItems.get(position).isChecked()){

                            //只保存点击项选中状态，清空其余选中状态
                            for (int i = 0;i < diseaseItems.size();i++){
                                if (i != position){
                                    diseaseItems.get(i).setChecked(false);
                                }
                            }
                            for (int i = 0;i < sectionItems.size();i++ ){
                                sectionItems.get(i).setChecked(false);
                            }
                        }

                        // Reports the disease id through the same callback used for departments.
                        selectListener.onSectionSelect(diseaseItems.get(position).getId());

                        String sectionJson = JsonUtil.toJson(sectionList);

                        PreferenceStore.getInstance(activity).setSectionListJson(sectionJson);//重新设置选中状态至本地

                        //更新adapter列表信息
                        sectionAdapter.setNewData(sectionItems);

                        diseaseAdapter.setNewData(diseaseItems);

                        break;
                }

            }
        });

        //点击遮罩关闭弹窗
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopup();
            }
        });

        consultationClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens WebViewActivity with type 0 and the webUrl last given to
                // setConsultationData; the popup is left open.
                Bundle bundle = new Bundle();//传值
                bundle.putInt("type", 0);
                bundle.putString("webUrl",webUrl);
                ActivityNavigator.getInstance().startActivity(activity, WebViewActivity.class, bundle);//传值并跳转
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(popupView);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOutsideTouchable(true);

        setFocusable(true);
    }

    /**
     * Makes the first department the only checked one; an empty list returns early so get(0) can't
     * throw. Disease flags, the adapters and the saved JSON are left as they are, so the grid
     * shows the change on its next rebind.
     */
    public void resetChecked() {
        if (sectionItems.isEmpty()){
            return ;
        }
        for (DoctorSectionModel.ListBean model : sectionItems ){
            model.setChecked(false);
        }
        sectionItems.get(0).setChecked(true);

    }

    public void showPopup(View anchor, int offsetX, int offsetY) {

        // Calling showPopup while the popup is up closes it instead, so the same call works as a
        // toggle.
        if (!isShowing()){

            // The consultation entry's visibility is decided on each show, so a later
            // setConsultationData call takes effect the next time the popup opens.
            if (consultationFlag.equals("1")){
                consultationLayout.setVisibility(View.VISIBLE);
            }else {
                consultationLayout.setVisibility(View.GONE);
            }

            // On API 24 and later the height is reset each time to the screen height minus the
            // anchor's visible bottom; for example, 1920 minus 400 gives 1520 pixels. Older
            // versions keep MATCH_PARENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
                showAsDropDown(anchor, offsetX, offsetY);
            } else {
                showAsDropDown(anchor, offsetX, offsetY);
            }
        }else {
            dismissPopup();
        }


    }

    public void dismissPopup() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss(), including the overlay tap and the toggle in showPopup.
        // dismissListener has no null check, so it must be set first.
        dismissListener.onSectionDismiss();
    }
    /**
     * 创建监听绑定事件
     *
     * */
    public interface OnSectionDismissListener{
        void onSectionDismiss();
    }

    public interface OnSectionSelectListener{
        void onSectionSelect(int tagId);
    }
    public void setOnSectionSelectListener(OnSectionSelectListener listener){
        selectListener = listener;
    }
    public void setOnSectionDismissListener(OnSectionDismissListener listener){
        dismissListener = listener;
    }

    /**
     * 设置科别列表数据
     *
     * */
    public void setSectionData(List<DoctorSectionModel.ListBean> helpList){

        // sectionList is replaced even by an empty list. The grids are only cleared and refilled
        // when helpList has items, so an empty list leaves the previous cells in place.
        sectionList = helpList;

        if (!CommonUtil.isEmpty(helpList)){

            diseaseItems.clear();

            for (int i = 0;i < helpList.size();i++){

                // Layer 2 goes to the disease grid and layer 1 to the department grid; other
                // layers appear in neither. For layers [1, 1, 2, 3], the grids get two departments
                // and one disease, and the disease title is shown.
                if (helpList.get(i).getLayer() == 2){

                    DoctorSectionModel.ListBean model = helpList.get(i);

                    diseaseItems.add(model);
                }

            }

        }

        diseaseAdapter.setNewData(diseaseItems);

        // The disease title is hidden when no layer-2 item exists.
        if (CommonUtil.isEmpty(diseaseItems)){
            kindText.setVisibility(View.GONE);
        }else {
            kindText.setVisibility(View.VISIBLE);
        }

        if (!CommonUtil.isEmpty(helpList)){

            sectionItems.clear();

            for (int i = 0;i < helpList.size();i++){

                if (helpList.get(i).getLayer() == 1){

                    DoctorSectionModel.ListBean model = helpList.get(i);

                    sectionItems.add(model);
                }

            }

        }

        sectionAdapter.setNewData(sectionItems);
    }

    /***
     * 设置跳转会诊平台
     *
     * */
    public void setConsultationData(String flag, String webUrl){
        // These values are only stored; showPopup reads them, so the popup must be reopened to see
        // a new flag.
        consultationFlag = flag;
        this.webUrl = webUrl;
    }
}
