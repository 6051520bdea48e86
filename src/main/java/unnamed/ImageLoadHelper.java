package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendavan.hospital.R;

/**
 * 图片加载帮助类
 */

public class ImageLoadHelper {

    /**
     * Each preset sets the same drawable for both image calls (a and b), with kr.NORMAL and mq.d.
     * The presets differ only in that drawable.
     */
    public static si loadingOptions = new si()
            .a(R.drawable.ic_img_loading)
            .b(R.drawable.ic_img_loading)
            .a(kr.NORMAL)
            .b(mq.d);

    public static si defaultHeadOptions = new si()
            .a(R.drawable.ic_default_headimage)
            .b(R.drawable.ic_default_headimage)
            .a(kr.NORMAL)
            .b(mq.d);

    /**
     * This matches defaultHeadOptions, so both avatar loaders draw the same way.
     */
    public static si userHeadOptions = new si()
            .a(R.drawable.ic_default_headimage)
            .b(R.drawable.ic_default_headimage)
            .a(kr.NORMAL)
            .b(mq.d);

    public static si doctorHeadOptions = new si()
            .a(R.drawable.ic_default_headimage_doctor)
            .b(R.drawable.ic_default_headimage_doctor)
            .a(kr.NORMAL)
            .b(mq.d);//医生默认头像

    public static si babyManOptions = new si()
            .a(R.drawable.ic_default_avatar_baby_man)
            .b(R.drawable.ic_default_avatar_baby_man)
            .a(kr.NORMAL)
            .b(mq.d);


    /**
     * All loaders use the application context from UiUtils, so requests are not tied to the
     * lifecycle of any activity.
     */
    public static void loadBabyManAvatar(String url,ImageView iv){

        kn.b(UiUtils.getContext())
                .a(url)
                .a(ImageLoadHelper.babyManOptions)
                .a(iv);
    }

    public static void loadDoctorAvatar(String url, ImageView iv) {
        kn.b(UiUtils.getContext())
                .a(url)
                .a(ImageLoadHelper.doctorHeadOptions)
                .a(iv);
    }

    /**
     * 加载图片
     *
     * @param url 路径
     * @param iv  图片控件
     */
    public static void loadImage(String url,ImageView iv) {
        kn.b(UiUtils.getContext())
                .a(url)
                .a(ImageLoadHelper.loadingOptions)
                .a(iv);
    }

    /**用户头像
     *
     * */
    public static void loadUserAvatar(String url,ImageView iv) {

        kn.b(UiUtils.getContext())
                .a(url)
                .a(ImageLoadHelper.userHeadOptions)
                .a(iv);
    }

    public static void loadDefaultAvatar(String url, ImageView iv) {
        kn.b(UiUtils.getContext())
                .a(url)
                .a(ImageLoadHelper.defaultHeadOptions)
                .a(iv);
    }

    /**
     * The result goes to the callback rather than a view, using the general loading placeholder
     * options.
     */
    public static void loadImageWithCallback(String url,sr<Drawable> callback) {
        kn.b(UiUtils.getContext())
                .a(url)
                .a(ImageLoadHelper.loadingOptions)
                .a(callback);
    }
}
