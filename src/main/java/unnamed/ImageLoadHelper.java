/*
 * Loads images from a URL with Glide into an ImageView or a custom target, applying one of several
 * shared request presets that set the placeholder and error drawable. The loaders differ only in
 * the preset they apply and the target they fill. loadHeadImage forwards to loadUserAvatar.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rendavan.hospital.R;

/**
 * 图片加载帮助类
 */

public class ImageLoadHelper {

    /**
     * Each preset uses one drawable for placeholder and error, NORMAL priority, RESOURCE cache.
     * The presets differ only in that drawable.
     */
    public static RequestOptions loadingOptions = new RequestOptions()
            .placeholder(R.drawable.ic_img_loading)
            .error(R.drawable.ic_img_loading)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Has the same settings as userHeadOptions, so loadDefaultAvatar and loadUserAvatar give the
     * same result. These fields are public, static and not final, so reassigning one changes every
     * later load that applies it.
     */
    public static RequestOptions defaultHeadOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_headimage)
            .error(R.drawable.ic_default_headimage)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public static RequestOptions userHeadOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_headimage)
            .error(R.drawable.ic_default_headimage)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * With RESOURCE, only the decoded, transformed image is written to the disk cache, not the
     * downloaded source.
     */
    public static RequestOptions doctorHeadOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_headimage_doctor)
            .error(R.drawable.ic_default_headimage_doctor)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//医生默认头像

    public static RequestOptions babyManOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_avatar_baby_man)
            .error(R.drawable.ic_default_avatar_baby_man)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


    /**
     * All loaders use the application context from AppContext, so requests are not tied to the
     * lifecycle of any activity.
     */
    public static void loadBabyManAvatar(String url,ImageView iv){

        // A null url fails at once, and since no fallback drawable is set, Glide shows the
        // preset's error drawable, here the baby avatar.
        Glide.with(AppContext.getContext())
                .load(url)
                .apply(ImageLoadHelper.babyManOptions)
                .into(iv);
    }

    public static void loadDoctorAvatar(String url, ImageView iv) {
        // Uses the doctor head preset, so a missing or failed image shows the default doctor head
        // image.
        Glide.with(AppContext.getContext())
                .load(url)
                .apply(ImageLoadHelper.doctorHeadOptions)
                .into(iv);
    }

    /**
     * 加载图片
     *
     * @param url 路径
     * @param iv  图片控件
     */
    public static void loadImage(String url,ImageView iv) {
        // General images show the loading drawable both while the load runs and when it fails.
        Glide.with(AppContext.getContext())
                .load(url)
                .apply(ImageLoadHelper.loadingOptions)
                .into(iv);
    }

    /**用户头像
     *
     * */
    public static void loadUserAvatar(String url,ImageView iv) {

        Glide.with(AppContext.getContext())
                .load(url)
                .apply(ImageLoadHelper.userHeadOptions)
                .into(iv);
    }

    /**
     * The signed-in user's head image on the home and "me" tabs: the user avatar preset.
     */
    public static void loadHeadImage(String url, ImageView iv) {
        loadUserAvatar(url, iv);
    }

    public static void loadDefaultAvatar(String url, ImageView iv) {
        Glide.with(AppContext.getContext())
                .load(url)
                .apply(ImageLoadHelper.defaultHeadOptions)
                .into(iv);
    }

    /**
     * Hands the loaded Drawable to callback instead of a view. The placeholder and error drawables
     * of loadingOptions are passed to the target's load-started and load-failed callbacks.
     */
    public static void loadImageWithCallback(String url,SimpleTarget<Drawable> callback) {
        Glide.with(AppContext.getContext())
                .load(url)
                .apply(ImageLoadHelper.loadingOptions)
                .into(callback);
    }
}
