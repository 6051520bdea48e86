/*
 * Static helpers that build and show this app's dialogs. There are two NiceDialog prompts whose
 * buttons report to an onDialogListener, a bottom sheet that opens PictureSelector's gallery or
 * camera, and a date picker that writes its pick into a TextView. Each NiceDialog helper passes a
 * ViewConvertListener, and its convertView binds text and click handlers through the ViewHolder it
 * receives. The chain then ends with show(manager) on the caller's FragmentManager. Photos chosen
 * from the bottom sheet do not come back here: PictureSelector delivers them to the activity's
 * onActivityResult under the request code given.
 */
package com.rendavan.hospital.libcommon.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.dialog.nicedialog.BaseNiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.NiceDialog;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewConvertListener;
import com.rendavan.hospital.libcommon.dialog.nicedialog.ViewHolder;
import unnamed.DateUtils;
import unnamed.StringUtil;
import com.rendavan.hospital.libcommon.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义弹窗类
 */
public class DialogUtil {

    /**
     * Neither button dismisses the dialog itself; both hand it to the listener, so the listener
     * must call dismiss to close it, and dialogListener must be non-null before a click.
     */
    public static void showOrdinaryDialog(final String ContentTitle, FragmentManager manager, final onDialogListener dialogListener) {
        NiceDialog.init()
                .setLayoutId(R.layout.layout_dialog_config)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // ContentTitle fills the body text view; the quit and confirm buttons keep
                        // their layout text.
                        holder.setText(R.id.content_tv, ContentTitle);
                        holder.setOnClickListener(R.id.quit_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogListener.cancelOnClick(dialog);
                            }
                        });
                        holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogListener.confirmOnClick(dialog);
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(30)
                .show(manager);
    }

    /**
     * 显示Dialog
     */
    public static void showStatusDialog(String text, FragmentManager manager, final onDialogListener dialogListener) {
        // Only the confirm button is wired, so cancelOnClick is never called for this dialog. The
        // text parameter is captured by the inner class, so it must stay effectively final under
        // Java 8 or later.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_dialog_status)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_dialog_status_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogListener.confirmOnClick(dialog);
                            }
                        });
                        // The text is set after the click handler, but both are bound in the same
                        // convertView call, so the order makes no difference.
                        holder.setText(R.id.tv_status_text, text);
                    }
                })
                .setOutCancel(false)
                .setShowBottom(false)
                .setMargin(30)
                .show(manager);
    }

    /**
     * Both callbacks receive the dialog so the implementer decides whether and when to dismiss it.
     */
    public interface onDialogListener {
        void confirmOnClick(BaseNiceDialog dialog);

        void cancelOnClick(BaseNiceDialog dialog);
    }

    /**
     * 底部弹窗选择照片
     */
    public static void showChoosePhotoDialog(final Activity activity, final int maxNum, FragmentManager manager, final int ActivityResult, final boolean isCircleDimme) {
        // ActivityResult is the request code PictureSelector returns with. maxNum caps only the
        // gallery selection, because the camera branch never sets it. isCircleDimme drives both
        // enableCrop and circleDimmedLayer: false means no cropping at all, and true means a
        // circular crop.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_dialog_bottom)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.rel_btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the sheet; nothing is launched and no result
                                // is delivered.
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.rel_btn_change_album, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 进入相册
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .compress(false)// 是否压缩
                                        .maxSelectNum(maxNum)// 最大图片选择数量 int
                                        .enableCrop(isCircleDimme)// 是否裁剪 true or false
                                        .showCropFrame(false)
                                        .showCropGrid(false)
                                        .circleDimmedLayer(isCircleDimme)// 是否圆形裁剪
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                                        .forResult(ActivityResult);//结果回调onActivityResult code
                                // The sheet is dismissed after the gallery is launched, so it is
                                // gone when the user returns.
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.rel_btn_change_photo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //开启拍照
                                PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .compress(false)// 是否压缩
                                        .enableCrop(isCircleDimme)// 是否裁剪
                                        .showCropFrame(false)
                                        .showCropGrid(false)
                                        .circleDimmedLayer(isCircleDimme)// 是否圆形裁剪
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                                        .forResult(ActivityResult);//结果回调onActivityResult code
                                // Same order as the gallery branch: launch the camera first, then
                                // close the sheet.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .setMargin(10)
                .show(manager);
    }

    /**
     * 调用时间选择器
     *
     * @param mTv 需要显示的View
     */
    public static void showTimePicker(Context context, final TextView mTv, String dateStr) {

        //创建一个新的选择器Calendar
        Calendar calendar = Calendar.getInstance();
        //dateStr为空，选择今天，非空返回出初始时间
        if (StringUtil.isEmpty(dateStr)) {
            // An empty or null dateStr starts the picker on the current moment.
            calendar.setTime(new Date());
        } else {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // into a later date instead of failing. parse(String) also stops after the pattern and
            // ignores trailing text, so a value with a time appended still parses.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                // A string that does not match the pattern, such as one using slashes, throws
                // ParseException and leaves date null.
                date = format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //解析失败时使用今天
            calendar.setTime(date != null ? date : new Date());
        }

        // The listener captures mTv, so the chosen date lands in whatever TextView the caller
        // passed, overwriting its text.
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selected date is written straight into mTv as yyyy-MM-dd, the form read
                // back above.
                mTv.setText(DateUtils.formatDate(date));
            }

        });
        // The Calendar built above becomes the picker's initial selection, so an earlier pick
        // shown in mTv can be passed back as dateStr to reopen at that date.
        TimePickerView timePickerView = builder.setTitleBgColor(Utils.getColor(R.color.class_tab_def))
                .setSubmitColor(Utils.getColor(R.color.white))
                .setCancelColor(Utils.getColor(R.color.white))
                .setDate(calendar)
                .isDialog(false).build();
        // A new picker is built on every call; nothing is cached between calls.
        timePickerView.show();
    }

}
