// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player view, a plain stand-in: no video
// is decoded or rendered here (no player engine is rebuilt), so starting playback ends in onPlayError.
// It lays out the thumb, start, title, back, full-screen and lock controls, keeps its state, opens and
// closes its full-window copy and calls its callbacks.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoPlayer extends FrameLayout {

    public static final String FULL_WINDOW_TAG = "gsy_full_window_player";
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private GSYVideoPlayer fullWindowPlayer;
    private GSYVideoPlayer origin;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = icon(context, android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(backButton, new LinearLayout.LayoutParams(size, size));
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));

        startButton = icon(context, android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> startPlayLogic());
        addView(startButton, new LayoutParams(size * 3 / 2, size * 3 / 2, Gravity.CENTER));

        fullscreenButton = icon(context, android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        lockButton = icon(context, android.R.drawable.ic_lock_idle_lock);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            lockButton.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            startButton.setVisibility(mLockCurScreen ? GONE : VISIBLE);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        addView(lockButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    private static ImageView icon(Context context, int res) {
        ImageView v = new ImageView(context);
        v.setImageResource(res);
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return v;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        titleTextView.setText(title);
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Starts playback: with no player engine here, preparing ends in a play error. */
    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_ERROR;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /**
     * No path in this stub ever sets the playing state, so this call and onVideoResume never
     * change anything here. The library pauses and resumes the media itself.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        if (fullWindowPlayer != null) {
            fullWindowPlayer.clearFullscreen();
        }
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    /** The full-window copy while one is open, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** Opens a full-window copy of this player over the activity's content. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullWindowPlayer != null || !(context instanceof Activity)) {
            return fullWindowPlayer;
        }
        Activity activity = (Activity) context;
        GSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.setTag(FULL_WINDOW_TAG);
        full.setUp(mUrl, mCache, mTitle);
        full.mCurrentState = mCurrentState;
        full.mNeedLockFull = mNeedLockFull;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mGSYVideoProgressListener = mGSYVideoProgressListener;
        full.origin = this;
        full.lockButton.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        OnClickListener back = v -> GSYVideoManager.backFromWindowFull(context);
        full.backButton.setOnClickListener(back);
        full.fullscreenButton.setOnClickListener(back);
        // The actionBar argument is ignored here. The library also hides the activity's action bar
        // when it is true.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullWindowPlayer = full;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Closes this full-window copy and hands its state back to the player it came from. */
    public void clearFullscreen() {
        if (origin == null) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        origin.mCurrentState = mCurrentState;
        origin.fullWindowPlayer = null;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, origin);
        }
        origin = null;
    }

    /** Follows a rotation: landscape opens the full window, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullWindowPlayer != null) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }
}
