/*
 * Binds each of a patient's consultation records to a list row: doctor name, avatar and title,
 * price, a consultation-type icon and label, and the status text, colours and buttons. Unpaid
 * records (status 1) and records awaiting completion (status 3) get a live countdown. The
 * remaining time is worked out from the server's dates, the record's timeinterval in seconds and
 * the local time since baseTime. It then runs as a CountDownTimer that rewrites the hour, minute
 * and second texts every second and switches the row to its timed-out look when it ends. Each
 * timer is kept on its view holder, so a rebind can cancel it, and in countDownTimers, so
 * cancelAllTimers can stop them all. setBaseTime must be called before rows bind, because a
 * baseTime of 0 makes the offline time equal the whole current epoch time and every countdown
 * counts as expired.
 */
package com.rendavan.hospital.adapter.me;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.RecordListModel;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ImageLoadHelper;
import unnamed.AppContext;
import unnamed.Logger;
import unnamed.StringUtil;

/**
 * @describe:患者的咨询记录列表
 */

public class MyRecordListAdapter extends BaseQuickAdapter<RecordListModel.PageListBean, MyRecordListAdapter.MyRecordViewHolder> {
    private List<RecentContact> recentContacts = new ArrayList<>();
    //基准时间，用于计算离线经过的时间
    private long baseTime;
    /**
     * Every started countdown, keyed by the hashCode of its row's hour text view. A row view that
     * is rebound and started again overwrites its own entry, so there is one entry per row view
     * rather than one per record. cancelAllTimers walks this array.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    public MyRecordListAdapter(int layoutResId, @Nullable List<RecordListModel.PageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyRecordViewHolder helper, RecordListModel.PageListBean item) {
        // All binding happens in bindRecord, so that is where row logic changes go.
        bindRecord(helper, item);
    }

    /**
     * 配置咨询记录的每一项
     */
    protected void bindRecord(MyRecordViewHolder helper, final RecordListModel.PageListBean item) {
        //1.配置头像和名字
        RecordListModel.PageListBean.DoctorinfoBean doctorinfoBean = item.getDoctorinfo();
        if (doctorinfoBean != null) {
            if (!StringUtil.isEmpty(doctorinfoBean.getName())) {
                helper.setText(R.id.tv_record_doctor_name, doctorinfoBean.getName());
            }
            //加载医生的图片
            ImageLoadHelper.loadDoctorAvatar(doctorinfoBean.getImg_url(), helper.getView(R.id.img_head_doctor));
            //加载医生的职称
            helper.setText(R.id.tv_item_doctor_label, doctorinfoBean.getPositional_title());
        }
        //订单的价格
        helper.setText(R.id.tv_text_item_money_num, StringUtil.formatMoney(item.getReal_money()));
        // Holders are recycled and the timed-out branches show tv_time_out and swap the button
        // background, so both are reset first. Without this, a row bound after an expired one
        // would still look timed out.
        helper.setGone(R.id.tv_time_out, false);
        helper.setBackgroundRes(R.id.tv_btn_status, R.drawable.bg_btn_record_shape_selecter);
        //取消掉上个时间
        if (helper.timer != null) {
            // Stops the countdown left over from the record this holder showed before, which would
            // otherwise keep writing its time into the new record's views. Nulling it means the
            // later null checks only see a timer started during this binding.
            helper.timer.cancel();
            helper.timer = null;
        }
        //订单的支付状态
        int status = item.getStatus();
        //2.配置每一项的icon和text
        switch (item.getConsult_type()) {
            // Text consultation: the unread-message badge appears only in the active statuses 2
            // (awaiting consultation), 10 (in consultation) and 3 (awaiting completion) and is
            // hidden otherwise.
            case 1://图文
                helper.setImageDrawable(R.id.img_item_text, AppContext.getDrawable(R.drawable.ic_doctor_radio_text_unchecked));
                helper.setText(R.id.tv_item_text, R.string.str_text_type);
                helper.setTextColor(R.id.tv_item_text, AppContext.getColor(R.color.black));
                //是否显示消息数量:待问诊、问诊中以及待完成的消息数量
                if (status == 2 || status == 10 || status == 3) {
                    helper.setVisible(R.id.tv_record_num_item_message, true)
                            .setText(R.id.tv_record_num_item_message, item.getNumMessage() + "");
                    // Badge capping: 12 messages shows "9+", 5 shows "5", and 0 hides the badge
                    // entirely.
                    if (item.getNumMessage() > 9) {
                        helper.setText(R.id.tv_record_num_item_message, "9+");
                    } else if (item.getNumMessage() == 0) {
                        helper.setGone(R.id.tv_record_num_item_message, false);
                    }
                } else {
                    helper.setGone(R.id.tv_record_num_item_message, false);
                }
                break;
            case 2://视频  待问诊的显示限定时间
                // Video consultations awaiting consultation with both start and end times show the
                // booked slot instead of the type name: the start as a date and the end as a time,
                // joined by "--", in a highlight colour and with the "on" video icon. Any other
                // video case falls back to the plain video label.
                if (item.getStatus() == 2) {
                    if (!StringUtil.isEmpty(item.getStart_time()) && !StringUtil.isEmpty(item.getEnd_time())) {
                        helper.setImageDrawable(R.id.img_item_text, AppContext.getDrawable(R.drawable.ic_doctor_tag_video_on));
                        //格式化时间
                        long timeStart = DateUtils.parseToMillis(item.getStart_time());
                        long timeEnd = DateUtils.parseToMillis(item.getEnd_time());
                        helper.setText(R.id.tv_item_text, DateUtils.formatDate(new Date(timeStart)) + "--" + DateUtils.formatTime(new Date(timeEnd)));
                        helper.setTextColor(R.id.tv_item_text, AppContext.getColor(R.color.class_tab_def));
                    } else {
                        helper.setImageDrawable(R.id.img_item_text, AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                        helper.setText(R.id.tv_item_text, R.string.str_text_video);
                        helper.setTextColor(R.id.tv_item_text, AppContext.getColor(R.color.black));
                    }
                } else {//其他状态
                    helper.setImageDrawable(R.id.img_item_text, AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                    helper.setText(R.id.tv_item_text, R.string.str_text_video);
                    helper.setTextColor(R.id.tv_item_text, AppContext.getColor(R.color.black));
                }
                // The message badge is hidden for every type except text, since only case 1 can
                // show it.
                helper.setGone(R.id.tv_record_num_item_message, false);
                break;
            case 3://电话
                helper.setImageDrawable(R.id.img_item_text, AppContext.getDrawable(R.drawable.ic_doctor_radio_call_uncheck));
                helper.setText(R.id.tv_item_text, R.string.str_call_type);
                helper.setTextColor(R.id.tv_item_text, AppContext.getColor(R.color.black));
                helper.setGone(R.id.tv_record_num_item_message, false);
                break;
            case 4://视频随访
                helper.setImageDrawable(R.id.img_item_text, AppContext.getDrawable(R.drawable.ic_doctor_radio_video_unchecked));
                helper.setText(R.id.tv_item_text, R.string.str_text_video);
                helper.setTextColor(R.id.tv_item_text, AppContext.getColor(R.color.black));
                helper.setGone(R.id.tv_record_num_item_message, false);
                break;
            // Any other consultation type sets no icon or label.
            default:
                break;
        }

        //3.配置不同状态中的Item配置
        if (status == 1) {//待付款
            //灰色
            helper.setText(R.id.tv_item_record_status, "未付款")
                    .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.color_tab_num))
                    .setTextColor(R.id.tv_text_item_money, AppContext.getColor(R.color.color_tab_num))
                    .setTextColor(R.id.tv_text_item_money_num, AppContext.getColor(R.color.color_tab_num))
                    .setGone(R.id.tv_btn_item_order_call, true)
                    .setText(R.id.tv_btn_status, "付款")
                    .setGone(R.id.tv_btn_status, true)
                    .setGone(R.id.lin_item_time, true)
                    .setText(R.id.tv_item_time_tips, "内未付款自动取消订单")
                    .setGone(R.id.tv_text_item_call, false)
                    .addOnClickListener(R.id.tv_btn_item_order_call)
                    .addOnClickListener(R.id.tv_btn_status);
            // Unpaid countdown. The order's age when the server answered is systemdate minus
            // create_date, and timeOffLine is the local time since baseTime. Example: timeinterval
            // 1800 s, order created 5 minutes before systemdate, baseTime 20 s ago gives 1,800,000
            // − 300,000 − 20,000 = 1,480,000 ms, which is 24 min 40 s. If either date is empty no
            // countdown is started.
            if (!StringUtil.isEmpty(item.getSystemdate()) && !StringUtil.isEmpty(item.getCreate_date())) {
                //基准时间
                Date date = new Date(baseTime);
                //下订单时间
                long timeStart = DateUtils.parseToMillis(item.getCreate_date());
                //获取到的系统时间
                long timeEnd = DateUtils.parseToMillis(item.getSystemdate());
                //timeOffLine:离线时间
                long timeOffLine = (System.currentTimeMillis() - date.getTime());
                long timeinterval = timeEnd - timeStart;
                //倒计时总的时间
                long timeNeedConfirm = item.getTimeinterval() * 1000L - timeinterval - timeOffLine;
                //取消掉上个时间
                if (helper.timer != null) {
                    helper.timer.cancel();
                }
                //如果未超时，则开启
                if (timeNeedConfirm > 0) {
                    // Still within the payment window: the timer shows the remaining time and
                    // applies the timed-out look itself when it reaches zero.
                    startCountDown(timeNeedConfirm, helper);
                } else {//超时不允许再点击
                    Logger.logWarn(TAG, "超时了" + timeNeedConfirm);
                    // Already expired at bind time. The pay button is made unclickable and
                    // restyled, the call button and countdown row are hidden, and the status reads
                    // "已超时", the same state onFinish sets.
                    Button tv_btn_status = helper.getView(R.id.tv_btn_status);
                    tv_btn_status.setClickable(false);
                    tv_btn_status.setFocusable(true);
                    helper.setGone(R.id.tv_btn_item_order_call, false);
                    helper.setText(R.id.tv_item_record_status, "已超时")
                            .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.color_home_selected))
                            .setVisible(R.id.tv_time_out, true)//显示已超时
                            .setVisible(R.id.lin_item_time, false)
                            .setGone(R.id.lin_item_time, false)
                            .setBackgroundRes(R.id.tv_btn_status, R.drawable.bg_unchecked_record_price);
                }
            }
            Logger.logWarn(TAG, "未付款position:" + helper.getLayoutPosition());
        } else {

            // Awaiting consultation: there is no countdown and the price is tinted like the
            // status. For video types 2 and 4 the consult button is hidden, and it is shown for
            // the other types.
            if (status == 2) {//待问诊
                helper.setText(R.id.tv_item_record_status, "待问诊")
                        .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.class_tab_def))
                        .setTextColor(R.id.tv_text_item_money, AppContext.getColor(R.color.class_tab_def))
                        .setTextColor(R.id.tv_text_item_money_num, AppContext.getColor(R.color.class_tab_def))
                        .setGone(R.id.tv_btn_item_order_call, false)
                        .setText(R.id.tv_btn_status, "问诊")
                        .setGone(R.id.lin_item_time, false)
                        .setGone(R.id.tv_text_item_call, false)
                        .addOnClickListener(R.id.tv_btn_status);
                //视频类的不显示问诊按钮
                if (item.getConsult_type() == 2 || item.getConsult_type() == 4) {
                    helper.setGone(R.id.tv_btn_status, false);
                } else {
                    helper.setGone(R.id.tv_btn_status, true);
                }

            } else if (status == 10) {//问诊中
                //问诊中
                helper.setText(R.id.tv_item_record_status, "问诊中")
                        .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.class_tab_def))
                        .setTextColor(R.id.tv_text_item_money, AppContext.getColor(R.color.black))
                        .setTextColor(R.id.tv_text_item_money_num, AppContext.getColor(R.color.black))
                        .setGone(R.id.tv_btn_item_order_call, false)
                        .setText(R.id.tv_btn_status, "问诊")
                        .setGone(R.id.lin_item_time, false)
                        .setGone(R.id.tv_text_item_call, false)
                        .addOnClickListener(R.id.tv_btn_status);
                if (item.getConsult_type() == 2 || item.getConsult_type() == 4) {
                    helper.setGone(R.id.tv_btn_status, false);
                } else {
                    helper.setGone(R.id.tv_btn_status, true);
                }

            } else if (status == 3) {//待完成
                //待完成
                helper.setText(R.id.tv_item_record_status, "待完成")
                        .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.black))
                        .setTextColor(R.id.tv_text_item_money, AppContext.getColor(R.color.black))
                        .setTextColor(R.id.tv_text_item_money_num, AppContext.getColor(R.color.black))
                        .setGone(R.id.tv_btn_item_order_call, false)
                        .setGone(R.id.tv_btn_status, true)
                        .setText(R.id.tv_btn_status, "完成")
                        .setGone(R.id.lin_item_time, true)
                        .setText(R.id.tv_item_time_tips, "后自动完成")
                        .setGone(R.id.tv_text_item_call, false)
                        .addOnClickListener(R.id.tv_btn_status);

                // Awaiting-completion countdown. It runs from the doctor's confirm date rather
                // than the order date: remaining = timeinterval × 1000 − (systemdate −
                // doctor_confirm_date) − (now − baseTime). Example: 86400 s, confirmed 1 h before
                // systemdate, baseTime 60 s ago gives 86,400,000 − 3,600,000 − 60,000 = 82,740,000
                // ms, about 22 h 59 min.
                if (!StringUtil.isEmpty(item.getDoctor_confirm_date()) && !StringUtil.isEmpty(item.getSystemdate())) {
                    //获取到的系统时间
                    long serverTime = DateUtils.parseToMillis(item.getSystemdate());
                    //开始时间
                    long confirmTime = DateUtils.parseToMillis(item.getDoctor_confirm_date());
                    //倒计时总的时间
                    long timeNeedConfirm = item.getTimeinterval() * 1000L - (serverTime - confirmTime);
                    Logger.logWarn(MyRecordListAdapter.class.getSimpleName(), "待完成" + timeNeedConfirm);
                    //取消掉上个时间
                    if (helper.timer != null) {
                        helper.timer.cancel();
                    }
                    //离线经过的时间
                    Date date = new Date(baseTime);
                    long currentTimeMillis = System.currentTimeMillis();
                    long timeOffLine = currentTimeMillis - date.getTime();
                    //开启倒计时完成系统时间的问题
                    long timeDoctorComfirm = timeNeedConfirm - timeOffLine;
                    if (timeDoctorComfirm > 0) {
                        // Positive remainder: the countdown is shown with the "后自动完成" tip set
                        // above.
                        startCountDown(timeDoctorComfirm, helper);
                    } else {//超时不允许再点击
                        // Already past the completion deadline: the row gets the same timed-out
                        // state as in the unpaid branch.
                        Button tv_btn_status = helper.getView(R.id.tv_btn_status);
                        tv_btn_status.setClickable(false);
                        tv_btn_status.setFocusable(true);
                        helper.setGone(R.id.tv_btn_item_order_call, false);
                        helper.setText(R.id.tv_item_record_status, "已超时")
                                .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.color_home_selected))
                                .setVisible(R.id.tv_time_out, true)//显示已超时
                                .setVisible(R.id.lin_item_time, false)
                                .setGone(R.id.lin_item_time, false)
                                .setBackgroundRes(R.id.tv_btn_status, R.drawable.bg_unchecked_record_price);
                    }
                }
            } else if (status == 4 || status == 7 || status == 8 || status == 11) {//已关闭
                // Closed statuses 4, 7, 8 and 11. 7 and 8 show the appeal result with no button.
                // Otherwise is_comment "1" means already reviewed and shows no button, and
                // anything else offers the "评价" review button. All four share the colours set
                // below.
                if (status == 7) {//申诉成功
                    helper.setGone(R.id.tv_btn_status, false);
                    helper.setText(R.id.tv_item_record_status, "申诉成功");
                } else if (status == 8) {//申诉失败
                    helper.setGone(R.id.tv_btn_status, false)
                            .setText(R.id.tv_item_record_status, "申诉失败");
                } else if ("1".equals(item.getIs_comment())) {//已完成
                    helper.setGone(R.id.tv_btn_status, false)
                            .setText(R.id.tv_item_record_status, "已完成");
                } else { //待评价
                    helper.setGone(R.id.tv_btn_status, true)
                            .setText(R.id.tv_btn_status, "评价")
                            .setText(R.id.tv_item_record_status, "待评价")
                            .addOnClickListener(R.id.tv_btn_status);
                }
                helper.setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.color_home_selected))
                        .setTextColor(R.id.tv_text_item_money, AppContext.getColor(R.color.color_home_selected))
                        .setTextColor(R.id.tv_text_item_money_num, AppContext.getColor(R.color.color_home_selected))
                        .setGone(R.id.tv_btn_item_order_call, false)
                        .setGone(R.id.lin_item_time, false)
                        .setGone(R.id.tv_text_item_call, false);
            } else if (status == 5 || status == 9) {//已退款或已取消
                // Refunded (5) and cancelled (9) differ only in their label and show no action
                // buttons.
                if (status == 5) {
                    helper.setText(R.id.tv_item_record_status, "已退款");
                } else {
                    helper.setText(R.id.tv_item_record_status, "已取消");
                }
                helper.setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.color_home_selected))
                        .setTextColor(R.id.tv_text_item_money, AppContext.getColor(R.color.color_home_selected))
                        .setTextColor(R.id.tv_text_item_money_num, AppContext.getColor(R.color.color_home_selected))
                        .setGone(R.id.tv_btn_item_order_call, false)
                        .setGone(R.id.tv_btn_status, false)
                        .setGone(R.id.lin_item_time, false)
                        .setGone(R.id.tv_text_item_call, false);
            } else if (status == 6) {//申诉中
                // Appeal in progress: all buttons and the countdown row are hidden. Status values
                // that match no branch here set no status text, colours or buttons.
                helper.setGone(R.id.tv_btn_item_order_call, false);
                helper.setText(R.id.tv_item_record_status, "申诉中")
                        .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.color_tab_num))
                        .setTextColor(R.id.tv_text_item_money, AppContext.getColor(R.color.color_tab_num))
                        .setTextColor(R.id.tv_text_item_money_num, AppContext.getColor(R.color.color_tab_num))
                        .setGone(R.id.tv_btn_status, false)
                        .setGone(R.id.lin_item_time, false)
                        .setGone(R.id.tv_text_item_call, false);
            }
        }
    }


    /**
     * 开启倒计时(包含待完成和待付款的)
     */
    private void startCountDown(long timeNeedConfirm, final MyRecordViewHolder helper) {
        // The timer counts the given milliseconds down in 1000 ms steps. It is stored on the
        // holder, so the next bind of that holder can cancel it, and registered in countDownTimers
        // after start.
        helper.timer = new CountDownTimer(timeNeedConfirm, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //1.计算剩余小时、分钟和秒数
                long time = millisUntilFinished / 1000;//得到秒数
                // Splits the remaining whole seconds into hours, minutes and seconds. Example:
                // 5,025,400 ms gives 5025 s, which is ≥ 3600, so hour 1, leftover 1425 s, minutes
                // 23 and seconds 45. Example: 1,890,000 ms gives 1890 s, which is under an hour,
                // so minutes 31 and seconds 30.
                long timeSeconds = time % 3600;//得到小时之外的秒数
                int hour = 0;//小时数
                int minutes = 0;//分钟数
                int seconds = 0;//秒数
                //2.计算当前时间的小时、分钟和秒数
                if (time >= 3600) {//不小于一小时
                    hour = (int) (time / 3600);
                    if (timeSeconds != 0) {//1.1h30m
                        if (timeSeconds >= 60) {
                            minutes = (int) (timeSeconds / 60);
                            if (timeSeconds % 60 != 0) {//1.5h36m46s
                                seconds = (int) (timeSeconds % 60);
                            }
                        } else {//1.5h36s
                            seconds = (int) timeSeconds;
                        }
                    }
                } else {//小于小时:30m31s 或30分钟
                    minutes = (int) (time / 60);
                    if (time % 60 != 0) {
                        seconds = (int) (time % 60);
                    }
                }
                //3.计算倒计时的时间
                if (hour < 10) {
                    // Each part is zero-padded to two digits, for example 1 h 23 min 45 s shows as
                    // "01小时", "23分钟", "45秒". Hours of 100 or more print all their digits.
                    helper.setText(R.id.tv_order_time_hour, "0" + hour + "小时");
                } else {
                    helper.setText(R.id.tv_order_time_hour, hour + "小时");
                }

                if (minutes < 10) {
                    helper.setText(R.id.tv_order_time_minute, "0" + minutes + "分钟");
                } else {
                    helper.setText(R.id.tv_order_time_minute, minutes + "分钟");
                }

                if (seconds < 10) {
                    helper.setText(R.id.tv_order_time_second, "0" + seconds + "秒");
                } else {
                    helper.setText(R.id.tv_order_time_second, seconds + "秒");
                }
            }

            @Override
            public void onFinish() {
                // At zero the row switches to the timed-out state: the status button is
                // unclickable and greyed, the call button and countdown row are hidden, and "已超时"
                // is shown.
                Logger.logWarn(TAG, "倒计时完成了:position:" + helper.getAdapterPosition());
                Button tv_btn_status = helper.getView(R.id.tv_btn_status);
                tv_btn_status.setClickable(false);
                tv_btn_status.setFocusable(true);
                helper.setGone(R.id.tv_btn_item_order_call, false);
                helper.setText(R.id.tv_item_record_status, "已超时")
                        .setTextColor(R.id.tv_item_record_status, AppContext.getColor(R.color.color_home_selected))
                        .setVisible(R.id.tv_time_out, true)//显示已超时
                        .setVisible(R.id.lin_item_time, false)
                        .setGone(R.id.lin_item_time, false)
                        .setBackgroundRes(R.id.tv_btn_status, R.drawable.bg_unchecked_record_price);
            }
        };
        helper.timer.start();
        // Registration happens after start, so cancelAllTimers only ever sees timers that were
        // running.
        countDownTimers.put(helper.getView(R.id.tv_order_time_hour).hashCode(), helper.timer);
    }

    /**
     * View holder that carries the row's current countdown, so bindRecord can cancel it before the
     * holder is reused for another record.
     */
    public class MyRecordViewHolder extends BaseViewHolder {
        /**
         * Null when no countdown is running for this row; set by startCountDown.
         */
        public CountDownTimer timer;

        public MyRecordViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 取消所有的定时器
     */
    public void cancelAllTimers() {
        // Cancels every timer held in countDownTimers, for example when the rows' countdowns must
        // all stop. The entries stay in the array after cancellation.
        if (countDownTimers == null) {
            return;
        }
        CountDownTimer timer;
        int SIZE = countDownTimers.size();
        for (int i = 0; i < SIZE; i++) {
            int key = countDownTimers.keyAt(i);
            // get the object by the key.
            timer = countDownTimers.get(key);
            if (timer != null) {
                Logger.logWarn(TAG, "cancelAllTimers:清空成功countDownMap.size:" + countDownTimers.size());
                timer.cancel();
            }
        }
    }

    /**
     * 传入基准时间(用于计算离线经过的时间)
     */
    public void setBaseTime(long orderTime) {
        // Local time used as the start of the "offline" period in both countdowns. It should be
        // taken when the records and their systemdate were received, so that now − baseTime is the
        // time passed since the server's clock reading.
        this.baseTime = orderTime;
    }
}
