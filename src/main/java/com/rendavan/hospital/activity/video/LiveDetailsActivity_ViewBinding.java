/*
 * Connects the live-details activity's view fields to its inflated layout. The constructor looks
 * up the player, text, image, WebView, rating, loading and empty-state views by id and assigns
 * each cast result. unbind clears every one of those fields again. The target is dropped on the
 * first unbind, so a second call fails.
 */
package com.rendavan.hospital.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.libcommon.widget.RatingBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private LiveDetailsActivity target;

    @UiThread
    public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, naming the field
        // from its description, so the player must really be a StandardGSYVideoPlayer in the
        // layout.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.art_tv_title, "field 'tvTitle'", TextView.class);
        target.liveImgDoctot = Utils.findRequiredViewAsType(source, R.id.img_details_doctor, "field 'liveImgDoctot'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_art_description, "field 'tvDescription'", TextView.class);
        target.webViewDetails = Utils.findRequiredViewAsType(source, R.id.tv_art_details, "field 'webViewDetails'", WebView.class);
        target.tvLoadRate = Utils.findRequiredViewAsType(source, R.id.tv_loadrate, "field 'tvLoadRate'", TextView.class);
        target.linLoadView = Utils.findRequiredViewAsType(source, R.id.art_lin_load, "field 'linLoadView'", LinearLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.art_ratingbar, "field 'ratingBar'", RatingBar.class);
        // The empty-state layout is bound like any other view; its showContent and showError calls
        // depend on this lookup succeeding.
        target.emptyLiveDetails = Utils.findRequiredViewAsType(source, R.id.empty_live_details, "field 'emptyLiveDetails'", EmptyRelativeLayout.class);
        target.tvNoCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_no_course_introduction, "field 'tvNoCourseIntroduction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveDetailsActivity target = this.target;
        // A repeated unbind stops here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on the views, including the player.
        target.detailPlayer = null;
        target.tvTitle = null;
        target.liveImgDoctot = null;
        target.tvDoctorName = null;
        target.tvDescription = null;
        target.webViewDetails = null;
        target.tvLoadRate = null;
        target.linLoadView = null;
        target.ratingBar = null;
        target.emptyLiveDetails = null;
        target.tvNoCourseIntroduction = null;
    }
}
