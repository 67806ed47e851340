/*
 * Stand-in for GSYVideoPlayer's option builder (com.shuyu), which no registry serves. Own code,
 * written from its callers: it gathers the options and build() hands the URL, tag, list position
 * and callback to a player. The display options (touch, rotation, full screen, lock, pause cover)
 * have no effect on the stand-in player, which has none of those controls.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

import videocallback.SimpleVideoCallback;

public class GSYVideoOptionBuilder {
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private SimpleVideoCallback callBack;
    private View thumbImageView;
    private String videoTitle = "";
    private boolean cacheWithPlay;
    private GSYVideoProgressListener progressListener;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(SimpleVideoCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setShowPauseCover(boolean showPauseCover) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        return this;
    }

    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        return this;
    }

    public GSYVideoOptionBuilder setHideKey(boolean hideKey) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    /** Shown over the player until playback starts. */
    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** The stand-in player plays straight from the URL, so it keeps no cache. */
    public GSYVideoOptionBuilder setCachePath(File cachePath) {
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(callBack);
        player.setGSYVideoProgressListener(progressListener);
        if (thumbImageView != null && player instanceof NormalGSYVideoPlayer) {
            ((NormalGSYVideoPlayer) player).setThumbImageView(thumbImageView);
        }
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
