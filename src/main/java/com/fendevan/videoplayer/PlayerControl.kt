package com.fendevan.videoplayer

import android.graphics.Bitmap
import com.fendevan.data.bean.VideoSlice

/**
 * Interface player controls
 */
interface PlayerControl {

    /**
     * Open a `targetSlice` and play it
     * @param hideController if true to hide the controller
     * @param hideExperimental if true to hide experimental ui
     */
    fun enterSingleSlicePlayingMode(
        targetSlice: VideoSlice,
        hideController: Boolean = false,
        hideExperimental: Boolean = false
    )

    /**
     * Seeking to [position]
     * @param immediate if `true` seeks immediately
     */
    fun seek(position: Long, immediate: Boolean = true)

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface OnDrawListener {
        fun onDraw()
    }

    /**
     * Callbacks for playback state, frames, buffering, errors and slice progress. Implementations
     * must handle every event.
     */
    interface PlayerEvents {
        /**
         * Playback is completed
         */
        fun onComplete()

        /**
         * Current player is prepared and ready to play
         */
        fun onPrepared()
        /**
         * Reports that playback started, with no arguments; pairs with onPause.
         */
        fun onStart()
        fun onPause()

        /**
         * Seeking to [position]
         */
        fun onSeek(position: Long, shouldWaitForFrame: Boolean)

        /**
         * New frame is received
         * @param frame this bitmap may be recycled in the near future, handle carefully
         */
        fun onFrame(frame: Bitmap)

        /**
         * Notify player is buffering.
         * @param buffering  boolean to trigger/cancel buffering ui
         * @param percent percentage of the current progress
         */
        fun onBuffering(buffering: Boolean, percent: Long)

        /**
         * Player onError
         * @param throwable original error
         */
        fun onError(throwable: Throwable)

        /**
         * Play position change to a new [VideoSlice]
         */
        fun onSliceChanged(slice: VideoSlice)

        /**
         * Post current position update
         * @param current current absolute position
         * @param currentInSlice current position relative to current slice
         */
        fun onSliceProgress(slice: VideoSlice, current: Long, currentInSlice: Long)
    }

    /**
     * A plain interface, not a fun interface, so Kotlin callers need an object expression rather
     * than a lambda.
     */
    interface Action2 {
        fun perform()
    }
}
