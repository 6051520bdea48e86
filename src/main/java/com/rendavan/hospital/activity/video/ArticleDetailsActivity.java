/*
 * Shows one article. The id from the launching intent is sent in a details request, and the reply
 * fills the title, description, speaker avatar, name and score views. The HTML body is rendered in
 * one WebView, and the returned video URL is loaded as a page in a second WebView. The same reply
 * also drives a watch-history write through DBManager. The video WebView is configured before the
 * request goes out, so its client is already installed when loadUrl runs.
 */
package com.rendavan.hospital.activity.video;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.libcommon.http.okgo.callback.JsonCallback;
import com.rendavan.hospital.libcommon.widget.RatingBar;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.video.ArticleDetailsModel;

import com.rendavan.hospital.db.DBManager;
import unnamed.ImageLoadHelper;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailsActivity extends BaseActivity {

    @BindView(R.id.art_tv_title)
    TextView    ArtTvTitle;
    @BindView(R.id.tv_art_description)
    TextView    TvArtDescription;

    /**
     * Renders the article's HTML body after loadContent has rewritten it.
     */
    @BindView(R.id.tv_art_details)
    WebView     webViewDetails;


    @BindView(R.id.img_details_doctor)
    ImageView   ImgDetailsDoctor;
    @BindView(R.id.tv_doctor_name)
    TextView    TvDoctorName;
    @BindView(R.id.art_ratingbar)
    RatingBar   artRatingBar;

    /**
     * Configured once in initWebView, then pointed at the server's video URL by loadVideo.
     */
    @BindView(R.id.art_webview)
    WebView     mArtWebView;

    /**
     * Made visible in onPageStarted and hidden in onPageFinished of mArtWebView's client; the null
     * checks cover callbacks that arrive after unbind has cleared the field.
     */
    @BindView(R.id.art_lin_webload)
    LinearLayout ViewLinWebLoad;        //加载视频的loadView

    /**
     * Last video URL received from the server; it is set in onSuccess just before it is loaded.
     */
    private String videoUrl;
    /**
     * Read from the intent extra "id"; Bundle.getInt yields 0 when that key is absent, and 0 is
     * then sent as the request id.
     */
    private int articleId;
    /**
     * Type value stored with a new watch-history row by recordHistory; the live screen passes 0
     * here instead.
     */
    private int dataType = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        // The id must be stored before loadArticleDetails puts it into the request parameters.
        readIntentId();
        initViews();
        // Runs after initViews, so mArtWebView's settings and overlay client are in place before
        // the response triggers loadUrl.
        loadArticleDetails();

    }

    private void readIntentId() {
        Bundle extras = getIntent().getExtras();
        articleId = extras.getInt("id");
    }

    private void initViews() {
        initToolbar();
        initWebView();
    }

    /**
     * 设置自定义Toolbar
     */
    private void initToolbar() {
        setTopBarTitle(AppContext.getString(R.string.video_title));
        bindExitButton();
    }
    /**
     * 设置WebView属性，能够执行Javascript脚本
     */
    private void initWebView() {
        WebSettings setting = mArtWebView.getSettings();
        // Settings apply to later loads, which is why they are set here, before loadVideo ever
        // runs.
        setting.setJavaScriptEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);                     //webview支持HTML5  Video播放
        setting.setUseWideViewPort(true);                                       //设置此属性，可任意比例缩放
        setting.setAllowFileAccess(false);                                      // 不允许访问本地文件
        setting.setSupportZoom(true);                                            //设置是否可以缩放
        setting.setLoadWithOverviewMode(true);                                 //设置webview推荐使用的窗口，使html界面自适应屏幕
        //在5.0系统之后，WebView 关闭了混合加载，要开启
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);                       //不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //兼容模式：允许https页面加载http媒体资源
        }
        mArtWebView.setWebChromeClient(new WebChromeClient()); //用WebChromeClient 类来处理类似js弹出alert框，处理进度条等
        // This client only watches page start and finish. It leaves shouldOverrideUrlLoading at
        // its default, so links inside the video page open within this same WebView.
        mArtWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (ViewLinWebLoad != null) {
                    ViewLinWebLoad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (ViewLinWebLoad != null)
                    ViewLinWebLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载文章详细内容数据
     */
    private void loadArticleDetails() {
        HttpParams params = new HttpParams();
        params.put("id", articleId);
        // The guid is added only for a logged-in user; anonymous requests carry the id alone.
        if (userInfoManager.isLogin()) {
            params.put("guid", userInfoManager.getUserInfo().getGuid());
        }

        // OkGo delivers onSuccess on the main thread, so the handler can touch views directly.
        OkGoHttp.getInstance().GetVideoDetails(params, new JsonCallback<BaseResponse<ArticleDetailsModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<ArticleDetailsModel>> response) {
                BaseResponse<ArticleDetailsModel> body = response.body();
                ArticleDetailsModel detailsModelData = body.data;

                // The video starts loading before the views are filled, and the history row is
                // written last.
                videoUrl = detailsModelData.getVideo_url();
                loadVideo(videoUrl);
                bindData(detailsModelData);
                recordHistory(detailsModelData);

            }
        });
    }

    /**
     * If queryWatchRecordId returns this entity's id, only the watch time is refreshed, whether or not the
     * user is logged in. Otherwise a new row is saved only for a logged-in user, so anonymous
     * first views leave no history.
     */
    private void recordHistory(ArticleDetailsModel body) {

        long time = DateUtils.currentTime();
        // Example: for a body id of 42, queryWatchRecordId("42") is compared with 42; a match
        // refreshes the time, and any other result falls through to the insert branch.
        final int id = DBManager.getInstance(this).queryWatchRecordId(String.valueOf(body.getId()));
        Logger.logWarn(className, "" + id);
        if (body.getId() == id) {
            DBManager.getInstance(this).updateWatchRecordTime(time, String.valueOf(body.getId()));
        } else {
            if (userInfoManager.isLogin()) {
                String guid = userInfoManager.getUserInfo().getGuid();
                DBManager.getInstance(this).insertWatchRecord(body, time, dataType, guid);
            }
        }

    }

    private void bindData(ArticleDetailsModel body) {
        ArtTvTitle.setText(body.getTitle());
        TvArtDescription.setText(body.getDescription());
        ImageLoadHelper.loadImage(body.getSpeaker_avatar(), ImgDetailsDoctor);
        TvDoctorName.setText(body.getSpeaker_name());
        artRatingBar.setStar(body.getScore());
        loadContent(body.getContent());

    }

    /**
     * 加载文章内容
     */
    private void loadContent(String content) {
        WebSettings settings = webViewDetails.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");

        // A new client is set on every call; because it answers true for every URL, tapped links
        // leave the rendered article in place.
        webViewDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 拦截所有链接跳转
                return true;
            }
        });
        // Empty content skips loading entirely, so the WebView keeps whatever it showed before.
        if (!StringUtil.isEmpty(content)) {
            // Jsoup.parse wraps a fragment in html, head and body, so the string serialised below
            // is a full document.
            Document document = Jsoup.parse(content);

            Elements elements = document.getElementsByTag("img");
            if (elements.size() != 0) {
                for (Element e : elements) {
                    // attr overwrites any existing style, so an image with
                    // style="width:600px;border:1px" ends up with only width:100% and scales to
                    // the WebView's width.
                    e.attr("style", "width:100%");
                }
            }

            // The result is loaded with a null base URL, so relative image paths have no host to
            // resolve against; only absolute sources display.
            String data = document.toString();

            // The charset is given in the MIME type and as the encoding argument, so non-ASCII
            // text relies on the charset declared here and the UTF-8 default set above.
            webViewDetails.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    private void loadVideo(String url) {
        Logger.logWarn(className, "" + url);
        // The load fires onPageStarted and onPageFinished in the client from initWebView, which
        // show and then hide the overlay.
        mArtWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the best-effort pause applied in onPause.
        mArtWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause pauses what it safely can, such as animations, while the activity is
        // hidden; it does not pause JavaScript.
        mArtWebView.onPause();
    }
}
