/*
 * Help-video player view that uses help_video_layout for its controls and adds one step when
 * playback ends on its own.
 */
package com.fendevan.common.ui.help;

import android.content.Context;
import android.util.AttributeSet;

import com.fendevan.common.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class HelpVideoPlayer extends NormalGSYVideoPlayer {
    public HelpVideoPlayer(Context context) {
        super(context);
    }

    public HelpVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public HelpVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.help_video_layout;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        startButtonLogic();
    }
}
