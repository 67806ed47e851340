/*
 * Stand-in for GSYVideoPlayer's NormalGSYVideoPlayer (com.shuyu), which no registry serves. Own code,
 * written from its callers: a frame that plays one file with Android's VideoView under a title, a
 * back button, a fullscreen button and a cover image shown until playback starts.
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

public class NormalGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private View thumbImageView;
    private boolean looping;
    private boolean pausedByHost;

    public NormalGSYVideoPlayer(Context context) {
        this(context, null);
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
        videoView.setOnPreparedListener(mp -> mp.setLooping(looping));
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                startPlayback();
            }
        });
    }

    /** Sets the file to play and the title; playback starts on a tap. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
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
            pausedByHost = true;
        }
    }

    public void onVideoResume() {
        if (pausedByHost) {
            pausedByHost = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }

    private void startPlayback() {
        if (thumbImageView != null) {
            thumbImageView.setVisibility(GONE);
        }
        videoView.start();
    }
}
