package com.fendevan.videoplayer

import java.io.IOException

/**
 * Renders a media track to an output.
 */
interface Renderer2<E> {


    /**
     * Returns the [MediaClock] associated with this renderer, or `null` if the
     * renderer does not have one.
     */
    val mediaClock: MediaClock?
    fun hasReadStreamToEnd(): Boolean

    @Throws(IOException::class)
    fun maybeThrowError()

    /**
     * Returns the track type that the renderer handles.
     */
    val trackType: Int
    /**
     * State is a bare Int with no constants defined here.
     */
    val state: Int

    /**
     * enable renderer
     */
    @Throws(PlaybackException::class)
    fun start()

    /**
     * called when renderer is released
     */
    @Throws(PlaybackException::class)
    fun release()

    /**
     * Moves the renderer to positionUs; resetPositions is passed straight to the implementation.
     */
    @Throws(PlaybackException::class)
    fun resetPosition(positionUs: Long, resetPositions: Boolean)

    /**
     * stop renderer
     */
    @Throws(PlaybackException::class)
    fun stop()

    /**
     * disable renderer
     */
    @Throws(PlaybackException::class)
    fun disable()

    /**
     * Requests that the renderer make incremental progress.
     *
     * @param positionUs         The current media time in microseconds.
     * @param elapsedRealtimeUs  Elapsed realtime in microseconds.
     */
    @Throws(PlaybackException::class)
    fun render(positionUs: Long, elapsedRealtimeUs: Long)

    /**
     * Returns whether the renderer is ready.
     */
    val isReady: Boolean
    /**
     * Reports whether the renderer has finished rendering.
     */
    val isEnded: Boolean

    /**
     * seek to a specific position in source
     */
    @Throws(PlaybackException::class)
    fun seekTo(timeUs: Long)
}
