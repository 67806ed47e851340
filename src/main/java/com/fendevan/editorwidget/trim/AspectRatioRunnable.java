/*
 * Runs 50 ms after applyVideoAspect schedules it. It applies the ratio at once when the player
 * container has a positive width and height, and otherwise posts AspectRatioPostRunnable to the
 * container's message queue to try again.
 */
package com.fendevan.editorwidget.trim;

class AspectRatioRunnable implements Runnable {
    final VideoTrimActivity activity;
    final float aspectRatio;

    AspectRatioRunnable(VideoTrimActivity activity, float aspectRatio) {
        this.activity = activity;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void run() {
        final int width = activity.playerGroup.getWidth(), height = activity.playerGroup.getHeight();
        if (width > 0 && height > 0) {
            activity.videoView.updateRatio(aspectRatio, width, height);
        } else {
            activity.playerGroup.post(new AspectRatioPostRunnable(this));
        }
    }
}
