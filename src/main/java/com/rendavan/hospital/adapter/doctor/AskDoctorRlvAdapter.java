/*
 * Binds each doctor entry of a doctor list to a recycler row: name, a department-and-title label,
 * an avatar and three consultation-type icons. BaseQuickAdapter calls convert for each row it
 * shows, and convert hands off to bindItem. bindItem sets the text and registers two child views
 * for click callbacks. It then loads the avatar, turns the consult-type string into a number and
 * picks one icon set for that number. Every branch sets all three icons, so a recycled row never
 * keeps the icons of the item it showed before.
 */
package com.rendavan.hospital.adapter.doctor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.doctor.DoctorListModel;

import java.util.List;

import unnamed.AppContext;
import unnamed.ImageLoadHelper;
import unnamed.Logger;
import unnamed.StringUtil;

public class AskDoctorRlvAdapter extends BaseQuickAdapter<DoctorListModel.DoctorListBean, BaseViewHolder> {

    /**
     * Passes the row layout and the initial list, which may be null, straight to BaseQuickAdapter.
     */
    public AskDoctorRlvAdapter(int layoutResId, @Nullable List<DoctorListModel.DoctorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorListModel.DoctorListBean item) {
        bindItem(helper, item);
    }

    /**
     * Called from convert for every bound row; it is protected, so a subclass can replace how a
     * row is bound without touching convert.
     */
    protected void bindItem(BaseViewHolder helper, DoctorListModel.DoctorListBean item) {
        // The label joins department name and positional title with two spaces, so department "A"
        // and title "B" give "A  B". The two addOnClickListener calls send taps on the ask button
        // and on the introduction area to the adapter's child-click listener instead of the row
        // click.
        helper.setText(R.id.tv_item_doctor_name, item.getName())
                .setText(R.id.tv_ask_doctor_label, item.getDepartment_name()+"  "+item.getPositional_title())
                .addOnClickListener(R.id.btn_item_goto_ask_doctor)
                .addOnClickListener(R.id.lin_btn_look_introduce);

        String txt_consult_type = item.getTxt_consult_type();

        // The avatar is requested by URL into the row's image view on every bind.
        ImageLoadHelper.loadDoctorAvatar(item.getImg_url(),
                helper.getView(R.id.img_item_doctor_ask));
        // The digits of the parsed number name the consultation types that are on: 1 for text, 2
        // for video, 3 for phone. For example 13 lights the text and phone icons and leaves video
        // unchecked, and 123 lights all three.
        int types = StringUtil.parseConsultType(txt_consult_type);
        Logger.logWarn("types", types + "");

        // Any value not listed, such as 0 or 21, falls to default and shows all three icons as
        // unchecked.
        switch (types) {
            // Each case swaps a type's unchecked drawable for its "on" drawable. Every branch sets
            // the three image views in the same order: text, then video, then phone.
            case 1:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                break;
            case 2:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                break;
            case 3:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                break;
            case 12:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                break;
            case 13:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                break;
            case 23:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                break;
            case 123:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_text_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_tag_call_on));
                break;
            default:
                helper.setImageDrawable(R.id.img_item_rlv_ask_text,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_video,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                helper.setImageDrawable(R.id.img_item_rlv_ask_phone,
                        AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                break;
        }
    }
}
