// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player manager; here only the way back
// from a full-window player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    /** Closes the activity's full-window player, if one is open; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View full = ((Activity) context).findViewById(android.R.id.content).findViewWithTag(GSYVideoPlayer.FULL_WINDOW_TAG);
        if (full == null) {
            return false;
        }
        ((GSYVideoPlayer) full).clearFullscreen();
        return true;
    }
}
