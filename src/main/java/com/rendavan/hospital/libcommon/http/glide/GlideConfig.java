/*
 * Holds shared Glide request settings and helpers that load an image URL into an ImageView or a
 * SimpleTarget. Each options set uses one drawable as both the placeholder and the error image,
 * with normal priority and the RESOURCE disk cache strategy, which caches the decoded result
 * rather than the source data. The helpers differ only in which options set they apply, and every
 * load starts from the context Utils.getContext() returns rather than from the target view's
 * context.
 */
package com.rendavan.hospital.libcommon.http.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.utils.Utils;

public class GlideConfig {

    /**
     * 最基本的配置，用来显示默认的图片。并且是普通的优先级
     */
    public static RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.ic_img_loading)
            .error(R.drawable.ic_img_loading)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * 头像的配置
     */
    public static RequestOptions optionsHead = new RequestOptions()
            .placeholder(R.drawable.ic_default_headimage)
            .error(R.drawable.ic_default_headimage)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * 评价头像的配置
     */
    public static RequestOptions optionsEvaluationHead = new RequestOptions()
            .placeholder(R.drawable.ic_doctor_evaluation)
            .error(R.drawable.ic_doctor_evaluation)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


    /**
     * Doctor avatars use the same settings as optionsHead but with the doctor default image.
     */
    public static RequestOptions optionsHeadDoctor = new RequestOptions()
            .placeholder(R.drawable.ic_default_headimage_doctor)
            .error(R.drawable.ic_default_headimage_doctor)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * 加载医生的头像，默认图片不同于普通
     *
     * @param url
     * @param imageView
     */
    public static void displayHeadDoctorImage(String url, ImageView imageView) {
        // While loading, and after a failed load, the view shows the doctor default image from
        // these options.
        Glide.with(Utils.getContext()).load(url)
                .apply(optionsHeadDoctor)
                .into(imageView);
    }


    /**
     * 加载普通图片
     *
     * @param url
     * @param imageView
     */
    public static void displayImage(String url, ImageView imageView) {
        // General images show the loading drawable both while the request runs and when it fails.
        Glide.with(Utils.getContext()).load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载评价头像
     *
     * @param url
     * @param imageView
     */
    public static void displayEvaImage(String url, ImageView imageView) {
        Glide.with(Utils.getContext()).load(url)
                .apply(optionsEvaluationHead)
                .into(imageView);
    }

    /**
     * 加载头像
     *
     * @param url
     * @param imageView
     */
    public static void displayImageHead(String url, ImageView imageView) {
        Glide.with(Utils.getContext()).load(url)
                .apply(optionsHead)
                .into(imageView);
    }

    /**
     * 加载图片到SimpleTarget
     */
    public static void displayImage(String uri, SimpleTarget<Drawable> simpleTarget) {
        // Delivers the loaded Drawable to the target's callbacks instead of setting it on a view,
        // using the general placeholder and error image from options.
        Glide.with(Utils.getContext()).load(uri)
                .apply(options)
                .into(simpleTarget);
    }
}
