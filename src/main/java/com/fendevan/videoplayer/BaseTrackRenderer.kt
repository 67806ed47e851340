/*
 * Runs a track renderer's playback work on its own audio-priority HandlerThread. The setters cache
 * a value and post a message, and handleMessage dispatches each message on that thread to the
 * abstract apply methods, to recover or to handleCustomMessage. A recoverable PlaybackException
 * gets one recovery attempt per startRendering, and later errors reach the listener. stopRendering
 * blocks its caller until the handler thread has run releaseResources, using idle and this
 * object's monitor as the handshake between the two threads.
 */
package com.fendevan.videoplayer

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import androidx.annotation.CallSuper
import com.fendevan.data.bean.MediaItem
import java.io.IOException
import java.util.UUID
import logging.Logger
import app.media.source.ReleasableMediaSource
import messaging.DefaultMessageHandler
import messaging.MessageHandler

/**
 * base audio/video renderer for player
 */
@Suppress("unused")
abstract class BaseTrackRenderer<T : MediaItem, M : ReleasableMediaSource<T>> :
    VolumeControlledPlayer<T, M>, Handler.Callback {

    companion object {
        internal const val MSG_STOP_RENDERING = 8
        internal const val MSG_UI_SET_VOLUME = 10
        internal const val MSG_PLAYBACK_SPEED = 11
        internal const val MSG_ERROR_RECOVERABLE = 250000
    }

    private var listener: VolumeControlledPlayer.Listener<T>? = null

    /**
     * Becomes true only in onStopped, under this object's monitor; stopRendering returns early
     * when it is already set and otherwise waits for it.
     */
    private var idle = false
    /**
     * Holds the first recoverable error since startRendering; while it is set, later errors are
     * reported instead of retried.
     */
    private var pendingError: PlaybackException? = null
    private val handlerThread = HandlerThread(
        "TrackRendererPlayerImpl:HandlerThread_${java.util.UUID.randomUUID()}",
        Process.THREAD_PRIORITY_AUDIO
    )
    private var handler: MessageHandler

    init {
        handlerThread.start()
        // The Handler uses the started thread's looper with this class as callback, so every
        // message runs handleMessage on that thread.
        handler = DefaultMessageHandler(Handler(handlerThread.looper, this))
    }

    @Throws(PlaybackException::class)
    abstract fun recover()

    // called on the handler thread while rendering is being stopped
    abstract fun releaseResources()

    open val listenerCompat: VolumeControlledPlayer.Listener<T>? get() = listener
    protected val handlerCompat: MessageHandler get() = handler

    /**
     * audio & video have different handler message,
     * need to implement particular behaviours at subclass
     */
    @Throws(PlaybackException::class, IOException::class)
    abstract fun handleCustomMessage(msg: Message)

    open fun notifyError(playbackException: PlaybackException) {
        listenerCompat?.onError(playbackException)
    }

    /**
     * Clears idle so a later stopRendering waits for the stop message again. Clearing pendingError
     * gives each new source its own recovery attempt.
     */
    open fun startRendering(mediaSource: M, windowStartTimeMs: Long, isDynamic: Boolean) {
        idle = false
        pendingError = null
    }

    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {

                MSG_PLAYBACK_SPEED -> applyPlaybackSpeed(msg.obj as Float)
                MSG_STOP_RENDERING -> onStopped()
                MSG_UI_SET_VOLUME -> applyVolume(msg.obj as Float)
                MSG_ERROR_RECOVERABLE -> recover()
                else -> {
                    handleCustomMessage(msg)
                }
            }
        }catch (e: PlaybackException) {
            // Example: a recoverable error is stored and MSG_ERROR_RECOVERABLE is posted. If
            // recover() then throws again, pendingError is already set, so the new error is
            // attached to it as suppressed, logged, and passed to notifyError.
            if (e.isRecoverable && pendingError == null) {
                pendingError = e
                handler.sendMessage(handler.obtainMessage(MSG_ERROR_RECOVERABLE, e))
            } else {
                pendingError?.addSuppressed(e)
                Logger.e(pendingError ?: e, "Playback error")
                notifyError(e)
            }
        } catch (e: Exception) {
            Logger.e(e, "error while handleMessage")
        }
        return true
    }

    private fun onStopped() {
        releaseResources()
        // releaseResources finishes before idle is set, and the flag and notifyAll share the
        // monitor that stopRendering waits on, so the waiter cannot miss the wake-up.
        synchronized(this) {
            idle = true
            (this as Object).notifyAll()
        }
    }

    @Throws(PlaybackException::class)
    abstract fun applyPlaybackSpeed(speed: Float)

    @CallSuper
    open fun stopRendering(quitHandlerThread: Boolean) {
        synchronized(this) {
            if (idle) {
                return@synchronized
            }
            handler.sendEmptyMessage(MSG_STOP_RENDERING)
            // The loop re-checks idle after each wake-up; an interrupt is re-flagged on the thread
            // and waiting continues.
            while (!idle) {
                try {
                    (this as Object).wait()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            // Drops every message still queued after the stop, so none runs once rendering has
            // stopped.
            handler.removeCallbacksAndMessages(null)
            if (quitHandlerThread) {
                handlerThread.quit()
            }
        }
    }

    open fun setListener(listener: VolumeControlledPlayer.Listener<T>?) {
        this.listener = listener
    }

    private var volume = -1f
    override fun setVolume(volume: Float) {
        // Compares exactly with the cached value, which starts at -1f; calling setVolume(0.5f)
        // twice posts one message.
        if (this.volume == volume) return
        this.volume = volume
        handler.obtainMessage(MSG_UI_SET_VOLUME, volume).sendToTarget()
    }

    abstract fun applyVolume(volume: Float)

    private var playbackSpeed = -1f
    open fun setPlaybackSpeed(speed: Float) {
        if (this.playbackSpeed == speed) {
            return
        }
        playbackSpeed = speed
        handler.obtainMessage(MSG_PLAYBACK_SPEED, speed).sendToTarget()
    }

    fun getPlaybackSpeed(): Float {
        return playbackSpeed
    }
}
