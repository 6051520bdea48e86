/*
 * Binds one vaccine row: its name, its effect, the recorded time with its checkbox, and a style
 * that enables or greys out the time area by the vaccine's isHide flag. Tapping the time area
 * opens a date picker. Choosing a date posts AddBabyVaccine with vaccineid, babyid and the
 * formatted date, while the picker's "清除" button posts RemoveBabyVaccine when the row shows a
 * time. Each success callback changes the vaccine in place and calls notifyDataSetChanged, so
 * bindVaccine runs again and redraws the rows from the changed vaccines. The babyId given to the
 * constructor is sent with every request from this adapter.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.me.VaccinationModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.AppContext;
import unnamed.DateUtils;
import unnamed.StringUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class VaccinationSecondLevelAdapter extends BaseQuickAdapter<VaccinationModel.VaccineGroupDataBean, BaseViewHolder> {
    /**
     * When false, the time area of every row is hidden whatever the vaccine's own flags are.
     */
    private boolean showCheckedTime;
    private int babyId;

    public VaccinationSecondLevelAdapter(int layoutResId, @Nullable List<VaccinationModel.VaccineGroupDataBean> data, boolean showCheckedTime, int babyId) {
        super(layoutResId, data);
        this.showCheckedTime = showCheckedTime;
        this.babyId = babyId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccinationModel.VaccineGroupDataBean item) {
        bindVaccine(helper, item);
    }

    protected void bindVaccine(BaseViewHolder helper, VaccinationModel.VaccineGroupDataBean item) {
        helper.setText(R.id.tv_vaccination_name, item.getVaccineName())
                .setText(R.id.tv_vaccination_content, item.getEffect());
        // setGone(id, true) hides the view, so the time area shows only when showCheckedTime is
        // true.
        if (showCheckedTime) {
            helper.setGone(R.id.lin_checked_time, false);
        } else {
            helper.setGone(R.id.lin_checked_time, true);
        }
        TextView checkedTimeView = helper.getView(R.id.tv_checked_time);
        // The listener is reattached on every bind so the captured view and vaccine match the
        // current item.
        helper.getView(R.id.lin_checked_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(checkedTimeView, item);
            }
        });
        // Sets the time and checkbox when a record exists and resets them otherwise, so a
        // recycled row does not keep a previous vaccine's time and tick.
        if (item.getIsRecord() == 1) {
            checkedTimeView.setText(item.getRecordData());
            helper.setChecked(R.id.checkbox_time, true);
        } else {
            checkedTimeView.setText("");
            helper.setChecked(R.id.checkbox_time, false);
        }
        // An isHide of 1 gives the normal colours, a clickable time area and a visible time; any
        // other value greys both texts, disables the tap and hides the time.
        if (item.getIsHide() == 1) {
            helper.setTextColor(R.id.tv_vaccination_name, AppContext.getColor(R.color.black));
            helper.setTextColor(R.id.tv_vaccination_content, AppContext.getColor(R.color.color_home_selected));
            helper.getView(R.id.lin_checked_time).setClickable(true);
            helper.setBackgroundRes(R.id.checkbox_time, R.drawable.bg_vaccine_checked_item_selected);
            checkedTimeView.setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.tv_vaccination_name, AppContext.getColor(R.color.color_gray));
            helper.setTextColor(R.id.tv_vaccination_content, AppContext.getColor(R.color.color_gray));
            // This must stay after setOnClickListener above, because attaching a listener makes an
            // Android view clickable again; in the other order the greyed row would still open the
            // picker.
            helper.getView(R.id.lin_checked_time).setClickable(false);
            helper.setBackgroundRes(R.id.checkbox_time, R.drawable.ic_checked_unchecked);
            checkedTimeView.setVisibility(View.GONE);
        }
    }

    private void showDatePicker(TextView checkedTimeView, VaccinationModel.VaccineGroupDataBean item) {
        // The picker opens on the current date and time, not on the vaccine's recorded date.
        Calendar calendar = Calendar.getInstance();
        // Picking a date saves the record; the "清除" button removes an existing one
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted string is sent to the server and, on success, stored as the
                // shown record time.
                saveVaccineRecord(item, DateUtils.formatDate(date));
            }
        })
                .setDividerColor(AppContext.getColor(R.color.gray))
                .setTitleBgColor(AppContext.getColor(R.color.title_bg))
                .setCancelColor(AppContext.getColor(R.color.home_text_tit))
                .setCancelText("清除")
                .setBgColor(AppContext.getColor(R.color.white))
                .setDate(calendar).isDialog(false)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's displayed text decides: with no time shown there is no record
                        // to remove, so no request is made.
                        if (!StringUtil.isEmpty(checkedTimeView.getText().toString())) {
                            clearVaccineRecord(item);
                        }
                    }
                });
        timePickerBuilder.build().show();
    }

    private void clearVaccineRecord(VaccinationModel.VaccineGroupDataBean item) {
        HttpParams params = new HttpParams();
        // vaccineid and babyid identify the record to remove; no date is sent.
        params.put("vaccineid", item.getId());
        params.put("babyid", babyId);
        OkGoHttp.getInstance().RemoveBabyVaccine(params, new JsonCallback<BaseResponse<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                // The vaccine is updated only in the success callback, so a failed request leaves the
                // shown time and checkbox unchanged; the rows are bound again from the vaccines.
                item.setIsRecord(0);
                notifyDataSetChanged();
            }
        });
    }

    private void saveVaccineRecord(VaccinationModel.VaccineGroupDataBean item, String date) {
        HttpParams params = new HttpParams();
        params.put("vaccineid", item.getId());
        params.put("babyid", babyId);
        // dt carries the picked date as formatted by DateUtils.formatDate.
        params.put("dt", date);
        OkGoHttp.getInstance().AddBabyVaccine(params, new JsonCallback<BaseResponse<Object>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<Object>> response) {
                item.setRecordData(date);
                item.setIsRecord(1);
                // Rebinds every row, which shows recordData and ticks the checkbox because
                // isRecord is now 1.
                notifyDataSetChanged();
            }
        });
    }
}
