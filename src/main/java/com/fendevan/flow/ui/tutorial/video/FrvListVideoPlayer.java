package com.fendevan.flow.ui.tutorial.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/**
 * The inline player of a posts list row (PostsAdapter builds it with the row's URL, cover and callbacks).
 */
public class FrvListVideoPlayer extends NormalGSYVideoPlayer {
    public FrvListVideoPlayer(Context context) {
        super(context);
    }

    public FrvListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
