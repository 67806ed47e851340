/*
 * Counts taps and fires the callback once the required number arrive with no gap longer than 500
 * milliseconds between them.
 */
package com.fendevan.common.widget;

import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * 快速连点检测器
 */
public class RapidTapDetector {
    public interface TapCallback {
        void onRapidTap(int times);
    }

    private final int requiredTaps;
    private final TapCallback callback;

    private long lastTapTime;
    private int tapCount;

    public RapidTapDetector(int requiredTaps, @NonNull RapidTapDetector.TapCallback callback) {
        this.requiredTaps = requiredTaps;
        this.callback = callback;
    }

    public void onTap() {
        long now = SystemClock.uptimeMillis();
        // Uptime is used, so wall clock changes don't affect the gap. Example with requiredTaps 3:
        // taps at 0, 300 and 700 ms give counts of 1, 2 and 3 and fire the callback. A gap of 600
        // ms anywhere restarts the count at 1.
        if (now - lastTapTime > 500) {
            tapCount = 1;
        } else {
            tapCount++;
        }
        lastTapTime = now;
        if (tapCount >= requiredTaps) {
            callback.onRapidTap(requiredTaps);
            // Resetting makes the next tap start a new series.
            lastTapTime = 0;
            tapCount = 0;
        }
    }

}
