/*
 * Stand-in for GSYVideoPlayer's NormalGSYVideoPlayer (com.shuyu), which no registry serves. Own code,
 * written from its callers: a frame that plays one file with Android's VideoView under a title, a
 * back button, a fullscreen button and a cover image shown until playback starts, and over them the
 * layout a subclass names (getLayoutId). The play state, prepare, error and end reach the base
 * player's state and callback, and so does a tap on the fullscreen button (unless the host sets its
 * own click); a player that starts becomes VideoPlayerManager's current one.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import videomanager.VideoPlayerManager;

public class NormalGSYVideoPlayer extends GSYBaseVideoPlayer {
    private final VideoView videoView;
    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private View thumbImageView;
    private boolean looping;
    private boolean pausedByHost;
    private android.media.MediaPlayer mediaPlayer;
    private boolean muted;

    public NormalGSYVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // a tap on the fullscreen button is reported to the callback, unless the host sets its own click
        fullscreenButton.setOnClickListener(v -> {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mUrl);
            }
        });
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(looping);
            setMuted(muted);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            mCurrentState = CURRENT_STATE_ERROR;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, what, extra);
            }
            return true;
        });
        videoView.setOnCompletionListener(mp -> {
            onAutoCompletion();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl);
            }
        });
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                mCurrentState = CURRENT_STATE_PAUSE;
            } else {
                startPlayback();
            }
        });
    }

    /** Sets the file to play and the title; playback starts on a tap. */
    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCurrentState = CURRENT_STATE_NORMAL;
        titleView.setText(title);
        videoView.setVideoPath(url);
        return true;
    }

    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> startPlayback());
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public View getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            mCurrentState = CURRENT_STATE_PAUSE;
            pausedByHost = true;
        }
    }

    public void onVideoResume() {
        if (pausedByHost) {
            pausedByHost = false;
            videoView.start();
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        videoView.stopPlayback();
        mediaPlayer = null;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    /** Silences (or restores) the sound of what plays. */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void startPlayLogic() {
        videoView.seekTo(0);
        startPlayback();
    }

    private void startPlayback() {
        if (thumbImageView != null) {
            thumbImageView.setVisibility(GONE);
        }
        VideoPlayerManager.instance().setCurrent(this);
        videoView.start();
        mCurrentState = CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStarted(mUrl);
        }
        removeCallbacks(reportProgress);
        post(reportProgress);
    }

    /** While it plays, the player reports its position to the progress listener twice a second. */
    private final Runnable reportProgress = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            if (mProgressListener != null) {
                long duration = videoView.getDuration();
                long position = videoView.getCurrentPosition();
                long percent = duration > 0 ? position * 100 / duration : 0;
                mProgressListener.onProgress(percent, videoView.getBufferPercentage(), position, duration);
            }
            postDelayed(this, 500);
        }
    };
}
