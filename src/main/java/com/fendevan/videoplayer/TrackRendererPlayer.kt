/*
 * Base for players that run their work on a dedicated audio-priority handler thread. Setters and
 * release post messages, and handleMessage dispatches them to abstract hooks, sending unknown
 * codes to handleCustomMessage. Release blocks the caller until the handler thread marks the
 * player released or 500 ms pass. A recoverable PlaybackException queues one retry while
 * playbackException is set. Later or unrecoverable ones go to onPlaybackError.
 */
package com.fendevan.videoplayer

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import androidx.annotation.CallSuper
import com.fendevan.data.bean.MediaItem
import handler.DefaultHandlerWrapper
import handler.HandlerWrapper
import java.io.IOException
import java.util.UUID
import logging.Logger
import app.video.media.SliceSource

abstract class TrackRendererPlayer<T : MediaItem, M : SliceSource<T>> : MediaPlayer2<T, M>, Handler.Callback {
    open var listener: MediaPlayer2.MediaPlayerCallback<T>? = null
    private var released: Boolean = false

    private var playbackException: PlaybackException? = null
    private val handlerThread = HandlerThread("TrackRendererPlayerImpl:HandlerThread_${UUID.randomUUID()}", Process.THREAD_PRIORITY_AUDIO)
    protected val messageHandler: HandlerWrapper

    /**
     * Runs after handlerThread's initializer because Kotlin initializes in declaration order. The
     * handler is bound to that thread's looper, so handleMessage always runs there.
     */
    init {
        handlerThread.start()
        messageHandler = DefaultHandlerWrapper(Handler(handlerThread.looper, this))
    }

    /**
     * -1 means nothing has been sent yet, so the first setVolume with any other value posts a
     * message.
     */
    private var volume: Float = -1.0f
    var playbackSpeed: Float = -1.0f
        private set

    @CallSuper
    @Synchronized
    open fun release(isDestroy: Boolean) {
        if (released) return
        val looper = handlerThread.looper ?: return
        // If the looper is gone or its thread is dead, nothing would process MSG_RELEASE, so
        // waiting would be pointless.
        if (looper.thread?.isAlive != true) return
        messageHandler.sendEmptyMessage(MSG_RELEASE)
        // Waits for the handler thread to finish releasing, at most RELEASE_TIMEOUT_MS
        var wait = RELEASE_TIMEOUT_MS
        val end = System.currentTimeMillis() + wait
        var interrupted = false
        while (!released && wait > 0) {
            Logger.debug("remainingMs $wait")
            try {
                @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                (this as java.lang.Object).wait(wait)
            } catch (e: InterruptedException) {
                interrupted = true
            }
            // Recomputes the remaining time after each wakeup, so early wakeups keep the overall
            // 500 ms cap. Example: woken after 200 ms, the loop waits another 300 ms.
            wait = end - System.currentTimeMillis()
        }
        if (interrupted) {
            // Restores the interrupt status that was swallowed while waiting.
            Thread.currentThread().interrupt()
        }
        messageHandler.removeCallbacksAndMessages(null)
        // Without destroy, the thread stays alive so prepare and a later release can reuse it.
        if (isDestroy) {
            handlerThread.quit()
        }
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private fun onReleaseMessage() {
        onRelease()
        // release() holds this monitor, but wait() gives it up, which lets this block set the flag
        // and wake the caller.
        synchronized(this) {
            released = true
            (this as java.lang.Object).notifyAll()
        }
    }

    abstract fun onRelease()

    open fun prepare(source: M, timeUs: Long, needRender: Boolean) {
        released = false
    }

    override fun setVolume(volume: Float) {
        if (this.volume == volume) return
        this.volume = volume
        messageHandler.obtainMessage(MSG_VOLUME_CHANGED, volume).sendToTarget()
    }

    abstract fun onVolumeChanged(volume: Float)

    open fun setPlaybackSpeed(playbackSpeed: Float) {
        if (this.playbackSpeed == playbackSpeed) return
        this.playbackSpeed = playbackSpeed
        messageHandler.obtainMessage(MSG_SPEED_CHANGED, playbackSpeed).sendToTarget()
    }

    abstract fun onSpeedChanged(playbackSpeed: Float)

    protected fun clearPlaybackException() {
        playbackException = null
    }

    abstract fun retryAfterError()

    abstract fun onPlaybackError(exception: PlaybackException)

    abstract fun onIOError(exception: IOException)

    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
                MSG_RELEASE -> onReleaseMessage()
                MSG_RETRY_AFTER_ERROR -> retryAfterError()
                MSG_VOLUME_CHANGED -> onVolumeChanged(msg.obj as Float)
                MSG_SPEED_CHANGED -> onSpeedChanged(msg.obj as Float)
                else -> handleCustomMessage(msg)
            }
        } catch (e: PlaybackException) {
            // Example: a first recoverable error is stored and retried. A second one arriving
            // before clearPlaybackException goes to onPlaybackError instead.
            if (e.isRecoverable && this.playbackException == null) {
                this.playbackException = e
                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_RETRY_AFTER_ERROR, e))
            } else {
                // The new error is attached to the stored one, and the stored one is logged.
                this.playbackException?.addSuppressed(e)
                Logger.error(this.playbackException ?: e, "Playback error")
                onPlaybackError(e)
            }
        } catch (e: IOException) {
            onIOError(e)
        } catch (e: Exception) {
            Logger.error(e, "error while handleMessage")
        }
        // Always reports the message as handled, even after a logged failure.
        return true
    }

    abstract fun handleCustomMessage(msg: Message)

    companion object {
        private const val MSG_RELEASE = 8
        private const val MSG_SPEED_CHANGED = 11
        private const val MSG_VOLUME_CHANGED = 10
        // Subclass custom codes must avoid 8, 10, 11 and this value, because these are consumed
        // before handleCustomMessage is reached.
        private const val MSG_RETRY_AFTER_ERROR = 25_0000

        private const val RELEASE_TIMEOUT_MS = 500L
    }
}
