/*
 * Lists a user's babies one at a time, each with its upcoming vaccine time and vaccine list.
 * onResume refetches the baby list, switches the header between the no-baby layout and the baby
 * layout, then calls showCurrentBaby. showCurrentBaby reads the shared position index to fill the
 * views and give the adapter that baby's vaccines. The arrow clicks and horizontal swipes in
 * onTouchEvent move position by one and call showCurrentBaby again. The click handler opens
 * vaccine details, the vaccination book, or the add/edit baby screen, passing the current baby's
 * id where one exists.
 */
package com.rendavan.hospital.activity.me.vaccine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.hospital.R;
import com.rendavan.hospital.activity.me.baby.AddBabyActivity;
import com.rendavan.hospital.adapter.me.VaccineListRlvAdapter;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.CircleImageView;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.VaccineHomeModel;
import com.rendavan.hospital.model.me.VaccineListModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import com.lzy.okgo.model.Response;
import unnamed.ImageLoadHelper;
import unnamed.Logger;

public class VaccineManageActivity extends BaseActivity {
    @BindView(R.id.rlv_vaccine_list) RecyclerView rlvVaccineList;
    @BindView(R.id.tv_text_baby_name) TextView tvTextBabyName;
    @BindView(R.id.tv_baby_age) TextView tvBabyAge;
    @BindView(R.id.img_baby_head) CircleImageView imgBabyHead;
    @BindView(R.id.tv_time_next) TextView tvTimeNext;
    @BindView(R.id.tv_how_day) TextView tvHowDay;
    @BindView(R.id.lin_vaccine_next) LinearLayout linVaccineNext;
    @BindView(R.id.rel_look_vaccine_ben) RelativeLayout relLookVaccineBen;
    @BindView(R.id.lin_add_baby) LinearLayout linAddBaby;
    @BindView(R.id.lin_next_vaccine_time) LinearLayout linNextVaccineTime;
    @BindView(R.id.img_left_last) ImageView imgLeftLast;
    @BindView(R.id.img_right_next) ImageView imgRightNext;
    private VaccineListRlvAdapter adapter;
    /**
     * This list is replaced whenever another baby is shown. The same object goes to
     * adapter.setNewData, so the item-click lookup reads the rows the adapter is showing.
     */
    private List<VaccineListModel> vaccineList = new ArrayList<>();
    private List<VaccineHomeModel> babyList = new ArrayList<>();
    /**
     * Index into babyList of the baby on screen. Arrows and swipes keep it from going below 0, and
     * showCurrentBaby caps it at the last index.
     */
    private int position = 0;
    /**
     * Touch coordinates from ACTION_DOWN and ACTION_UP, compared in onTouchEvent to detect a
     * swipe.
     */
    private float downX = 0;
    private float upX = 0;
    private float downY = 0;
    private float upY = 0;
    /**
     * Copy of currentBaby's id, used when opening the edit screen.
     */
    private int currentBabyId;
    private VaccineHomeModel currentBaby;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine);
        bindExitButton();
        setupRecyclerView();

    }



    /**
     * Refetching on every resume brings in babies added or edited in AddBabyActivity after
     * returning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBabyList();
    }

    private void loadBabyList() {
        OkGoHttp.getInstance().GetBabyVaccineHome(null, new JsonCallback<BaseResponse<List<VaccineHomeModel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<VaccineHomeModel>>> response) {
                // The new list replaces the old one, but position is kept. showCurrentBaby clamps
                // it if the list got shorter.
                babyList = response.body().data;
                if (CommonUtil.isEmpty(babyList)) {
                    linVaccineNext.setVisibility(View.GONE);
                    relLookVaccineBen.setVisibility(View.VISIBLE);
                    linAddBaby.setVisibility(View.VISIBLE);
                    linNextVaccineTime.setVisibility(View.GONE);
                    imgLeftLast.setVisibility(View.GONE);
                    imgRightNext.setVisibility(View.GONE);
                    // With no babies, the name field shows a message chosen by the user's
                    // pregnancy status; any other status code gets the generic text.
                    switch (baseHelper.getUserInfo().getPregnancy_status()) {
                        case 1: // 备孕
                            tvTextBabyName.setText("当前处于备孕中，暂无宝宝信息");
                            break;
                        case 2: // 怀孕
                            tvTextBabyName.setText("当前处于怀孕中，暂无宝宝信息");
                            break;
                        case 3: // 育儿
                            tvTextBabyName.setText("当前处于育儿中，暂无宝宝信息");
                            break;
                        default:
                            tvTextBabyName.setText("暂无宝宝信息");
                            break;
                    }
                }else {
                    linVaccineNext.setVisibility(View.VISIBLE);
                    relLookVaccineBen.setVisibility(View.GONE);
                    linAddBaby.setVisibility(View.GONE);
                    linNextVaccineTime.setVisibility(View.VISIBLE);
                    imgLeftLast.setVisibility(View.VISIBLE);
                    imgRightNext.setVisibility(View.VISIBLE);
                    // With a single baby there is nowhere to page to, so both arrows are hidden
                    // again.
                    if (babyList.size() <= 1) {
                        imgLeftLast.setVisibility(View.GONE);
                        imgRightNext.setVisibility(View.GONE);
                    }
                }
                // Runs in both branches. With an empty list it clears the age and vaccine list and
                // resets the avatar.
                showCurrentBaby();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new VaccineListRlvAdapter(R.layout.item_vaccine_baby_rlv_list, vaccineList);
        rlvVaccineList.setLayoutManager(new LinearLayoutManager(this));
        rlvVaccineList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // This position is the clicked row, not the field that selects the baby.
                int mVaccineId = vaccineList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putInt("id", mVaccineId);
                openActivity(VaccineDetailsActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.img_baby_head, R.id.rel_look_vaccine_ben, R.id.img_left_last, R.id.img_right_next, R.id.btn_vaccination, R.id.card_view_btn})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_baby_head:  // 修改宝宝信息
                // Editing needs an existing baby; type 2 plus the current baby id opens
                // AddBabyActivity in edit mode.
                if (!CommonUtil.isEmpty(babyList)) {
                    bundle.putInt("type", 2);
                    bundle.putInt("babyId", currentBabyId);
                    openActivity(AddBabyActivity.class, bundle);
                }
                break;

            case R.id.rel_look_vaccine_ben: // 查看疫苗本
                // With no babies, the book opens with isAllData true and no baby id. Otherwise it
                // gets neither extra, so VaccinationActivity reads babyId 0 and isAllData false.
                if (CommonUtil.isEmpty(babyList)) {
                    bundle.putBoolean("isAllData", true);
                }
                openActivity(VaccinationActivity.class, bundle);
            break;

            case R.id.img_right_next:
                Logger.logWarn(className, "position:" + position);
                // With 3 babies, position 2 is at the last index (2) and shows a toast. With an
                // empty list the limit is -1, so position 0 also shows the toast.
                if(position >= babyList.size() - 1){
                    showToast("已经是最后一个了");
                }else {
                    position++;
                    showCurrentBaby();
                }
                break;

            case R.id.img_left_last:
                Logger.logWarn(className, "position:" + position);
                if (position <= 0) {
                    showToast("已经是第一个了");
                }else {
                    position--;
                    showCurrentBaby();
                }
                break;

            // Adding a baby is offered only when the list is empty; type 1 selects add mode.
            case R.id.card_view_btn: // addbaby
                if (CommonUtil.isEmpty(babyList)) {
                    bundle.putInt("type", 1);
                    openActivity(AddBabyActivity.class, bundle);
                }
                break;

            case R.id.btn_vaccination:  // 疫苗本
                if (CommonUtil.isEmpty(babyList)) {
                    bundle.putBoolean("isAllData", true);
                } else {
                    // currentBaby is set by showCurrentBaby whenever the list is non-empty, which
                    // is the only way this branch is reached.
                    bundle.putInt("babyId", currentBaby.getId());
                }
                openActivity(VaccinationActivity.class, bundle);
                break;
        }
    }

    /**
     * Vertical movement is checked first, so a swipe that moves more than 50 px vertically never
     * changes the baby. For example, down (300,100) then up (200,120) gives a vertical difference
     * of 20 and a horizontal difference of 100, so it is a left flick and moves to the next baby.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // User premit touch
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) { // User realsed touch
            upX = event.getX();
            upY = event.getY();

            if (downY - upY > 50.0F) {// Up Filck
            } else if (upY - downY > 50.0F) {// Down Flick
            } else if (downX - upX > 50.0F) {// Left  Flick
                if (position >= babyList.size() - 1) {
                    showToast("已经是最后一个了");
                }else {
                    position++;
                    showCurrentBaby();
                }
            } else if (upX - downX > 50.0F) {// Right  Flick
                if (position <= 0) {
                    showToast("已经是第一个了");
                }else {
                    position--;
                    showCurrentBaby();
                }
            }
        }
        // The event still goes to the default handling, and its result is returned.
        return super.onTouchEvent(event);
    }

    private void showCurrentBaby() {
        if (!CommonUtil.isEmpty(babyList)) {
            // The index is clamped and stored in one step. For example, if the list shrinks from 3
            // babies to 2 while position is 2, position becomes 1 and that baby is shown.
            currentBaby = babyList.get(position = Math.min(position, babyList.size() - 1));
            tvTextBabyName.setText(currentBaby.getBabyName());
            vaccineList = currentBaby.getVaccine();
            tvBabyAge.setText(currentBaby.getAge());
            adapter.setNewData(vaccineList);
            ImageLoadHelper.loadBabyManAvatar(currentBaby.getHeadUrl(), imgBabyHead);
            tvTimeNext.setText(currentBaby.getInoculationTime());
            // Adding an empty string turns the value into text, so the CharSequence form of
            // setText is used.
            tvHowDay.setText(currentBaby.getDistanceTime() + "");
            currentBabyId = currentBaby.getId();
        }else {
            tvBabyAge.setText("");
            vaccineList = new ArrayList<>();
            adapter.setNewData(vaccineList);
            imgBabyHead.setImageResource(R.drawable.ic_default_avatar_baby_man);
        }
    }
}
