/*
 * Posted by AspectRatioRunnable when the player container had no size yet; it applies the ratio
 * with the container's current size unless the activity is destroyed.
 */
package com.fendevan.editorwidget.trim;

class AspectRatioPostRunnable implements Runnable {
    final AspectRatioRunnable parent;

    AspectRatioPostRunnable(AspectRatioRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.destroyed) {
            return;
        }
        parent.activity.videoView.updateRatio(
            parent.aspectRatio, parent.activity.playerGroup.getWidth(),
            parent.activity.playerGroup.getHeight()
        );
    }
}
