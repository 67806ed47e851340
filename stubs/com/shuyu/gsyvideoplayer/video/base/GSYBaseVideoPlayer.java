/*
 * Stand-in for GSYVideoPlayer's base player view (com.shuyu), which no registry serves. Own code,
 * written from its callers: the play state (GSY's numbers: 0 normal, 2 playing, 5 paused, 6 ended,
 * 7 error), the URL, tag and list position a builder sets, and the callback told of prepare and
 * errors. The playing itself is done by NormalGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import videocallback.SimpleVideoCallback;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected SimpleVideoCallback mVideoAllCallBack;
    protected GSYVideoProgressListener mProgressListener;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout drawn over the video; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public abstract boolean setUp(String url, boolean cacheWithPlay, String title);

    public abstract void startPlayLogic();

    /** Pauses what plays (the host going to the background, or a row scrolled away). */
    public abstract void onVideoPause();

    /** The start button's action: plays from the start. */
    public void startButtonLogic() {
        startPlayLogic();
    }

    /** Playback reached the end. */
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setVideoAllCallBack(SimpleVideoCallback callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }
}
