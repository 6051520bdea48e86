/*
 * Connects the article activity's view fields to the inflated layout. The constructor looks up
 * each id under the given root view and assigns the cast result, and unbind clears those fields
 * again. Construction needs the layout to exist already, and unbind can succeed only once.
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
import com.rendavan.hospital.libcommon.widget.RatingBar;

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; becoming null is how a second unbind is detected.
     */
    private ArticleDetailsActivity target;

    @UiThread
    public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field from the description string, so a layout mismatch shows up here rather
        // than as a later null.
        target.mArtWebView = Utils.findRequiredViewAsType(source, R.id.art_webview, "field 'mArtWebView'", WebView.class);
        target.ViewLinWebLoad = Utils.findRequiredViewAsType(source, R.id.art_lin_webload, "field 'ViewLinWebLoad'", LinearLayout.class);
        target.ArtTvTitle = Utils.findRequiredViewAsType(source, R.id.art_tv_title, "field 'ArtTvTitle'", TextView.class);
        target.TvArtDescription = Utils.findRequiredViewAsType(source, R.id.tv_art_description, "field 'TvArtDescription'", TextView.class);
        target.webViewDetails = Utils.findRequiredViewAsType(source, R.id.tv_art_details, "field 'webViewDetails'", WebView.class);
        target.ImgDetailsDoctor = Utils.findRequiredViewAsType(source, R.id.img_details_doctor, "field 'ImgDetailsDoctor'", ImageView.class);
        target.TvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'TvDoctorName'", TextView.class);
        target.artRatingBar = Utils.findRequiredViewAsType(source, R.id.art_ratingbar, "field 'artRatingBar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleDetailsActivity target = this.target;
        // A repeated call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, which is why the
        // page-load callbacks test ViewLinWebLoad for null.
        target.mArtWebView = null;
        target.ViewLinWebLoad = null;
        target.ArtTvTitle = null;
        target.TvArtDescription = null;
        target.webViewDetails = null;
        target.ImgDetailsDoctor = null;
        target.TvDoctorName = null;
        target.artRatingBar = null;
    }
}
