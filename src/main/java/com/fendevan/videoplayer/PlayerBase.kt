/*
 * Drives playback of one media source at a time through a message loop. Most public calls post a
 * message, and handleCustomMessage dispatches each one to a private method that changes player
 * state. Preparing releases the previous source, resets the two fixed renderers, selects tracks on
 * the source's loader handle and enables the renderers, then enters buffering and posts the first
 * work message. doSomeWork is the repeating tick: it updates loading and positions, renders every
 * enabled renderer, moves the state among buffering, ready and ended, and schedules its next run.
 * Positions are kept both on the item's timeline (positionUs) and in speed-scaled source time
 * (streamOffsetUs), and loadControl decides loading, playback start and back-buffer discard.
 */
package com.fendevan.videoplayer

import android.os.Message
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.SeekParameters
import com.fendevan.data.bean.MediaItem
import media.PlayerMediaSource
import stream.LoadControl
import media.stream.SampleStreamProvider
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger

/**
 * loadControl is told when a source is prepared, released or has its tracks selected, and it is
 * asked whether to keep loading, whether playback may start and how much back buffer to keep.
 */
abstract class PlayerBase<T : MediaItem, S : PlayerMediaSource<T>>(private val loadControl: LoadControl) :
  BaseTrackRenderer<T, S>() {

  /**
   * Source-time position the loader has buffered to, refreshed by updatePlaybackPositions; if the
   * loader reports TIME_END_OF_SOURCE, the source duration is stored instead.
   */
  @Volatile
  private var bufferedPositionUs: Long = 0
  /**
   * Position on the item's timeline, TIME_UNSET until prepare sets it; isWithinMediaItem compares
   * it with the item's start and end.
   */
  @Volatile
  private var positionUs: Long = C.TIME_UNSET
  /**
   * Copy of streamOffsetUs taken in updateRendererPosition; back-buffer discard and the ended
   * check measure from it.
   */
  @Volatile
  private var renderPositionUs: Long = 0
  /**
   * How far buffered data extends past streamOffsetUs, never negative; below 500000 µs while
   * buffering and not loading, a warning is logged.
   */
  @Volatile
  private var bufferedAheadUs: Long = 0
  /**
   * Lets resetPlayback post only one seek until a doSomeWork tick gets past its state checks, or
   * resetInternal runs and clears it.
   */
  private var resetPending: Boolean = false
  /**
   * Set when a ready player drops back to buffering while playing, and passed to
   * loadControl.shouldStartPlayback.
   */
  private var buffering: Boolean = false
  /**
   * Result of the last shouldContinueLoading check; together with the loader's isLoading it makes
   * up loading.
   */
  private var loadingRequested: Boolean = false
  private var loading: Boolean = false
  private var playing: Boolean = false
  private var preloadDone: Boolean = false
  private var seekPosition: Long = 0
  private val enabledRenderers: MutableList<Renderer2> = arrayListOf()
  /**
   * Incremented by requestSeek and decremented in seekInternal's finally block, so it counts seeks
   * that are posted but not yet handled.
   */
  private val pendingSeeks: AtomicInteger = AtomicInteger()
  /**
   * Fixed pair of renderers: MessageRenderer receives sendRendererMessage payloads, VolumeRenderer
   * receives volume, and both receive playback speed.
   */
  private val renderers: Array<SampleSourceMediaCodecRenderer> =
    arrayOf(MessageRenderer(), VolumeRenderer())
  /**
   * Current position in source time, derived from positionUs or from a renderer clock; renderers
   * are enabled, seeked and rendered at it.
   */
  @Volatile
  private var streamOffsetUs: Long = 0
  /**
   * Loader duration read after track selection; TIME_UNSET turns off the duration part of the
   * ended check.
   */
  @Volatile
  private var durationUs: Long = C.TIME_UNSET

  private var currentSource: S? = null
  /**
   * One of the STATE_ constants; it is assigned only in setState, so every change reaches the
   * listener.
   */
  private var playbackState: Int = STATE_IDLE

  private fun onDiscontinuity(timeUs: Long) {
  }

  /**
   * Swallows any exception so that one failing renderer cannot stop resetInternal from reaching
   * the rest.
   */
  private fun releaseRendererQuietly(renderer: Renderer2) {
    try {
      renderer.release()
    } catch (e: Exception) {
    }
  }

  private fun disableRendererQuietly(renderer: Renderer2) {
    try {
      disableRenderer(renderer)
    } catch (e: Exception) {
    }
  }

  /**
   * Handles PREPARE. It releases the old source before adopting the new one and resets all
   * renderers, so no renderer still reads the old loader when tracks are selected again.
   */
  private fun prepareInternal(source: S?, startPositionUs: Long, needRender: Boolean) {
    Logger.appLogger.debug("$this prepareInternal ${source?.uri} ${source?.item}")
    currentSource?.release()
    currentSource = source
    resetInternal()

    // A null source or an item that is not playable skips preparation, and loadControl is only
    // told it was released.
    if (source?.item?.isPlayable == true) {
      setState(STATE_PREPARING)
      source.prepareSource()
      loadControl!!.onPrepared()
      positionUs = startPositionUs
      // The start position is converted to source time before enableRenderers uses streamOffsetUs
      // for track selection.
      streamOffsetUs = source.toSourceTimeWithSpeed(positionUs)
      enableRenderers()
    } else {
      loadControl!!.onReleased()
    }
    Logger.appLogger.debug("$this prepareInternal end")
  }

  /**
   * Stops renderers but leaves them enabled, then refreshes positions so the paused position and
   * buffered amounts are current.
   */
  private fun pauseInternal() {
    playing = false
    stopRenderers()
    updatePlaybackPositions()
  }

  private fun setPositionInternal(p: Long) {
    positionUs = p
    handler.sendEmptyMessage(MSG_DO_SOME_WORK)
  }

  /**
   * Drops queued work ticks, clears the loading and buffering flags, then disables and releases
   * every renderer and empties enabledRenderers; preloadDone goes back to false without a listener
   * call.
   */
  private fun resetInternal() {
    handler.removeMessages(MSG_DO_SOME_WORK)
    buffering = false
    loadingRequested = false
    resetPending = false

    for (renderer in renderers) {
      disableRendererQuietly(renderer)
      releaseRendererQuietly(renderer)
    }
    enabledRenderers.clear()
    setPreloadDone(false)
  }

  /**
   * The deadline is baseTimeMs + delayMs in elapsedRealtime. For example, base 1000, delay 10 and
   * now 1004 give a 6 ms delay; if now is 1012, the message is sent at once.
   */
  private fun postMessageDelayed(what: Int, baseTimeMs: Long, delayMs: Long) {
    val deadlineMs = baseTimeMs + delayMs
    val delay = deadlineMs - SystemClock.elapsedRealtime()
    if (delay <= 0) {
      handler.sendEmptyMessage(what)
    } else {
      handler.postEmptyMessageDelayed(what, delay)
    }
  }

  /**
   * uptimeMs is read at the start of doSomeWork, so the 10 ms or 1000 ms interval counts from the
   * start of that tick, not from its end.
   */
  private fun scheduleNextDoWork(uptimeMs: Long, delayMs: Long) {
    handler.sendEmptyMessageAtTime(MSG_DO_SOME_WORK, uptimeMs + delayMs)
  }

  /**
   * Handles MSG_SEEK. A seek to the current position, or one with no source or loader, does
   * nothing; otherwise the new position is stored at once, even in states where the rest of the
   * seek is deferred.
   */
  private fun seekInternal(p: Long, keepPlaying: Boolean) {
    try {
      val y = currentSource
      val b = y?.loaderHandle
      if (positionUs == p || y == null || b == null) {
        return
      }
      buffering = false
      positionUs = p
      streamOffsetUs = y.toSourceTimeWithSpeed(positionUs)
      val u1 = playbackState
      if (u1 == STATE_IDLE || u1 == STATE_PREPARING) {
        // Sources have not been prepared yet. A seek will be performed after preparation finishes.
        return
      }

      // Renderers stop and the state becomes buffering, so doSomeWork restarts them only once the
      // new position is ready again.
      stopRenderers()
      setState(STATE_BUFFERING)
      // The target snaps to the position the loader can seek to, and streamOffsetUs takes that
      // value so enabled renderers seek to the same point the loader uses.
      val d1 = b.getAdjustedSeekPositionUs(streamOffsetUs, SeekParameters.DEFAULT)
      b.discardBuffer(
        d1 - loadControl!!.backBufferDurationUs,
        loadControl!!.retainBackBuffer()
      )
      streamOffsetUs = d1
      for (renderer in enabledRenderers) {
        renderer.seekTo(streamOffsetUs)
      }
      maybeContinueLoading()
      handler.sendEmptyMessage(MSG_DO_SOME_WORK)
    } finally {
      pendingSeeks.decrementAndGet()
    }
  }

  /**
   * Only a set to true notifies the listener through onRecoveryAttempt, and it does so on each
   * such set, even when preloadDone is already true.
   */
  private fun setPreloadDone(value: Boolean) {
    preloadDone = value
    if (value)
      listener?.onRecoveryAttempt()
  }

  /**
   * Setting the current state again is ignored, so the listener hears each change once.
   */
  private fun setState(u1: Int) {
    if (playbackState != u1) {
      playbackState = u1
      Logger.appLogger.debug("$this setState $u1")
      listener?.onStateChanged(u1)
    }
  }

  private fun deliverRendererMessage(o: Any) {
    for (renderer in renderers) {
      if (renderer is MessageRenderer) {
        renderer.handleMessage(o)
      }
    }
  }

  /**
   * Asks loadControl with the current source position and the buffered-ahead amount. If it
   * declines while less than 500000 µs is ahead and a back buffer is in use, it discards buffer up
   * to renderPositionUs without retaining it and asks once more.
   */
  private fun shouldContinueLoading(): Boolean {
    if (!hasBufferedData()) {
      return false
    }
    val y = currentSource ?: return false
    val b = (y.loaderHandle) ?: return false

    val b3 = if (!b.isEndOfStream) 0L else b.getBufferedPositionUs()
    val t = maybeRelativeTimeUs(b3)
    val t1 = streamOffsetUs
    var k = loadControl!!.shouldContinueLoading(t1, t, playbackSpeed)
    if (!k && t < 500000L && (loadControl!!.backBufferDurationUs > 0L || loadControl!!.retainBackBuffer())) {
      b.discardBuffer(renderPositionUs, false)
      k = loadControl!!.shouldContinueLoading(t1, t, playbackSpeed)
    }
    return k
  }

  /**
   * Inclusive at both ends, so a position equal to endTimeUs still counts as inside the item.
   */
  private fun isWithinMediaItem(timeUs: Long): Boolean {
    val y = currentSource ?: return false
    return timeUs >= y.item!!.startTimeUs && timeUs <= y.item!!.endTimeUs
  }

  private fun isReadyForPlayback(renderersReadyOrEnded: Boolean): Boolean {
    if (!renderersReadyOrEnded) {
      // Not all enabled renderers are ready or ended.
      return false
    }
    // While still loading, canStartPlayback makes the decision.
    return if (!loading) {
      // Loading has finished.
      true
    } else canStartPlayback()
  }

  /**
   * Renderers start right away only when the player is ready and inside the item. In buffering,
   * the posted tick starts them once ready, because playing is now true; in other states only the
   * flag changes.
   */
  private fun startPlaybackInternal() {
    playing = true
    buffering = false
    if (playbackState == STATE_READY && isWithinMediaItem(positionUs)) {
      startRenderers()
      handler.sendEmptyMessage(MSG_DO_SOME_WORK)
      return
    }
    if (playbackState == STATE_BUFFERING) {
      handler.sendEmptyMessage(MSG_DO_SOME_WORK)
    }
  }

  private fun startRenderers() {
    Logger.appLogger.debug("$this startRenderers")
    buffering = false
    for (renderer in enabledRenderers) {
      renderer.start()
    }
  }

  /**
   * Unlike pauseInternal, this does not refresh positions afterwards.
   */
  private fun stopInternal() {
    playing = false
    stopRenderers()
  }

  private fun stopRenderers() {
    for (renderer in enabledRenderers) {
      stopRenderer(renderer)
    }
  }

  private fun updateLoading() {
    loading = loadingRequested || currentSource?.loaderHandle?.isLoading == true
  }

  /**
   * When readDiscontinuity returns anything other than TIME_END_OF_SOURCE, loading is nudged if
   * the loader cannot continue and the renderer position is not updated on this call; buffered
   * positions are recomputed in both cases.
   */
  private fun updatePlaybackPositions() {
    val y = currentSource ?: return
    val b = (y.loaderHandle) ?: return
    val j = b.readDiscontinuity()
    if (j != C.TIME_END_OF_SOURCE) {
      if (!b.canContinueLoading()) {
        maybeContinueLoading()
      }
      onDiscontinuity(j)
    } else {
      updateRendererPosition()
    }
    val l = if (!b.isEndOfStream) 0L else b.bufferedPositionUs
    bufferedPositionUs = if (l == C.TIME_END_OF_SOURCE) b.durationUs * 1L else l
    bufferedAheadUs = getBufferedAheadUs()
  }

  /**
   * Uses the first enabled renderer that has a media clock, but only if the item has no speed
   * configured and that renderer is not ended and is ready or still reading. Otherwise positionUs
   * is used; positionUs itself is never changed here.
   */
  private fun updateRendererPosition() {
    val y = currentSource ?: return
    val l1 = enabledRenderers.firstOrNull { x -> x.mediaClock != null }
    val useRendererClock = !y.item!!.hasSpeedConfigured() && l1 != null && !l1.isEnded &&
      (l1.isReady || !l1.hasReadStreamToEnd())
    val p = positionUs
    val l = if (!useRendererClock) p
    else maxOf(
      0L,
      (l1 as MediaClock).getPositionUs() + y.item!!.startTimeUs - y.item!!.begin
    ) //renderer.getPositionUs() is relative source time to start time.
    streamOffsetUs = y.toSourceTimeWithSpeed(l)
    renderPositionUs = streamOffsetUs

    // The listener receives the source position used for rendering and the source time of
    // positionUs.
    listener?.onPreviewFrame(y.item!!, streamOffsetUs, y.toSourceTime(p))
  }

  private fun doSomeWork() {
    val uptimeMillis = SystemClock.uptimeMillis()
    // Cancels queued ticks so that only the one scheduled at the end of this run comes next.
    handler.removeMessages(MSG_DO_SOME_WORK)
    val y = currentSource ?: return
    val b = (y.loaderHandle) ?: return
    // Loading is re-evaluated before the state check, so it also happens while idle, preparing or
    // ended.
    checkReadyAndResume()

    if (playbackState == STATE_ENDED || playbackState == STATE_IDLE || playbackState == STATE_PREPARING) {
      return
    }
    resetPending = false
    updatePlaybackPositions()


    val z = isWithinMediaItem(positionUs)
    // Outside the item's range the player only preloads. In buffering it renders each renderer
    // until all are ready or ended and playback could start, retrying every 10 ms; in other states
    // preload counts as done at once, and renderers are stopped.
    if (!z) {
      var preloadCompleted = true
      if (playbackState == STATE_BUFFERING) {
        for (renderer in enabledRenderers) {
          renderer.render(streamOffsetUs, Util.msToUs(SystemClock.elapsedRealtime()))
          preloadCompleted =
            preloadCompleted && (renderer.isReady || renderer.isEnded)
        }
        preloadCompleted = preloadCompleted && canStartPlayback()
      }
      if (preloadCompleted) {
        Logger.appLogger.debug("$this preloadCompleted ")
        setPreloadDone(true)
        stopRenderers()
      } else {
        scheduleNextDoWork(uptimeMillis, 10L)
      }
      return
    }
    val l = Util.msToUs(SystemClock.elapsedRealtime())
    // Discards buffer that lies more than the back-buffer duration behind the rendered position.
    b.discardBuffer(
      renderPositionUs - loadControl!!.backBufferDurationUs,
      loadControl!!.retainBackBuffer()
    )
    var allEnded = true
    var allReadyOrEnded = true
    for (renderer in enabledRenderers) {
      renderer.render(streamOffsetUs, l)
      allEnded = allEnded && renderer.isEnded
      val readyOrEnded = (renderer.isReady || renderer.isEnded)
      allReadyOrEnded = allReadyOrEnded && readyOrEnded
      // A renderer that is neither ready nor ended gets the chance to rethrow a stored error.
      if (!readyOrEnded) {
        renderer.maybeThrowError()
      }
    }


    val j = durationUs
    // Ended needs every renderer ended, the loader at end of stream and, when a duration is known,
    // the rendered position at or past it.
    val ended = (allEnded
      && b.isEndOfStream
      && (j == C.TIME_UNSET || j <= renderPositionUs))
    // z is always true here after the early return, so this just means playing.
    val i2 = z && playing
    if (ended) {
      setState(STATE_ENDED)
      stopRenderers()
    } else if (playbackState == STATE_BUFFERING && isReadyForPlayback(allReadyOrEnded)) {
      setState(STATE_READY)
      setPreloadDone(true)
      if (i2) {
        startRenderers()
      }
    } else if (playbackState == STATE_READY && !allReadyOrEnded) {
      buffering = playing
      setState(STATE_BUFFERING)
      stopRenderers()
    }

    val i3: Boolean
    if (playbackState == STATE_BUFFERING) {
      for (renderer in enabledRenderers) {
        // Maybe throw if any renderer has encountered an error that needs to be re-thrown.
        renderer.maybeThrowError()
      }
      // Buffering with no loading and under 0.5 s buffered ahead is only logged as a warning.
      val maybe =
        !loading && bufferedAheadUs < 500000L && hasBufferedData()
      i3 = maybe
    } else {
      i3 = false
    }
    if (i3) {
      Logger.appLogger.warn("playbackMaybeSuck")
    }

    val i4 = i2 && playbackState == STATE_READY
    // Ended stops the loop; playing in ready, or any buffering, ticks every 10 ms; ready but
    // paused ticks every second while any renderer is enabled.
    when {
      playbackState == STATE_ENDED -> {
      }
      i4 || playbackState == STATE_BUFFERING -> {
        scheduleNextDoWork(uptimeMillis, 10L)
      }
      playbackState == STATE_READY -> {
        if (enabledRenderers.isNotEmpty()) {
          scheduleNextDoWork(uptimeMillis, 1000L)
        }
      }
    }
  }

  /**
   * The renderer is reset to the current source position before it is tracked as enabled.
   */
  private fun enableRenderer(renderer: Renderer2, allowsMixing: Boolean) {
    renderer.resetPosition(streamOffsetUs, allowsMixing)
    enabledRenderers.add(renderer)
  }

  /**
   * Disables the renderer only if its state is stopped after stopRenderer; any other state is left
   * untouched.
   */
  private fun disableRenderer(renderer: Renderer2) {
    stopRenderer(renderer)
    if (renderer.state == RENDERER_STATE_STOPPED) {
      renderer.disable()
    }
  }

  /**
   * Only a started renderer is stopped, so calling this on a stopped one does nothing.
   */
  private fun stopRenderer(renderer: Renderer2) {
    if (renderer.state == RENDERER_STATE_STARTED) {
      renderer.stop()
    }
  }

  private fun getBufferedAheadUs(): Long {
    return maybeRelativeTimeUs(bufferedPositionUs)
  }

  /**
   * Distance from streamOffsetUs to the given source-time position, clamped at 0, or 0 with no
   * source or loader. Example: 3000000 with an offset of 2500000 gives 500000.
   */
  private fun maybeRelativeTimeUs(bufferedPositionInLoadingPeriodUs: Long): Long {
    val y = currentSource ?: return 0
    y.loaderHandle ?: return 0
    return maxOf(0L, bufferedPositionInLoadingPeriodUs - streamOffsetUs)
  }

  /**
   * Selects tracks at streamOffsetUs with a callback that posts CHANGE_PERIOD, which re-runs
   * maybeContinueLoading. With no loader or a failed selection it retries 10 ms later through
   * MSG_ENABLE_RENDERERS.
   */
  private fun enableRenderers() {
    val y = currentSource ?: return
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val b = (y.loaderHandle)
    val successSelect = (b != null
      && b.selectTracks(object : SampleStreamProvider.PrepareCallback {
      override fun onPrepared() {
        handler.obtainMessage(CHANGE_PERIOD).sendToTarget()
      }

      override fun onContinueLoadingRequested() {
        handler.obtainMessage(CHANGE_PERIOD).sendToTarget()
      }
    }, loadControl!!.allocator, streamOffsetUs))
    if (!successSelect) {
      postMessageDelayed(MSG_ENABLE_RENDERERS, elapsedRealtime, 10L)
      return
    }
    // Disabled or undefined renderers are enabled on the loader; those that reach the enabled
    // state are reset and added, and those still disabled may rethrow their error.
    for (renderer in renderers) {
      if (renderer.state == RENDERER_STATE_DISABLED || renderer.state == RENDERER_STATE_UNDEFINED) {
        renderer.enable(y.loaderHandle, streamOffsetUs)
        if (renderer.state == RENDERER_STATE_ENABLED) {
          enableRenderer(renderer, false)
        } else if (renderer.state == RENDERER_STATE_DISABLED) {
          renderer.maybeThrowError()
        }
      }
    }
    loadControl!!.onTracksSelected(enabledRenderers)
    val b1 = y.loaderHandle
    durationUs = (b1?.durationUs ?: C.TIME_UNSET)
    Logger.appLogger.debug("$this durationUs $durationUs")

    // Duration is read first, then the state becomes buffering, the listener hears that prepare
    // succeeded and the work loop starts.
    setState(STATE_BUFFERING)
    listener?.onPrepareFinished(y.item!!, true, false)
    handler.sendEmptyMessage(MSG_DO_SOME_WORK)
  }

  /**
   * True whenever a loader exists, unless it is at end of stream and reports bufferedPositionUs as
   * TIME_END_OF_SOURCE.
   */
  private fun hasBufferedData(): Boolean {
    val y = currentSource ?: return false
    val b = (y.loaderHandle) ?: return false
    val l = if (!b.isEndOfStream) 0L else b.bufferedPositionUs
    return l != C.TIME_END_OF_SOURCE
  }

  /**
   * Playback may start if the loader can still continue loading; otherwise loadControl judges the
   * buffered-ahead amount at the current speed.
   */
  private fun canStartPlayback(): Boolean {
    val y = currentSource ?: return false
    val b = (y.loaderHandle) ?: return false
    val t = getBufferedAheadUs()
    return b.canContinueLoading() || loadControl!!.shouldStartPlayback(
      t, playbackSpeed, buffering
    )
  }

  /**
   * Records the load decision and, if loading should continue, asks the loader to reevaluate its
   * buffer at the current source position.
   */
  private fun maybeContinueLoading() {
    loadingRequested = shouldContinueLoading()
    if (loadingRequested) {
      currentSource?.loaderHandle?.reevaluateBuffer(streamOffsetUs)
    }
    updateLoading()
  }

  /**
   * Items that are missing or not playable are skipped. A pending load request stays set only
   * while hasBufferedData holds; otherwise the load decision runs again.
   */
  private fun checkReadyAndResume() {
    val y = currentSource ?: return
    if (y.item?.isPlayable != true) return
    if (loadingRequested) {
      loadingRequested = hasBufferedData()
      updateLoading()
    } else {
      maybeContinueLoading()
    }
  }

  /**
   * Applies to both renderers, whether or not they are enabled.
   */
  override fun applyPlaybackSpeed(speed: Float) {
    for (renderer in renderers) {
      renderer.setPlaybackSpeed(speed)
    }
  }

  override fun applyVolume(volume: Float) {
    for (renderer in renderers) {
      if (renderer is VolumeRenderer)
        renderer.setVolume(volume)
    }
  }

  /**
   * A missing or non-playable item counts as active; otherwise active means ready, or buffering
   * after preload has finished.
   */
  fun isActive(): Boolean {
    val y = currentSource
    if (y?.item?.isPlayable != true) return true
    return (playbackState == STATE_BUFFERING && preloadDone) || playbackState == STATE_READY
  }

  open fun pausePlayback() {
    Logger.appLogger.debug("$this pause")
    handler.sendEmptyMessage(MSG_PAUSE)
  }

  /**
   * Calls super.startRendering first, marks the state as preparing, then clears all queued
   * messages before posting PREPARE, so earlier seeks and ticks are not handled after it.
   */
  open fun prepare(source: S, timeUs: Long, needRender: Boolean) {
    super.startRendering(source, timeUs, needRender)
    Logger.appLogger.debug("$this prepare start")
    setState(STATE_PREPARING)
    handler.removeCallbacksAndMessages(null)
    handler.obtainMessage(PREPARE, PrepareParams(source, timeUs, needRender)).sendToTarget()
  }

  /**
   * Writes positionUs directly instead of through the message queue, then posts a work tick.
   */
  open fun setPositionUs(p: Long) {
    positionUs = p
    handler.sendEmptyMessage(MSG_DO_SOME_WORK)
  }

  /**
   * Example: p of 5000000 posts a seek to 4999990; later calls do nothing until resetPending is
   * cleared.
   */
  open fun resetPlayback(p: Long) {
    if (!resetPending) {
      Logger.appLogger.debug("$this reset")
      requestSeek(p - 10, true)
      resetPending = true
    }
  }

  /**
   * Queues a seek to the given position on the handler thread.
   */
  open fun requestSeek(k: Long, z: Boolean) {
    // The target is stored and counted in pendingSeeks before MSG_SEEK is posted, with z sent as
    // arg1 (1 for true).
    seekPosition = k
    pendingSeeks.incrementAndGet()
    handler.obtainMessage(MSG_SEEK, if (z) 1 else 0, 0, k).sendToTarget()
  }

  /**
   * Queued ticks are removed first, so the renderer message is handled before the work tick posted
   * right after it.
   */
  fun sendRendererMessage(o: Any?) {
    handler.removeMessages(MSG_DO_SOME_WORK)
    handler.obtainMessage(MSG_SEND_RENDERER_MESSAGE, o).sendToTarget()
    handler.sendEmptyMessage(MSG_DO_SOME_WORK)
  }

  open fun startPlayback() {
    Logger.appLogger.debug("$this start")
    handler.sendEmptyMessage(MSG_START)
  }

  open fun stopPlayback() {
    Logger.appLogger.debug("$this stop")
    handler.sendEmptyMessage(MSG_STOP)
  }

  /**
   * Ignored once ended; otherwise it re-runs the load decision and position update directly, then
   * posts a work tick.
   */
  override fun recover() {
    Logger.appLogger.debug("$this attemptRendererErrorRecovery")
    if (playbackState == STATE_ENDED) return
    maybeContinueLoading()
    updatePlaybackPositions()
    handler.sendEmptyMessage(MSG_DO_SOME_WORK)
  }

  /**
   * Releases the source, resets renderers, releases loadControl and returns to idle, all directly
   * rather than through a message.
   */
  override fun releaseResources() {
    currentSource?.release()
    resetInternal()
    loadControl.onReleased()
    setState(STATE_IDLE)
  }

  /**
   * Each message id this class posts is dispatched here; MSG_SEEK carries the target in obj and
   * the flag in arg1.
   */
  override fun handleCustomMessage(msg: Message) {
    when (msg.what) {
      MSG_SET_POSITION -> setPositionInternal(msg.obj as Long)
      PREPARE -> {
        val args = msg.obj as PrepareParams<S>
        prepareInternal(args.source, args.timeUs, args.needRender)
      }
      MSG_START -> startPlaybackInternal()
      MSG_PAUSE -> pauseInternal()
      MSG_STOP -> stopInternal()
      MSG_SEND_RENDERER_MESSAGE -> deliverRendererMessage(msg.obj)
      MSG_SEEK -> seekInternal(msg.obj as Long, msg.arg1 == 1)
      MSG_DO_SOME_WORK -> doSomeWork()
      MSG_ENABLE_RENDERERS -> enableRenderers()
      CHANGE_PERIOD -> maybeContinueLoading()
    }
  }

  /**
   * Bundles prepare's arguments into the single object that the PREPARE message carries.
   */
  class PrepareParams<S>(val source: S, val timeUs: Long, val needRender: Boolean)

  /**
   * PREPARE is the only public message id; the RENDERER_STATE_ codes are compared with each
   * renderer's state.
   */
  companion object {
    const val PREPARE = 1
    private const val MSG_START = 2
    private const val MSG_PAUSE = 3
    private const val MSG_SEND_RENDERER_MESSAGE = 4
    private const val MSG_SEEK = 5
    private const val MSG_STOP = 6
    private const val MSG_SET_POSITION = 9
    private const val MSG_DO_SOME_WORK = 12
    private const val MSG_ENABLE_RENDERERS = 13
    private const val CHANGE_PERIOD = 1000
    private const val STATE_IDLE = 1
    private const val STATE_PREPARING = 2
    private const val STATE_BUFFERING = 3
    private const val STATE_READY = 4


    private const val STATE_ENDED = 5

    private const val RENDERER_STATE_UNDEFINED = -1
    private const val RENDERER_STATE_DISABLED = 0
    private const val RENDERER_STATE_ENABLED = 1
    private const val RENDERER_STATE_STOPPED = 2
    private const val RENDERER_STATE_STARTED = 3
  }


}
