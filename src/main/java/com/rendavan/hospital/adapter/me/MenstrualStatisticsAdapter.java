/*
 * Fills each row of a menstrual statistics list. The bound model supplies only the row's title and
 * image; all other text comes from one shared server payload, picked by the row's adapter
 * position. setData stores that payload and today's record text, then refreshes every row, so
 * until it is first called rows show just title and image. The stored user's pregnancy status
 * picks one of two row orders: status 2 uses positions 0 to 4, starting with intercourse counts.
 * Any other status adds a period summary at position 0 and shifts the remaining rows down by one.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.MenstrualStatisticsModel;
import com.netease.nim.uikit.common.CommonUtil;

import java.util.List;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.StringUtil;

/**
 * Row order in the data list must match the position switch below, because the entity itself never
 * decides which section is shown.
 */
public class MenstrualStatisticsAdapter extends BaseQuickAdapter<MenstrualStatisticsModel, BaseViewHolder> {
    /**
     * Shared payload read by every row; while it is null, bindStatistics skips every section and
     * leaves the two text views untouched.
     */
    private MenstrualStatisticsModel.MenstrualServerData serverData;
    /**
     * Only tested for emptiness: empty shows the no-temperature-recorded message, any other text
     * shows the normal-temperature message.
     */
    private String recordText = "";
    /**
     * Read on every bind for the pregnancy status and the stored height, so changes there appear
     * on the next refresh.
     */
    private PreferenceStore userManager = PreferenceStore.getInstance(mContext);

    public MenstrualStatisticsAdapter(@LayoutRes int layoutResId, @Nullable List<MenstrualStatisticsModel> data) {
        super(layoutResId, data);
    }

    /**
     * Library hook for each bound row; it hands all work to the protected bindStatistics.
     */
    @Override
    protected void convert(BaseViewHolder basehelper, MenstrualStatisticsModel entity) {
        bindStatistics(basehelper, entity);
    }

    protected void bindStatistics(BaseViewHolder basehelper, MenstrualStatisticsModel entityData) {
        // Title, image and the click hook on the reference icon are set for every row, even before
        // server data arrives; taps come back through the adapter's child-click listener.
        basehelper
                .setText(R.id.tv_item_rlv_statistics_title, entityData.getTitle())
                .setImageResource(R.id.img_item_rlv_statistics, entityData.getImgRes())
                .addOnClickListener(R.id.img_item_menstrual_reference);
        if (serverData != null) {
            // Status 2 selects the five-row layout without a period summary; every other value
            // takes the six-row branch below.
            if (userManager.getUser().getPregnancy_status() == 2) {
                if (basehelper.getAdapterPosition() == 1 || basehelper.getAdapterPosition() == 2) {
                    basehelper.setGone(R.id.img_item_menstrual_reference, true);
                } else {
                    basehelper.setGone(R.id.img_item_menstrual_reference, false);
                }
                // The holder's position, not the entity, decides which payload section fills the
                // two text views.
                switch (basehelper.getAdapterPosition()) {
                    case 0:
                        int lovetimes = serverData.getLovedata().getLovetimes();
                        int nomeasurelove = serverData.getLovedata().getNomeasurelove();
                        int easypregnant = serverData.getLovedata().getEasypregnant();
                        // Html.fromHtml renders each count inside a font tag, so only the number
                        // takes the highlight colour; e.g. lovetimes 5 colours just the 5 in the
                        // 30-day sentence.
                        basehelper.setText(R.id.tv_exact_date, Html.fromHtml("30天内，爱爱<font color = \"#28C3AA\">" + lovetimes + "</font>天"));
                        basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("无措施<font color = \"#28C3AA\">" + nomeasurelove + "</font>天，易孕期<font color = \"#28C3AA\">" + easypregnant + "</font>天"));
                        break;
                    case 1:
                        basehelper.setText(R.id.tv_exact_date, Html.fromHtml("30天内，高温<font color = \"#28C3AA\">" + serverData.getAnimadata().getH_animaldata()
                                + "</font>天，低温<font color = \"#28C3AA\">" + serverData.getAnimadata().getL_animadata() + "</font>天"));
                        // Same record-text rule as the field describes; the temperature counts
                        // above are shown whatever this branch picks.
                        if (StringUtil.isEmpty(recordText)) {
                            basehelper.setText(R.id.tv_two_mMsg_tips, "今日未记录体温");
                        } else {
                            basehelper.setText(R.id.tv_two_mMsg_tips, "今日体温正常");
                        }
                        break;
                    case 2:
                        // Height is local preference text while weight comes from the server; the
                        // four branches cover each mix of height empty or present and weight
                        // positive or not.
                        String height = userManager.getHeight();
                        double weight = serverData.getWeightdata().getWeight();
                        // A weight of 0 or below counts as unrecorded, so height "" with weight 0
                        // shows both as unrecorded and a dash for BMI.
                        if (StringUtil.isEmpty(height) && weight <= 0) {
                            basehelper.setText(R.id.tv_exact_date, "体重:未记录，身高:未记录");
                            basehelper.setText(R.id.tv_two_mMsg_tips, "BMI: - -");
                        } else if (StringUtil.isEmpty(height) && weight > 0) {
                            basehelper.setText(R.id.tv_exact_date, "体重:" + weight + "kg，身高:未记录");
                            basehelper.setText(R.id.tv_two_mMsg_tips, "BMI: - -");
                        } else if (!StringUtil.isEmpty(height) && weight <= 0) {
                            basehelper.setText(R.id.tv_exact_date, "体重:未记录，身高:" + height + "cm");
                            basehelper.setText(R.id.tv_two_mMsg_tips, "BMI:- -");
                        } else {
                            // Reached only with non-empty height and weight above 0;
                            // Double.parseDouble needs numeric height text, e.g. "160" with weight
                            // 55.0 passes 55.0 and 160.0 to calculateBmi.
                            String BMI = StringUtil.calculateBmi(weight, Double.parseDouble(height));
                            basehelper.setText(R.id.tv_exact_date, "体重" + weight + "kg，身高" + height + "cm");
                            basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("BMI<font color = \"#28C3AA\">" + BMI + "</font>"));
                        }
                        break;
                    case 3:
                        // The day count is always written, even when the name list is too short to
                        // fill the tips line.
                        int custom_times = serverData.getCustomdata().getCustom_times();
                        List<MenstrualStatisticsModel.MenstrualServerData.CustomdataBean.CustomelistBean> customelist = serverData.getCustomdata().getCustomelist();
                        basehelper.setText(R.id.tv_exact_date, "30天内，记录了" + custom_times + "天");
                        // A non-empty list is not enough: the first branch reads indexes 0 and 1
                        // and the second reads 0 to 3, so shorter lists are skipped.
                        if (!CommonUtil.isEmpty(customelist) && customelist.size() >= (custom_times > 0 ? 2 : 4)) {
                            if (custom_times > 0) {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("缺乏<font color = \"#28C3AA\">" + customelist.get(0).getName() + "</font>和" +
                                        "<font color = \"#28C3AA\">" + customelist.get(1).getName() + "</font>"));
                            } else {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("缺乏<font color = \"#28C3AA\">" + customelist.get(0).getName() + "，" + customelist.get(1).getName() + "，" + customelist.get(2).getName() + "，" + customelist.get(3).getName() + "</font>"));
                            }
                        }
                        break;
                    case 4:
                        int symptom_times = serverData.getSymptomdata().getSymptom_times();
                        List<MenstrualStatisticsModel.MenstrualServerData.SymptomdataBean.SymptomBean> symptom = serverData.getSymptomdata().getSymptom();
                        basehelper.setText(R.id.tv_exact_date, "30天内，记录了" + symptom_times + "天");
                        // One symptom shows a single name; with two or more, the first check
                        // writes one name and the second overwrites it with two, so three symptoms
                        // display items 0 and 1.
                        if (!CommonUtil.isEmpty(symptom)) {
                            if (symptom.size() >= 1) {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("最常<font color = \"#28C3AA\">" + symptom.get(0).getName() + "</font>"));
                            }
                            if (symptom.size() >= 2) {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("最常<font color = \"#28C3AA\">" + symptom.get(0).getName() + "</font>和" +
                                        "<font color = \"#28C3AA\">" + symptom.get(1).getName() + "</font>"));
                            }
                        }
                        break;
                }
            } else {
                // Temperature and weight sit at positions 2 and 3 here, matching positions 1 and 2
                // of the other layout after the one-row shift.
                if (basehelper.getAdapterPosition() == 2 || basehelper.getAdapterPosition() == 3) {
                    basehelper.setGone(R.id.img_item_menstrual_reference, true);
                } else {
                    basehelper.setGone(R.id.img_item_menstrual_reference, false);
                }
                // Reset to black first because position 0 recolours this view; without it a
                // recycled holder would keep that colour on another row.
                basehelper.setTextColor(R.id.tv_exact_date, AppContext.getColor(R.color.black));
                int h_animaldata, l_animadata;

                String pMsg, MMsg;
                switch (basehelper.getAdapterPosition()) {
                    case 0:
                        // Period summary texts come straight from the payload and are only shown
                        // in this layout.
                        pMsg = serverData.getMdata().getPMsg();
                        MMsg = serverData.getMdata().getMMsg();
                        basehelper.setText(R.id.tv_exact_date, pMsg)
                                .setText(R.id.tv_two_mMsg_tips, MMsg)
                                .setTextColor(R.id.tv_exact_date, AppContext.getColor(R.color.class_tab_def));
                        // Highlighting is delegated to StringUtil with the period text and a
                        // pattern matching any non-digit character.
                        StringUtil.highlightText(basehelper.getView(R.id.tv_exact_date), pMsg, "[^0-9]");//高亮显示
                        break;
                    case 1:
                        // Same intercourse counts as position 0 of the other layout, one row lower
                        // here.
                        int lovetimes = serverData.getLovedata().getLovetimes();
                        int nomeasurelove = serverData.getLovedata().getNomeasurelove();
                        int easypregnant = serverData.getLovedata().getEasypregnant();
                        basehelper.setText(R.id.tv_exact_date, Html.fromHtml("30天内，爱爱<font color = \"#28C3AA\">" + lovetimes + "</font>天"));
                        basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("无措施<font color = \"#28C3AA\">" + nomeasurelove + "</font>天，易孕期<font color = \"#28C3AA\">" + easypregnant + "</font>天"));
                        break;
                    case 2:
                        h_animaldata = serverData.getAnimadata().getH_animaldata();
                        l_animadata = serverData.getAnimadata().getL_animadata();
                        // The tips line is set before the counts line here, the reverse of the
                        // other layout; both end up written either way.
                        if (StringUtil.isEmpty(recordText)) {
                            basehelper.setText(R.id.tv_two_mMsg_tips, "今日未记录体温");
                        } else {
                            basehelper.setText(R.id.tv_two_mMsg_tips, "今日体温正常");
                        }
                        basehelper.setText(R.id.tv_exact_date, Html.fromHtml("30天内，高温<font color = \"#28C3AA\">" + h_animaldata + "</font>天，低温<font color = \"#28C3AA\">" + l_animadata + "</font>天"));
                        break;
                    case 3:
                        // Same four height and weight cases as the other layout; the BMI branch
                        // again needs numeric height text.
                        String height = userManager.getHeight();
                        double weight = serverData.getWeightdata().getWeight();
                        if (StringUtil.isEmpty(height) && weight <= 0) {
                            basehelper.setText(R.id.tv_exact_date, "体重:未记录，身高:未记录");
                            basehelper.setText(R.id.tv_two_mMsg_tips, "BMI:- -");
                        } else if (StringUtil.isEmpty(height) && weight > 0) {
                            basehelper.setText(R.id.tv_exact_date, "体重，" + weight + "kg，身高:未记录");
                            basehelper.setText(R.id.tv_two_mMsg_tips, "BMI:- -");
                        } else if (!StringUtil.isEmpty(height) && weight <= 0) {
                            basehelper.setText(R.id.tv_exact_date, "体重:未记录，身高:" + height + "cm");
                            basehelper.setText(R.id.tv_two_mMsg_tips, "BMI:- -");
                        } else {
                            String BMI = StringUtil.calculateBmi(weight, Double.parseDouble(height));
                            basehelper.setText(R.id.tv_exact_date, "体重" + weight + "kg，身高" + height + "cm");
                            basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("BMI<font color = \"#28C3AA\">" + BMI + "</font>"));
                        }
                        break;
                    case 4:
                        int custom_times = serverData.getCustomdata().getCustom_times();
                        List<MenstrualStatisticsModel.MenstrualServerData.CustomdataBean.CustomelistBean> customelist = serverData.getCustomdata().getCustomelist();
                        basehelper.setText(R.id.tv_exact_date, "30天内，记录了" + custom_times + "天");
                        // Example: custom_times 3 with two names shows both; custom_times 0 with
                        // three names fails the size test and the tips text is left unchanged.
                        if (!CommonUtil.isEmpty(customelist) && customelist.size() >= (custom_times > 0 ? 2 : 4)) {
                            if (custom_times > 0) {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("缺乏<font color = \"#28C3AA\">" + customelist.get(0).getName() + "</font>和" +
                                        "<font color = \"#28C3AA\">" + customelist.get(1).getName() + "</font>"));
                            } else {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("缺乏<font color = \"#28C3AA\">" + customelist.get(0).getName() + "，" + customelist.get(1).getName() + "，" + customelist.get(2).getName() + "，" + customelist.get(3).getName() + "</font>"));
                            }
                        }
                        break;
                    case 5:
                        int symptom_times = serverData.getSymptomdata().getSymptom_times();
                        List<MenstrualStatisticsModel.MenstrualServerData.SymptomdataBean.SymptomBean> symptom = serverData.getSymptomdata().getSymptom();
                        basehelper.setText(R.id.tv_exact_date, "30天内，记录了" + symptom_times + "天");
                        if (!CommonUtil.isEmpty(symptom)) {
                            // Logs the list size at warn level on each bind of this row.
                            Logger.logWarn(TAG, "size:" + symptom.size());
                            if (symptom.size() >= 1) {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("最常<font color = \"#28C3AA\">" + symptom.get(0).getName() + "</font>"));
                            }
                            if (symptom.size() >= 2) {
                                basehelper.setText(R.id.tv_two_mMsg_tips, Html.fromHtml("最常<font color = \"#28C3AA\">" + symptom.get(0).getName() + "</font>和" +
                                        "<font color = \"#28C3AA\">" + symptom.get(1).getName() + "</font>"));
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Replaces the payload and record text together, then redraws every row, since each row reads
     * a different part of the payload; passing null returns rows to title and image only.
     */
    public void setData(MenstrualStatisticsModel.MenstrualServerData serverData, String recordText) {
        this.serverData = serverData;
        this.recordText = recordText;
        notifyDataSetChanged();
    }
}
