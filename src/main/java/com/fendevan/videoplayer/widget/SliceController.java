/*
 * Defines the contract between a playback control view and its host. The host drives the
 * controller with start, pause, stop and current-time calls, and the controller reports play,
 * pause, seek and slice selection back through SliceListener. Both nested adapters provide empty
 * implementations.
 */
package com.fendevan.videoplayer.widget;

import androidx.annotation.NonNull;

public interface SliceController {

    void addListener(@NonNull SliceListener listener);

    void onStart();

    void onPause();

    void onStop();

    void setCurrentTimeMs(long timeMs);

    interface SliceListener {

        void onPlayClicked();

        void onSeekTo(long timeMs);

        void onPauseClicked();

        void onSliceSelected(int index);

        void onSeekEnd(long timeMs);

        void onSeekStart(long timeMs);
    }

    /**
     * Every method is empty, so listeners and updates are accepted and dropped; updateTimeMs is an
     * extra no-op that is not part of the interface.
     */
    class SliceControllerAdapter implements SliceController {

        @Override
        public void addListener(@NonNull SliceListener listener) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void setCurrentTimeMs(long timeMs) {

        }

        public void updateTimeMs(long timeMs) {

        }
    }

    /**
     * Empty callbacks let a subclass override only the events it handles.
     */
    class SliceListenerAdapter implements SliceListener {

        @Override
        public void onPlayClicked() {

        }

        @Override
        public void onSeekTo(long timeMs) {

        }

        @Override
        public void onPauseClicked() {

        }

        @Override
        public void onSliceSelected(int index) {

        }

        @Override
        public void onSeekEnd(long timeMs) {

        }

        @Override
        public void onSeekStart(long timeMs) {

        }
    }
}
