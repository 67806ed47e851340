/*
 * Stand-in for GSYVideoPlayer's progress listener (com.shuyu, not served): what a player reports as
 * it plays (per cent played and buffered, position and duration in ms).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
