/*
 * Shows a video lesson. The intent id goes into a details request, and a successful reply calls
 * showContent on the empty-state layout. It then fills the text, avatar and score views, renders
 * the HTML introduction and builds the GSYVideoPlayer with the returned URL, title and cover,
 * before writing watch history. A failed reply shows the error state, whose button repeats the
 * request. Player state is shared through playerStarted, isPaused and orientationUtils, and pause,
 * resume and release go to whichever player is active, full-screen or inline.
 */
package com.rendavan.hospital.activity.video;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.rendavan.hospital.libcommon.widget.EmptyRelativeLayout;
import com.rendavan.hospital.libcommon.widget.RatingBar;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.video.ArticleDetailsModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import com.rendavan.hospital.db.DBManager;
import unnamed.ImageLoadHelper;
import com.rendavan.hospital.libcommon.http.okgo.OkGoHttp;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.AppContext;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class LiveDetailsActivity extends BaseActivity {
    @BindView(R.id.live_video)
    StandardGSYVideoPlayer  detailPlayer;
    @BindView(R.id.art_tv_title)            //标题
    TextView    tvTitle;
    @BindView(R.id.img_details_doctor)      //专家头像
    ImageView   liveImgDoctot;
    @BindView(R.id.tv_doctor_name)          //专家姓名
    TextView    tvDoctorName;
    @BindView(R.id.tv_art_description)      //简介
    TextView    tvDescription;
    @BindView(R.id.tv_art_details)          //详情
    WebView     webViewDetails;
    @BindView(R.id.tv_loadrate)             //加载百分比
    TextView    tvLoadRate;
    @BindView(R.id.art_lin_load)
    LinearLayout linLoadView;               //加载loadView的父级
    @BindView(R.id.art_ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.empty_live_details)
    EmptyRelativeLayout emptyLiveDetails;
    @BindView(R.id.tv_no_course_introduction)
    TextView    tvNoCourseIntroduction;


    private  int articleId;
    /**
     * Set when the player reports onPrepared; release in onDestroy and forwarding in
     * onConfigurationChanged both wait for it.
     */
    private  boolean playerStarted;
    /**
     * Overwritten in bindData with the server's video URL before the player is built.
     */
    private String         videoUrl = "rtmp://live5.cqnews.net:1935/live/TVFLV15";
    /**
     * Type value stored with a new watch-history row; the article screen uses 1.
     */
    private int dataType = 0;
    /**
     * True between onPause and onResume; configuration changes reach the player only while it is
     * false.
     */
    private boolean isPaused;
    /**
     * Created in initPlayer, so it stays null until a details reply succeeds, which is why back
     * handling, the lock listener and onDestroy test it.
     */
    private OrientationUtils orientationUtils;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        initToolbar();
        readIntentId();
        // Sends the id that readIntentId just stored.
        loadLiveDetails();
    }

    private void initToolbar() {
        setTopBarTitle(AppContext.getString(R.string.video_title));
        bindExitButton();
    }
    private void readIntentId() {
        Bundle extras = getIntent().getExtras();
        // A launch without extras leaves articleId at its default of 0, and 0 is then requested.
        if (extras != null) {
            articleId = extras.getInt("id");
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(String playUrl, String videoTitle, String coverUrl) {

        // 封面
        ImageView coverImg = new ImageView(this);
        // The cover shows the loading drawable at first; the callback swaps in the fetched image
        // whenever it arrives, which may be after the player is built.
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImg.setImageResource(R.drawable.ic_img_loading);
        ImageLoadHelper.loadImageWithCallback(coverUrl, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@Nullable Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                coverImg.setImageDrawable(drawable);
            }
        });

        // 隐藏播放器默认的一些控件
        hidePlayerChrome();

        // 横竖屏切换
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Sensor rotation starts disabled; the lock listener below switches it, and the
        // full-screen button rotates through resolveByClick.
        orientationUtils.setEnable(false);

        // 详情播放器配置
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are on, automatic rotation and the full-screen animation are off, and
        // caching while playing is off; build applies every option to detailPlayer.
        gsyVideoOption.setThumbImageView(coverImg)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setNeedShowWifiTip(true)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(playUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(videoTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Marks the player as prepared, which allows release and configuration
                        // forwarding.
                        playerStarted = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Quitting full screen returns the orientation to portrait, if orientationUtils has
                        // been created.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A play error tells the user the video failed to load.
                        showToast("视频加载失败啦");
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean b) {
                if (orientationUtils != null) {
                    // The boolean is the lock state: locking (true) disables orientation tracking,
                    // and unlocking (false) enables it again.
                    orientationUtils.setEnable(!b);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int buffer, int position, int progress, int duration) {
            }
        }).build(detailPlayer);

        // Replaces the player's own full-screen handler; orientationUtils is assigned earlier in
        // this method, so it is set by the time the button can be tapped.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(LiveDetailsActivity.this, true, true);
            }
        });
    }

    private void loadLiveDetails() {
        HttpParams params = new HttpParams();
        params.put("id", articleId);
        if (userInfoManager.isLogin()) {
            params.put("guid", userInfoManager.getUserInfo().getGuid());
        }
        OkGoHttp.getInstance().GetVideoDetails(params, new JsonCallback<BaseResponse<ArticleDetailsModel>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<ArticleDetailsModel>> response) {
                // showContent runs before any view is filled.
                emptyLiveDetails.showContent();
                BaseResponse<ArticleDetailsModel> body = response.body();
                ArticleDetailsModel detailsModelData = body.data;
                bindData(detailsModelData);
                recordHistory(detailsModelData);
            }

            @Override
            public void onError(Response<BaseResponse<ArticleDetailsModel>> response) {
                super.onError(response);
                // Each failure shows the error state and installs a retry listener that calls
                // loadLiveDetails again; a later success switches back through showContent.
                emptyLiveDetails.showError();
                emptyLiveDetails.setOnButtonClickListener(new EmptyRelativeLayout.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        loadLiveDetails();
                    }
                });
            }
        });
    }

    private void bindData( ArticleDetailsModel body) {
        tvTitle.setText(body.getTitle());
        tvDoctorName.setText(body.getSpeaker_name());
        tvDescription.setText(body.getDescription());
        loadContent(body.getContent());
        // The article image URL becomes the player cover, not the speaker avatar.
        String	img_url = body.getImg_url();
        ImageLoadHelper.loadDefaultAvatar(body.getSpeaker_avatar(),liveImgDoctot);
        ratingBar.setStar(body.getScore());

        String videoTitle = body.getTitle();
        // Overwrites the initial videoUrl, and initPlayer receives this value, so the player gets
        // the server's URL.
        videoUrl = body.getVideo_url();

        // 初始化播放器
        initPlayer(videoUrl, videoTitle, img_url);
    }

    /**
     * When queryWatchRecordId returns the body's own id, only the time is updated, for any user.
     * Otherwise a row with dataType 0 and the user's guid is inserted, but only when logged in.
     * Example: id 7 with no match and no login writes nothing.
     */
    private void recordHistory(ArticleDetailsModel body) {

        long time = DateUtils.currentTime();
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
    /**
     * 加载文章内容
     */
    private void loadContent(String content) {
        WebSettings settings = webViewDetails.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");

        // Links in the introduction are swallowed, so the view stays on the rendered text.
        webViewDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 拦截所有链接跳转
                return true;
            }
        });
        // With content, the WebView is shown and the placeholder text hidden; content that
        // StringUtil.isEmpty rejects does the reverse.
        if (!StringUtil.isEmpty(content)) {
            Document document = Jsoup.parse(content);

            Elements elements = document.getElementsByTag("img");
            if (elements.size() != 0) {
                for (Element e : elements) {
                    // Overwrites each image's style with width:100%, so wide images fit the
                    // WebView's width.
                    e.attr("style", "width:100%");
                }
            }

            String data = document.toString();

            // The null base URL gives relative image paths no host to resolve against.
            webViewDetails.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);
            webViewDetails.setVisibility(View.VISIBLE);
            tvNoCourseIntroduction.setVisibility(View.GONE);
        }else {
            tvNoCourseIntroduction.setVisibility(View.VISIBLE);
            webViewDetails.setVisibility(View.GONE);
        }

    }

    /**
     * 返回监听 系统按钮
     */
    @Override
    public void onBackPressed() {

        // 恢复竖屏
        if (orientationUtils != null) {
            // Portrait is restored before the player is asked, so leaving full-screen with back
            // also turns the screen upright.
            orientationUtils.backToProtVideo();
        }

        // 播放器已处理返回事件时不关闭页面
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        // 返回上一页面
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (detailPlayer != null) {
            // Pauses the full-screen player if one is showing, otherwise the inline one, before
            // the activity itself pauses.
            getActivePlayer().onVideoPause();
        }
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        if (detailPlayer != null) {
            // Resumes the same active player before the activity resumes.
            getActivePlayer().onVideoResume(false);
        }
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release is skipped unless onPrepared fired, so a player that was never prepared is left
        // alone.
        if (playerStarted && detailPlayer != null) {
            getActivePlayer().release();
        }

        if (orientationUtils != null) {
            // Drops the orientation listener held by OrientationUtils.
            orientationUtils.releaseListener();
        }

        // 取消网络请求
        OkGoHttp.getInstance().cancelTag(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a prepared, running player is told about the new configuration; while paused or
        // before preparation the change is ignored here.
        if (playerStarted && !isPaused) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 隐藏播放器默认的一些控件
     */
    private void hidePlayerChrome() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * 当前播放器 如果是横屏，则返回当前全屏播放 的播放器引用
     *
     * @return GSYVideoPlayer
     */
    private GSYVideoPlayer getActivePlayer() {
        // Before full-screen opens, getFullWindowPlayer returns null and the inline detailPlayer
        // is used.
        return detailPlayer.getFullWindowPlayer() != null ? detailPlayer.getFullWindowPlayer() : detailPlayer;
    }
}
