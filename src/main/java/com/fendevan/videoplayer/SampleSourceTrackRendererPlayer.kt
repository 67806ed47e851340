/*
 * Plays one media source slice by running every internal step on a message handler. Public request
 * methods post messages, and handleCustomMessage dispatches them to handlers that prepare the
 * source, enable renderers, seek, start and stop. A self-rescheduling doSomeWork loop reads the
 * position from a renderer clock, asks the LoadControl whether to keep loading, renders each
 * enabled renderer, and moves playbackState through preparing, buffering, ready and ended. Nothing
 * in the loop runs until enableRenderers has succeeded, and it retries every 10 ms until the
 * extractor prepares. In scrubbing mode a seek is held back until a video frame is about to be
 * rendered.
 */
package com.fendevan.videoplayer

import android.media.MediaFormat
import android.os.Message
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ScrubbingModeParameters
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import com.fendevan.data.bean.MediaItem
import com.fendevan.videoplayer.extractor.SampleSource
import com.google.common.math.DoubleMath
import java.io.IOException
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicInteger
import loadcontrol.LoadControl
import logging.Logger
import app.video.slice.BaseVideoSource

/**
 * The renderer list is fixed at construction, and enabledRenderers is the subset currently fed
 * from the extractor stream. Implementing VideoFrameMetadataListener lets each video renderer
 * report frames, which releases a deferred scrubbing seek.
 */
abstract class SampleSourceTrackRendererPlayer<T : MediaItem, S : BaseVideoSource<T>>(
    private val loadControl: LoadControl,
    private val renderers: List<Renderer2<SampleSource.SampleStream>>
) : TrackRendererPlayer<T, S>(), VideoFrameMetadataListener {

    /**
     * Carries the arguments of requestPrepare inside a MSG_PREPARE message, so prepareSource runs
     * on the handler rather than on the caller's thread.
     */
    class PrepareParams<T>(val source: T, val timeUs: Long, val needRender: Boolean)


    /**
     * Null until the first prepare, and most handlers return early while it is null. Each
     * prepareSource releases the previous source before replacing it.
     */
    private var mediaSource: S? = null

    /**
     * Set true when the loop reaches ready or a preload completes, and set false by resetInternal.
     */
    private var playbackReady = false
    /**
     * Filled by enableRenderer and cleared by resetInternal. Only these renderers are rendered,
     * started, stopped and sought by the loop.
     */
    private val enabledRenderers: MutableList<Renderer2<*>> = ArrayList()

    /**
     * Set equal to rendererPositionUs on each position update, so back-buffer discards are
     * measured from the current playback position.
     */
    @Volatile
    private var bufferedPositionUs: Long = 0

    /**
     * The extractor's buffered position, or its duration once it reports end of source.
     */
    @Volatile
    private var loadingPositionUs: Long = 0

    /**
     * Equals loadingPositionUs minus rendererPositionUs, clamped at zero. It drives
     * stuck-buffering detection.
     */
    @Volatile
    private var totalBufferedDurationUs: Long = 0

    /**
     * Position in source time after toSourceTime. This is the value handed to renderers, the
     * extractor and the LoadControl.
     */
    @Volatile
    private var rendererPositionUs: Long = 0

    /**
     * Read from the extractor after the renderers are enabled. While it is TIME_UNSET, end
     * detection relies only on the renderers having ended.
     */
    @Volatile
    private var durationUs: Long = C.TIME_UNSET

    /**
     * Target position in slice (period) time, before conversion. It is checked against the slice
     * bounds to tell in-slice playback from preloading.
     */
    @Volatile
    private var seekPositionUs: Long = C.TIME_UNSET

    /**
     * Holds one of the STATE_* constants and changes only through setPlaybackState, which notifies
     * the listener.
     */
    private var playbackState = STATE_IDLE
    private val defaultSeekParameters: SeekParameters = SeekParameters.DEFAULT
    /**
     * The last tolerances built for scrubbing, reused while the rounded values stay the same.
     */
    private var cachedSeekParameters: SeekParameters? = null
    private var scrubbingModeParameters: ScrubbingModeParameters = ScrubbingModeParameters.Builder().build()
    /**
     * Written only by the MSG_SET_SCRUBBING_MODE handler. The public setter reads it to skip
     * redundant messages.
     */
    private var scrubbingModeEnabled = false

    /**
     * True after shouldLoadMore asked the extractor to continue loading. isLoading mirrors this
     * flag, or else the extractor's own loading state.
     */
    private var loadRequested = false
    private var isLoading = false
    /**
     * While true, updatePlaybackPosition reports seekPositionUs instead of the renderer clock,
     * until the clock catches up.
     */
    private var needsPositionReset = true
    /**
     * Set by a seek made in scrubbing mode. Later seeks only overwrite pendingSeekPositionUs until
     * the next frame arrives, so only the newest one is applied.
     */
    private var seekDeferred = false
    private var playWhenReady = false
    private var rebuffering = false

    private var pendingSeekPositionUs: Long? = null

    private var lastOperationTimeUs: Long = 0

    /**
     * Incremented by requestSeek before posting and decremented in seekInternal's finally block.
     * It therefore counts seeks posted but not yet handled, including skipped and deferred ones.
     */
    private val pendingOperationCount = AtomicInteger()

    /**
     * Elapsed-realtime when buffering was first seen with no loading and under 0.5 s buffered.
     * TIME_UNSET means the stall is not being timed.
     */
    private var stuckBufferingStartTimeMs: Long = C.TIME_UNSET

    /**
     * Makes requestReset take effect once, until a loop pass or resetInternal clears it.
     */
    private var hasReset = false

    /**
     * Registers this object with every video renderer so onVideoFrameAboutToBeRendered is called.
     */
    init {
        for (renderer in renderers) {
            if (renderer is VideoRenderer) {
                (renderer as VideoRenderer).setFrameMetadataListener(this)
            }
        }
    }

    /**
     * Both events post MSG_LOADING_UPDATED, so updateLoading reruns on the message handler.
     */
    private val mediaPeriodCallback: SampleSource.Callback = object : SampleSource.Callback {
        override fun onPrepared() {
            messageHandler.obtainMessage(MSG_LOADING_UPDATED).sendToTarget()
        }

        override fun onContinueLoadingRequired() {
            messageHandler.obtainMessage(MSG_LOADING_UPDATED).sendToTarget()
        }
    }

    /**
     * Does nothing for an unplayable slice. While a load is outstanding, it only drops the request
     * once the extractor reports end of source; otherwise it asks the LoadControl again through
     * updateLoading.
     */
    private fun refreshLoadingPeriod() {
        val mediaSource = this.mediaSource ?: return
        val slice = mediaSource.slice ?: return

        if (!slice.isPlayable) {
            return
        }

        if (loadRequested) {
            loadRequested = hasBufferedData()
            updateIsLoading()
        } else {
            updateLoading()
        }
    }

    private fun updateIsLoading() {
        isLoading = if (loadRequested) {
            true
        } else {
            val mediaSource = this.mediaSource
            val extractorHandle: SampleSource.SampleStream? = mediaSource?.extractorHandle
            extractorHandle != null && extractorHandle.isLoading()
        }
    }

    private fun updateLoading() {
        loadRequested = shouldLoadMore()
        if (loadRequested) {
            mediaSource?.extractorHandle?.continueLoading(rendererPositionUs)
        }
        updateIsLoading()
    }

    /**
     * Returns false at end of source or with no extractor. The buffered duration is the
     * extractor's buffered position minus rendererPositionUs, clamped at zero, and an unprepared
     * extractor counts as position 0. For example, 3,200,000 buffered at position 3,000,000 gives
     * 200,000 µs.
     */
    private fun shouldLoadMore(): Boolean {
        if (!hasBufferedData()) {
            return false
        }
        val mediaSource = this.mediaSource ?: return false
        val extractorHandle = mediaSource.extractorHandle ?: return false

        val bufferedDurationUs =
            getBufferedDurationUs(if (extractorHandle.isPrepared() == false) 0L else
                extractorHandle.getBufferedPositionUs())

        val shouldContinueLoading =
            loadControl.shouldContinueLoading(rendererPositionUs, bufferedDurationUs, playbackSpeed)
        // When the LoadControl declines with under 0.5 s ahead and a back buffer is kept, data
        // behind bufferedPositionUs is discarded, and the second answer decides.
        return if (!shouldContinueLoading && bufferedDurationUs < 500000L &&
            ((loadControl.getBackBufferDurationUs() > 0) || loadControl.retainBackBufferFromKeyframe())
        ) {
            // Drop the back buffer, then ask the load control again.
            extractorHandle.discardBuffer(bufferedPositionUs, false)
            loadControl.shouldContinueLoading(rendererPositionUs, bufferedDurationUs, playbackSpeed)
        } else {
            shouldContinueLoading
        }
    }

    private fun isPositionInPeriod(): Boolean {
        return isInPeriod(seekPositionUs)
    }

    /**
     * Both ends are inclusive, and the result is false with no source. For a slice of 1,000,000 to
     * 5,000,000, the value 5,000,000 is inside and 5,000,001 is not.
     */
    private fun isInPeriod(timeUs: Long): Boolean {
        val mediaSource = this.mediaSource ?: return false
        return timeUs >= mediaSource.slice.startTimeUs && timeUs <= mediaSource.slice.endTimeUs
    }

    private fun canStartPlayback(renderersReadyOrEnded: Boolean): Boolean {
        // While still loading, playback only starts once enough data is buffered.
        if (!renderersReadyOrEnded) {
            return false
        }

        // When nothing is loading, no more data will arrive, so ready renderers suffice. Otherwise
        // canContinuePlaying requires a ready extractor or the LoadControl's buffer threshold.
        return if (!isLoading) {
            true
        } else {
            canContinuePlaying()
        }
    }

    /**
     * In READY, renderers start only when seekPositionUs is inside the slice. In BUFFERING, the
     * loop starts them once ready. Any other state just records playWhenReady.
     */
    private fun handleStart() {
        playWhenReady = true
        setRebuffering(isRebuffering = false, resetLastRebufferRealtimeMs = false)
        if (playbackState == STATE_READY) {
            if (!isInPeriod(seekPositionUs)) {
                return
            }
            startRenderers()
            messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
            return
        }

        if (playbackState == STATE_BUFFERING) {
            messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
        }
    }

    private fun doSomeWork() {
        val operationStartTimeMs: Long = SystemClock.uptimeMillis()
        // Dropping queued copies first keeps a single pass pending, since many handlers post
        // MSG_DO_SOME_WORK.
        messageHandler.removeMessages(MSG_DO_SOME_WORK)


        val mediaSource = this.mediaSource ?: return
        val extractorHandle = mediaSource.extractorHandle ?: return

        refreshLoadingPeriod()
        if (playbackState == STATE_ENDED || playbackState == STATE_IDLE
            || playbackState == STATE_PREPARING
        ) {
            return
        }
        // Any pass that gets past the early returns re-arms requestReset.
        hasReset = false
        updateBufferedPosition()
        // Outside the slice the source is only preloading. While buffering, each renderer is
        // rendered and the check repeats every 10 ms until all are ready or ended and
        // canContinuePlaying holds. Then readiness is reported and renderers are stopped without
        // entering READY, and no further pass is scheduled.
        if (!isInPeriod(seekPositionUs)) {
            if (playbackState == STATE_BUFFERING) {
                var ready = true
                for (renderer in enabledRenderers) {
                    renderer.render(rendererPositionUs, Util.msToUs(SystemClock.elapsedRealtime()))
                    val readyOrEnded = renderer.isReady() || renderer.isEnded()
                    ready = ready && readyOrEnded
                }
                if (!ready || !canContinuePlaying()) {
                    scheduleDoWork(operationStartTimeMs, 10)
                    return
                }
            }
            Logger.instance.log("$this preloadCompleted ")
            setPlaybackReady(true)
            stopRenderers()
            return
        }
        // Holds elapsed realtime converted to microseconds, passed to render alongside
        // rendererPositionUs.
        val nowMs: Long = Util.msToUs(SystemClock.elapsedRealtime())
        // For example, at position 10,000,000 with a 2,000,000 µs back buffer, data before
        // 8,000,000 may be dropped.
        extractorHandle.discardBuffer(
            bufferedPositionUs - loadControl.getBackBufferDurationUs(),
            loadControl.retainBackBufferFromKeyframe()
        )

        // Render all enabled renderers
        var renderersEnded = true
        var renderersReadyOrEnded = true
        // renderersEnded stays true only if every renderer ended, and renderersReadyOrEnded only
        // if every one is ready or ended. With no enabled renderers, both stay true. A renderer
        // that blocks playback gets maybeThrowError, so a stalled one surfaces its error.
        for (renderer in enabledRenderers) {
            renderer.render(rendererPositionUs, nowMs)
            renderersEnded = renderersEnded && renderer.isEnded()
            var allowsPlayback = renderer.isReady() || renderer.isEnded()

            renderersReadyOrEnded = renderersReadyOrEnded && allowsPlayback
            if (!allowsPlayback) {
                renderer.maybeThrowError()
            }
        }
        val durationUs = this.durationUs
        // Ending needs all renderers ended, a prepared extractor, and either an unknown duration
        // or a position at the duration. For example, duration 8,000,000 with bufferedPositionUs
        // 8,000,000 ends playback.
        if (renderersEnded && extractorHandle.isPrepared() && (durationUs == C.TIME_UNSET || durationUs <= bufferedPositionUs)) {
            setPlaybackState(STATE_ENDED)
            stopRenderers()
        } else if (playbackState == STATE_BUFFERING
            && canStartPlayback(renderersReadyOrEnded)
        ) {
            // Renderers start here only when playWhenReady is set; otherwise they wait for
            // handleStart.
            setPlaybackState(STATE_READY)
            clearPlaybackException()
            setPlaybackReady(true)
            if (playWhenReady) {
                setRebuffering(
                    isRebuffering = false,
                    resetLastRebufferRealtimeMs = false
                )
                startRenderers()
            }
        } else if (playbackState == STATE_READY && !renderersReadyOrEnded) {
            // A renderer that stops being ready drops playback back to buffering. The rebuffering
            // flag is set only if play was requested, and canContinuePlaying passes it to the
            // LoadControl.
            setRebuffering(playWhenReady, false)
            setPlaybackState(STATE_BUFFERING)
            stopRenderers()
        }

        if (playbackState == STATE_BUFFERING) {
            for (renderer in enabledRenderers) {
                renderer.maybeThrowError()
            }
            // A stall that is buffering, not loading, under 0.5 s buffered and not at end of
            // source for 4000 ms throws out of the loop. For example, a stall first seen at
            // 100,000 ms throws on a pass at 104,000 ms, and any pass outside these conditions
            // clears the timer.
            if (!isLoading && totalBufferedDurationUs < 500000L && hasBufferedData()) {
                if (stuckBufferingStartTimeMs == C.TIME_UNSET) {
                    stuckBufferingStartTimeMs = SystemClock.elapsedRealtime()
                } else if (SystemClock.elapsedRealtime() - stuckBufferingStartTimeMs >= 4000L) {
                    throw IllegalStateException("Playback stuck buffering and not loading")
                }
            } else {
                stuckBufferingStartTimeMs = C.TIME_UNSET
            }
        } else {
            stuckBufferingStartTimeMs = C.TIME_UNSET
        }

        // The next pass runs 10 ms after this one started while playing in READY or while
        // buffering. It runs after 1000 ms when paused in READY with renderers, and not at all in
        // ENDED. operationStartTimeMs comes from uptimeMillis, the clock sendEmptyMessageAtTime
        // expects.
        val needsIntermittentSleep =
            (playWhenReady && playbackState == STATE_READY)
        // Schedule next operation.
        if (playbackState != STATE_ENDED) {
            if (needsIntermittentSleep || playbackState == STATE_BUFFERING) {
                scheduleDoWork(operationStartTimeMs, 10)
            } else if (playbackState == STATE_READY && !enabledRenderers.isEmpty()) {
                scheduleDoWork(operationStartTimeMs, 1000L)
            }
        }

    }

    private fun startRenderers() {
        Logger.instance.log("$this startRenderers")
        val size = enabledRenderers.size
        for (i in 0 until size) {
            val renderer: Renderer2<*> = enabledRenderers[i]
            renderer.start()
        }
    }

    /**
     * Only renderers in the STARTED state are stopped; stopRenderer leaves the others alone.
     */
    private fun stopRenderers() {
        val size = enabledRenderers.size
        for (i in 0 until size) {
            val renderer: Renderer2<*> = enabledRenderers[i]
            stopRenderer(renderer)
        }
    }

    /**
     * Unlike pause, this does not refresh positions. It changes neither playbackState nor the
     * source.
     */
    private fun handleStop() {
        this.playWhenReady = false
        stopRenderers()
    }

    /**
     * The listener hears only real changes. Leaving BUFFERING clears the stall timer.
     */
    private fun setPlaybackState(state: Int) {
        if (playbackState != state) {
            playbackState = state
            if (state != STATE_BUFFERING) {
                stuckBufferingStartTimeMs = C.TIME_UNSET
            }
            listener?.onStateChanged(playbackState)
        }
    }

    /**
     * The stored flag is what canContinuePlaying passes to LoadControl.shouldStartPlayback.
     */
    private fun setRebuffering(isRebuffering: Boolean, resetLastRebufferRealtimeMs: Boolean) {
        rebuffering = isRebuffering
    }

    /**
     * The surface goes to every video renderer, enabled or not. A loop pass then follows.
     */
    private fun setVideoSurfaceInternal(surface: Any) {
        for (renderer in renderers) {
            if (renderer is VideoRenderer) {
                renderer.setOutputSurface(surface)
            }
        }
        messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
    }

    /**
     * Refreshing positions after stopping sends listeners an onFrame at the paused position,
     * unless a discontinuity is pending.
     */
    private fun handlePause() {
        this.playWhenReady = false
        stopRenderers()
        updateBufferedPosition()
    }

    /**
     * Moves the target without seeking the extractor. The next pass uses it for the slice check
     * and, while needsPositionReset holds, as the reported position.
     */
    private fun setPositionInternal(timeUs: Long) {
        seekPositionUs = timeUs
        messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
    }

    /**
     * The previous source is released and all renderers reset first. An unplayable or missing
     * slice only notifies the LoadControl, leaving playbackState as requestPrepare set it
     * (PREPARING), so the loop stays idle.
     */
    private fun prepareSource(source: S?, timeUs: Long, needRender: Boolean) {
        mediaSource?.release()
        mediaSource = source
        resetInternal()

        val slice = source?.slice
        if (source != null && slice != null && slice.isPlayable) {
            setPlaybackState(STATE_PREPARING)
            // Releasing before prepare makes the source start fresh even if it was prepared
            // before.
            source.release()
            source.prepare()
            loadControl.onPrepared()
            seekPositionUs = timeUs
            rendererPositionUs = source.toSourceTime(seekPositionUs)

            enableRenderers()
        } else {
            loadControl.onStopped()
        }

        Logger.instance.log("$this prepareInternal end")
    }

    /**
     * The extractor's prepare returns false until ready, and this retries through
     * MSG_ENABLE_RENDERER 10 ms after the attempt started. Once prepared, each renderer still
     * disabled is given the stream at rendererPositionUs. Renderers that reach STREAM_SET are
     * enabled, and those still disabled raise their pending error. The method then reads the
     * duration, enters BUFFERING, calls onLoaded and starts the loop.
     */
    private fun enableRenderers() {
        val mediaSource = this.mediaSource ?: return
        // Uses elapsedRealtime because sendMessageAfterDelay measures the delay against the same
        // clock.
        val operationStartTimeMs: Long = SystemClock.elapsedRealtime()
        val extractor = mediaSource.extractorHandle
        val preparePositionUs = rendererPositionUs

        if (extractor == null || !extractor.prepare(
                mediaPeriodCallback,
                loadControl.getAllocator(),
                preparePositionUs
            )) {
            // Not prepared yet; try again shortly.
            sendMessageAfterDelay(MSG_ENABLE_RENDERER, operationStartTimeMs, 10)
            return
        }

        val rendererCount: Int = renderers.size
        for (i in 0 until rendererCount) {
            val renderer = renderers[i]
            if (renderer.state == RENDERER_STATE_DISABLED || renderer.state == -1) {
                val stream = this.mediaSource?.extractorHandle
                if (stream != null) {
                    renderer.readStream(stream, rendererPositionUs)
                }
                if (renderer.state == RENDERER_STATE_STREAM_SET) {
                    enableRenderer(renderer, false)
                } else if (renderer.state == RENDERER_STATE_DISABLED) {
                    renderer.maybeThrowError()
                }
            }
        }

        loadControl.onRenderersEnabled(enabledRenderers)
        durationUs = mediaSource.extractorHandle?.getDurationUs() ?: C.TIME_UNSET
        Logger.instance.log("$this durationUs $durationUs")
        setPlaybackState(STATE_BUFFERING)
        listener?.onLoaded(mediaSource.slice, true, false)

        messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
    }

    /**
     * The renderer joins enabledRenderers only after start2 returns, so one that throws stays out
     * of the list.
     */
    private fun enableRenderer(renderer: Renderer2<*>, joining: Boolean) {
        renderer.start2(rendererPositionUs, joining, true)
        enabledRenderers.add(renderer)
    }

    private fun stopRenderer(renderer: Renderer2<*>) {
        if (renderer.state == RENDERER_STATE_STARTED) {
            renderer.stop()
        }
    }

    /**
     * Swallowing errors lets resetInternal reach every renderer.
     */
    private fun disableRendererQuietly(renderer: Renderer2<*>) {
        try {
            disableRenderer(renderer)
        } catch (e: Exception) {

        }
    }

    /**
     * disable is called only when the state is ENABLED after the stop.
     */
    private fun disableRenderer(renderer: Renderer2<*>) {
        stopRenderer(renderer)
        if (renderer.state == RENDERER_STATE_ENABLED) {
            renderer.disable()
        }
    }

    private fun getTotalBufferedDurationUs(): Long {
        return getBufferedDurationUs(loadingPositionUs)
    }

    /**
     * Returns zero with no source or extractor, and negative gaps clamp to zero. For example,
     * 2,500,000 loaded at position 3,000,000 gives 0.
     */
    private fun getBufferedDurationUs(bufferedPositionInLoadingPeriodUs: Long): Long {
        val mediaSource = this.mediaSource ?: return 0L
        val extractorHandle = mediaSource.extractorHandle ?: return 0L
        return Math.max(0L, (bufferedPositionInLoadingPeriodUs - rendererPositionUs))
    }

    /**
     * The target is absolute uptime. If the pass began 100 ms ago with a 10 ms delay, the next
     * pass runs at once.
     */
    private fun scheduleDoWork(operationStartTimeMs: Long, delayMs: Long) {
        messageHandler.sendEmptyMessageAtTime(MSG_DO_SOME_WORK, operationStartTimeMs + delayMs)
    }

    /**
     * While a seek is deferred, only the latest position is kept. A seek to the current target, or
     * one with no source, does nothing. In IDLE or PREPARING only the positions change, so a
     * retried enableRenderers prepares at the new spot. Otherwise the extractor seeks, may snap to
     * a nearby position, and the renderers follow that actual position.
     */
    private fun seekInternal(positionUs: Long, forceCreation: Boolean) {
        try {
            if (seekDeferred) {
                pendingSeekPositionUs = positionUs
            } else {
                val mediaSource = this.mediaSource
                val extractorHandle = mediaSource?.extractorHandle
                if (seekPositionUs == positionUs || mediaSource == null || extractorHandle == null) {
                    return
                }

                rebuffering = false
                seekPositionUs = positionUs
                rendererPositionUs = mediaSource.toSourceTime(seekPositionUs)

                if (playbackState == STATE_IDLE || playbackState == STATE_PREPARING) {
                    return
                }

                // In scrubbing mode this defers the following seeks until the next frame is about
                // to render.
                seekDeferred = scrubbingModeEnabled
                stopRenderers()
                setPlaybackState(STATE_BUFFERING)
                val actualPositionUs: Long = extractorHandle.seekToUs(
                    rendererPositionUs,
                    getSeekParameters(durationUs)
                )
                extractorHandle.discardBuffer(
                    actualPositionUs - loadControl.getBackBufferDurationUs(),
                    loadControl.retainBackBufferFromKeyframe()
                )
                rendererPositionUs = actualPositionUs
                for (renderer in enabledRenderers) {
                    renderer.seekTo(actualPositionUs)
                }
                updateLoading()
                messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
            }
        } finally {
            // Runs for every handled MSG_SEEK, including early returns and deferred seeks.
            pendingOperationCount.decrementAndGet()
        }
    }

    /**
     * Custom tolerances apply only in scrubbing mode with a known duration and both fractions set,
     * each fraction times the duration, floored. For example, 0.01 and 0.02 of 10,000,000 give
     * 100,000 and 200,000 µs. Otherwise SeekParameters.DEFAULT is used.
     */
    private fun getSeekParameters(durationUs: Long): SeekParameters {
        if (scrubbingModeEnabled && durationUs != C.TIME_UNSET) {
            val parameters = scrubbingModeParameters
            if (parameters.fractionalSeekToleranceAfter != null) {
                val fractionalSeekToleranceBefore: Double? = parameters.fractionalSeekToleranceBefore
                if (fractionalSeekToleranceBefore != null) {
                    val toleranceBeforeUs: Long =
                        DoubleMath.roundToLong(
                            fractionalSeekToleranceBefore * durationUs, RoundingMode.FLOOR
                        )
                    val fractionalSeekToleranceAfter: Double = scrubbingModeParameters.fractionalSeekToleranceAfter!!
                    val toleranceAfterUs: Long =
                        DoubleMath.roundToLong(
                            fractionalSeekToleranceAfter * durationUs, RoundingMode.FLOOR
                        )

                    val currentParameters = cachedSeekParameters
                    if (currentParameters == null || currentParameters.toleranceBeforeUs != toleranceBeforeUs || currentParameters.toleranceAfterUs != toleranceAfterUs) {
                        val newParameters = SeekParameters(toleranceBeforeUs, toleranceAfterUs)
                        cachedSeekParameters = newParameters
                        return newParameters
                    }

                    return currentParameters
                }
            }
        }

        return defaultSeekParameters
    }

    /**
     * Runs on the caller's thread. It sets PREPARING at once, drops queued position, seek and
     * prepare messages along with codes 11 and 10, then posts MSG_PREPARE.
     */
    open fun requestPrepare(source: S, startTimeUs: Long, needRender: Boolean) {
        super.prepare(source, startTimeUs, needRender)
        Logger.instance.log("$this prepare start")
        setPlaybackState(STATE_PREPARING)

        messageHandler.removeMessages(MSG_SET_POSITION)
        messageHandler.removeMessages(MSG_SEEK)
        messageHandler.removeMessages(MSG_PREPARE)
        messageHandler.removeMessages(11)
        messageHandler.removeMessages(10)

        messageHandler.obtainMessage(
            MSG_PREPARE,
            PrepareParams(source, startTimeUs, needRender)
        ).sendToTarget()
    }

    open fun requestStop() {
        Logger.instance.log("$this stop")
        messageHandler.sendEmptyMessage(MSG_STOP)
    }

    /**
     * Writes the volatile seekPositionUs directly instead of going through MSG_SET_POSITION. The
     * next pass reads it.
     */
    open fun setPosition(timeUs: Long) {
        seekPositionUs = timeUs
        messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
    }

    /**
     * Seeks 10 µs before timeUs, so it is not skipped when seekPositionUs already equals timeUs.
     * hasReset blocks repeats until a loop pass clears it.
     */
    open fun requestReset(timeUs: Long) {
        if (hasReset.not()) {
            Logger.instance.log("$this reset")
            requestSeek(timeUs - 10, true)
            hasReset = true
        }
    }

    /**
     * arg1 carries forceCreation as 1 or 0, and obj carries the position. The counter rises before
     * the message is posted.
     */
    open fun requestSeek(timeUs: Long, forceCreation: Boolean) {
        lastOperationTimeUs = timeUs
        pendingOperationCount.incrementAndGet()
        messageHandler.obtainMessage(MSG_SEEK, if (forceCreation) 1 else 0, 0, timeUs)
            .sendToTarget()
    }

    fun setDenoiseEnabled(enableDenoise: Boolean) {
        messageHandler.obtainMessage(MSG_SET_DENOISE_ENABLED, enableDenoise).sendToTarget()
    }

    /**
     * The check reads the field only the handler updates, so a value equal to the last applied one
     * is dropped here.
     */
    fun setScrubbingModeEnabled(scrubbingModeEnabled: Boolean) {
        Logger.instance.log("setScrubbingModeEnabled: $scrubbingModeEnabled")
        if (this.scrubbingModeEnabled == scrubbingModeEnabled) {
            return
        }
        messageHandler.obtainMessage(MSG_SET_SCRUBBING_MODE, scrubbingModeEnabled).sendToTarget()
    }

    /**
     * A null surface is ignored. Queued passes are dropped so none runs before the surface is set,
     * and setVideoSurfaceInternal posts a fresh one.
     */
    fun setVideoSurface(texture: Any?) {
        if (texture == null) {
            return
        }
        messageHandler.removeMessages(MSG_DO_SOME_WORK)
        messageHandler.obtainMessage(MSG_SET_VIDEO_SURFACE, texture).sendToTarget()
    }

    open fun requestPause() {
        Logger.instance.log("$this pause")
        messageHandler.sendEmptyMessage(MSG_PAUSE)
    }

    open fun requestStart() {
        Logger.instance.log("$this start")
        messageHandler.sendEmptyMessage(MSG_START)
    }

    /**
     * mediaSource keeps pointing at the released source until the next prepare replaces it.
     */
    override fun onRelease() {
        mediaSource?.release()
        resetInternal()

        loadControl.onStopped()

        setPlaybackState(STATE_IDLE)
    }

    /**
     * Applies to every audio renderer, enabled or not.
     */
    override fun onVolumeChanged(volume: Float) {
        for (renderer in renderers) {
            if (renderer is AudioRenderer) {
                renderer.setVolume(volume)
            }
        }
    }

    /**
     * The delay is measured from operationStartTimeMs on elapsedRealtime. For example, a start at
     * 1000 with a 10 ms delay, now 1004, waits 6 ms; an overdue message is sent at once.
     */
    private fun sendMessageAfterDelay(what: Int, operationStartTimeMs: Long, delay: Long) {
        val delayMs: Long = operationStartTimeMs + delay - SystemClock.elapsedRealtime()
        if (delayMs <= 0) {
            messageHandler.sendEmptyMessage(what)
        } else {
            messageHandler.sendMessageDelayed(what, delayMs)
        }
    }

    private fun releaseRendererQuietly(renderer: Renderer2<*>) {
        try {
            renderer.release()
        } catch (e: Exception) {
        }
    }

    /**
     * True unless the extractor is prepared and reports TIME_END_OF_SOURCE, since an unprepared
     * extractor counts as position 0. False with no source or extractor.
     */
    private fun hasBufferedData(): Boolean {
        val mediaSource = this.mediaSource ?: return false
        val extractorHandle = mediaSource.extractorHandle ?: return false
        return (if (!extractorHandle.isPrepared()) 0L else extractorHandle
            .getBufferedPositionUs()) != C.TIME_END_OF_SOURCE
    }

    /**
     * Clears the loop, the deferred seek, errors, rebuffering, the reset latch and the load
     * request, then disables and releases every renderer. playbackState and positions are left for
     * callers.
     */
    private fun resetInternal() {
        messageHandler.removeMessages(MSG_DO_SOME_WORK)
        seekDeferred = false
        pendingSeekPositionUs = null
        clearPlaybackException()
        setRebuffering(isRebuffering = false, resetLastRebufferRealtimeMs = true)

        hasReset = false
        loadRequested = false

        var count: Int = renderers.size
        for (i in 0 until count) {
            val renderer = renderers[i]
            disableRendererQuietly(renderer)
            releaseRendererQuietly(renderer)
        }
        enabledRenderers.clear()
        setPlaybackReady(false)
    }

    /**
     * Only true notifies the listener, and it does so on every call, even when already ready.
     */
    private fun setPlaybackReady(ready: Boolean) {
        playbackReady = ready

        if (ready) {
            listener?.onReady()
        }
    }

    /**
     * A discontinuity value other than Long.MIN_VALUE moves all renderers there and skips this
     * pass's position update. For example, at end of source with duration 8,000,000 and position
     * 7,400,000, the total buffered duration is 600,000.
     */
    private fun updateBufferedPosition() {
        val mediaSource = this.mediaSource ?: return
        val extractorHandle = mediaSource.extractorHandle ?: return
        val discontinuity: Long = extractorHandle.readDiscontinuity()
        if (discontinuity != Long.MIN_VALUE) {
            if (extractorHandle.isPreparedAndReady() == false) {
                updateLoading()
            }
            // Move all renderers to the discontinuity position.
            resetRendererPositions(discontinuity)
        } else {
            updatePlaybackPosition()
        }

        val bufferedPositionUs: Long =
            if (extractorHandle.isPrepared() == false) 0L else extractorHandle.getBufferedPositionUs()
        loadingPositionUs = if (bufferedPositionUs == C.TIME_END_OF_SOURCE) {
            extractorHandle.getDurationUs()
        } else {
            bufferedPositionUs
        }
        totalBufferedDurationUs = getTotalBufferedDurationUs()
    }

    /**
     * The first enabled renderer with a media clock drives the position. The clock is distrusted
     * when the slice has a speed configured, no clock renderer exists, it has ended, it is unready
     * after reading to the end, or the target is outside the slice. The clock maps to slice time
     * as clock plus startTimeUs minus begin, floored at zero. For example, 2,000,000 plus
     * 10,000,000 minus 1,000,000 gives 11,000,000.
     */
    private fun updatePlaybackPosition() {
        val mediaSource = this.mediaSource ?: return
        // Update the renderer time.
        val renderer = enabledRenderers.firstOrNull { it.getMediaClock() != null }
        val slice = mediaSource.slice
        if(slice.hasSpeedConfigured() || renderer == null || renderer.isEnded()
            || (renderer.isReady().not() && renderer.hasReadStreamToEnd()) || isPositionInPeriod().not()){
            needsPositionReset = true
        }

        val rendererTimeUs =
            if (renderer == null) {
                seekPositionUs
            } else {
                Math.max(
                    0L,
                    ((renderer as RendererClock).getPositionUs()
                            + slice.startTimeUs
                                - slice.begin)
                )
            }
        var periodPositionUs  = if (needsPositionReset) seekPositionUs else rendererTimeUs
        // For example, with a target of 5,000,000 and a clock at 4,980,000, the target keeps being
        // reported. At 5,010,000 the flag clears, but this pass still reports the target and the
        // clock is used from the next pass.
        if(needsPositionReset && rendererTimeUs >= seekPositionUs){
            needsPositionReset = false
        }

        rendererPositionUs = mediaSource.toSourceTime(periodPositionUs)
        playbackSpeed = mediaSource.speedAt(periodPositionUs)
        bufferedPositionUs = rendererPositionUs
        listener?.onFrame(slice, rendererPositionUs,  mediaSource.toSourceTimeRaw(seekPositionUs))
    }

    /**
     * Every renderer is moved, enabled or not.
     */
    private fun resetRendererPositions(periodPositionUs: Long) {
        for (renderer in renderers) {
            renderer.resetPosition(periodPositionUs)
        }
    }

    /**
     * Either a ready extractor or the LoadControl's verdict on the total buffered duration, speed
     * and rebuffering state allows playback.
     */
    private fun canContinuePlaying(): Boolean {
        val mediaSource = this.mediaSource ?: return false
        val extractorHandle = mediaSource.extractorHandle ?: return false
        return extractorHandle.isPreparedAndReady() || loadControl.shouldStartPlayback(
            getTotalBufferedDurationUs(),
            playbackSpeed,
            rebuffering
        )
    }

    /**
     * Renderers are reset, the LoadControl is told, and playback goes IDLE before the listener
     * gets the error and slice.
     */
    override fun onIOError(e: IOException) {
        resetInternal()
        loadControl.onError()
        setPlaybackState(STATE_IDLE)
        listener?.onError(e, mediaSource?.slice)
    }

    /**
     * Handled exactly like an I/O error.
     */
    override fun onPlaybackError(e: PlaybackException) {
        resetInternal()
        loadControl.onError()
        setPlaybackState(STATE_IDLE)
        listener?.onError(e, mediaSource?.slice)
    }

    /**
     * Outside ENDED, loading is re-requested, positions are refreshed and a loop pass is posted.
     */
    override fun retryAfterError() {
        if (playbackState != STATE_ENDED) {
            updateLoading()
            updateBufferedPosition()
            messageHandler.sendEmptyMessage(MSG_DO_SOME_WORK)
        }
    }

    override fun onSpeedChanged(speed: Float) {
        for (renderer in renderers) {
            renderer.setSpeed(speed)
        }
    }

    /**
     * Posts only while a seek is deferred. Several frames may post several messages, and later
     * ones find no pending position.
     */
    override fun onVideoFrameAboutToBeRendered(
        presentationTimeUs: Long,
        releaseTimeNs: Long,
        format: Format,
        mediaFormat: MediaFormat?
    ) {
        if (seekDeferred) {
            messageHandler.obtainMessage(MSG_UPDATE_DEFERRED_SEEK).sendToTarget()
        }
    }

    /**
     * Every internal handler runs here, in the order its message arrives.
     */
    override fun handleCustomMessage(msg: Message) {
        when (msg.what) {
            MSG_PAUSE -> handlePause()
            MSG_PREPARE -> {
                // Only requestPrepare posts MSG_PREPARE, and it always sends PrepareParams of S.
                val obj = msg.obj as PrepareParams<S>
                prepareSource(obj.source, obj.timeUs, obj.needRender)
            }

            MSG_SEEK -> seekInternal(msg.obj as Long, msg.arg1 == 1)
            MSG_START -> handleStart()
            MSG_STOP -> handleStop()
            MSG_SET_POSITION -> setPositionInternal(msg.obj as Long)
            MSG_SET_VIDEO_SURFACE -> setVideoSurfaceInternal(msg.obj)
            MSG_LOADING_UPDATED -> updateLoading()
            MSG_DO_SOME_WORK -> doSomeWork()
            MSG_ENABLE_RENDERER -> enableRenderers()
            MSG_UPDATE_DEFERRED_SEEK -> {
                // The flag clears first so the pending seek runs now. In scrubbing mode,
                // seekInternal sets it again to wait for the next frame.
                seekDeferred = false
                val positionUs = pendingSeekPositionUs
                if (positionUs != null) {
                    seekInternal(positionUs, false)
                    pendingSeekPositionUs = null
                }
            }
            // Turning scrubbing off drops queued frame triggers and applies any pending seek at
            // once. Enabled renderers receive the parameters, or null when scrubbing is off.
            MSG_SET_SCRUBBING_MODE -> {
                scrubbingModeEnabled = msg.obj as Boolean
                if (!scrubbingModeEnabled) {
                    seekDeferred = false
                    messageHandler.removeMessages(MSG_UPDATE_DEFERRED_SEEK)
                    if (pendingSeekPositionUs != null) {
                        seekInternal(pendingSeekPositionUs!!, false)
                        pendingSeekPositionUs = null
                    }
                }
                for (renderer in enabledRenderers) {
                    renderer.setScrubbingMode(
                        if (scrubbingModeEnabled) scrubbingModeParameters else null
                    )
                }
            }

            // The flag reaches every audio renderer, enabled or not.
            MSG_SET_DENOISE_ENABLED -> {
                for (renderer in renderers) {
                    if (renderer is AudioRenderer) {
                        renderer.setDenoiseEnabled(msg.obj as Boolean)
                    }
                }
            }
        }
    }

    /**
     * MSG_* values are the what codes of handler messages, STATE_* values are playbackState
     * values, and RENDERER_STATE_* values are compared with Renderer2.state.
     */
    companion object {
        private const val MSG_PREPARE = 1
        private const val MSG_START = 2
        private const val MSG_PAUSE = 3
        private const val MSG_SET_VIDEO_SURFACE = 4
        private const val MSG_SEEK = 5
        private const val MSG_STOP = 6
        private const val MSG_SET_POSITION = 9
        private const val MSG_DO_SOME_WORK = 12
        private const val MSG_ENABLE_RENDERER = 13
        private const val MSG_UPDATE_DEFERRED_SEEK = 14
        private const val MSG_SET_SCRUBBING_MODE = 15
        private const val MSG_SET_DENOISE_ENABLED = 16
        private const val MSG_LOADING_UPDATED = 1000

        private const val STATE_IDLE = 1
        private const val STATE_PREPARING = 2
        private const val STATE_BUFFERING = 3
        private const val STATE_READY = 4
        private const val STATE_ENDED = 5

        private const val RENDERER_STATE_DISABLED = 0
        private const val RENDERER_STATE_STREAM_SET = 1
        private const val RENDERER_STATE_ENABLED = 2
        private const val RENDERER_STATE_STARTED = 3
    }
}
