package com.fendevan.videoplayer

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.FormatHolder

/**
 * An abstract [Renderer2] base class that implements much of the complexity of player transitions.
 */
@UnstableApi
abstract class BaseRenderer<E> : Renderer2<E> {

  private val formatHolder = FormatHolder()
  private var streamOffsetUs: Long = 0

  /**
   * The lifecycle is NOT_READY ⇄ DISABLED → ENABLED ⇄ STARTED, and RELEASED is terminal. Each
   * transition checks the current state.
   */
  final override var state = RENDERER_STATE_NOT_READY
    private set
  /**
   * Initially at end of source, so hasReadStreamToEnd is true until the first resetPosition.
   */
  private var readingPositionUs: Long = C.TIME_END_OF_SOURCE

  protected fun clearAndGetFormatHolder(): FormatHolder {
    formatHolder.clear()
    return formatHolder
  }

  protected fun getStreamOffset(): Long {
    return streamOffsetUs
  }

  override val mediaClock: MediaClock?
    get() = null

  protected fun getReadingPositionUs(): Long {
    return readingPositionUs
  }

  protected fun setReadingPositionUs(positionUs: Long) {
    readingPositionUs = positionUs
  }

  override fun hasReadStreamToEnd(): Boolean {
    return readingPositionUs == C.TIME_END_OF_SOURCE
  }

  @Throws(PlaybackException::class)
  open fun updateReadyState(extractor: E, timeUs: Long) {
    // Assigns the state outright, whatever it was before, so the result is only NOT_READY or
    // DISABLED.
    state = if (isSourceReady(extractor, timeUs)) RENDERER_STATE_DISABLED else RENDERER_STATE_NOT_READY
  }

  @Throws(PlaybackException::class)
  override fun resetPosition(timeUs: Long, restartPlayback: Boolean) {
    // Callable only from DISABLED, which requires a prior updateReadyState with a ready source.
    Assertions.checkState(state == RENDERER_STATE_DISABLED)
    state = RENDERER_STATE_ENABLED
    if (readingPositionUs == C.TIME_END_OF_SOURCE) {
      readingPositionUs = timeUs
    }
    // onEnabled runs before onPositionReset, so subclasses see enable before the position change.
    onEnabled(timeUs, restartPlayback)
    resetPositionState(timeUs, restartPlayback)
  }

  @Throws(PlaybackException::class)
  override fun disable() {
    Assertions.checkState(state == RENDERER_STATE_ENABLED)
    state = RENDERER_STATE_DISABLED
    onDisabled()
  }

  /** Moves the reading position and the stream offset to [positionUs]. */
  @Throws(PlaybackException::class)
  private fun resetPositionState(positionUs: Long, resetPosition: Boolean) {
    readingPositionUs = positionUs
    // The stream offset always equals the last reset or seek position.
    streamOffsetUs = positionUs
    onPositionReset(positionUs, resetPosition)
  }

  @Throws(PlaybackException::class)
  override fun release() {
    val currentState = state
    // Release is allowed only from NOT_READY or DISABLED. An enabled or started renderer must be
    // disabled first.
    Assertions.checkState(currentState != RENDERER_STATE_ENABLED && currentState != RENDERER_STATE_STARTED && currentState != RENDERER_STATE_RELEASED)
    state = RENDERER_STATE_RELEASED
    onReset()
  }

  @Throws(PlaybackException::class)
  override fun seekTo(positionUs: Long) {
    // A STARTED renderer must be stopped before seeking, or the check throws.
    Assertions.checkState(state == RENDERER_STATE_ENABLED)
    resetPositionState(positionUs, false)
  }

  override fun start() {
    Assertions.checkState(state == RENDERER_STATE_ENABLED)
    state = RENDERER_STATE_STARTED
    onStarted()
  }

  override fun stop() {
    Assertions.checkState(state == RENDERER_STATE_STARTED)
    state = RENDERER_STATE_ENABLED
    onStopped()
  }

  /** Returns whether the source of this renderer is ready at [timeUs]. */
  @Throws(PlaybackException::class)
  abstract fun isSourceReady(extractor: E, timeUs: Long): Boolean

  /** The name of this renderer, used when creating exceptions. */
  abstract val name: String

  /**
   * Called when the renderer is enabled.
   *
   * @throws PlaybackException If an error occurs.
   */
  @Throws(PlaybackException::class)
  protected abstract fun onEnabled(
    positionUs: Long,
    resetPosition: Boolean
  )

  /**
   * Resets position-related state.
   *
   * @param positionUs The new playback position in microseconds.
   * @throws PlaybackException If an error occurs handling the reset.
   */
  @Throws(PlaybackException::class)
  protected abstract fun onPositionReset(
    positionUs: Long,
    resetPosition: Boolean
  )

  /** Called when the renderer is started. The default implementation is a no-op. */
  protected open fun onStarted() {}

  /** Called when the renderer is stopped. The default implementation is a no-op.  */
  protected open fun onStopped() {}

  /**
   * Called when the renderer is disabled.
   */
  @Throws(PlaybackException::class)
  protected abstract fun onDisabled()

  /** Called when the renderer is released. The default implementation is a no-op. */
  @Throws(PlaybackException::class)
  protected open fun onReset() {}

  /**
   * Creates a [PlaybackException] for this renderer.
   *
   * @param cause The cause of the exception.
   * @param format The current format used by the renderer. May be null.
   * @return The created instance.
   */
  protected fun createRendererException(cause: Throwable?, format: Format?, errorCode: Int): PlaybackException {
    // Renderer errors are non-recoverable unless the four-argument overload is used.
    return createRendererException(cause, format, false, errorCode)
  }

  protected fun createRendererException(cause: Throwable?, format: Format?, isRecoverable: Boolean, errorCode: Int): PlaybackException {
    return PlaybackException.createForRenderer(cause, name, isRecoverable, errorCode)
  }

  companion object {

    /** The renderer's source is not ready. This is also the initial state. */
    protected const val RENDERER_STATE_NOT_READY = 0

    /** The source is ready; the renderer is disabled and may be enabled. */
    protected const val RENDERER_STATE_DISABLED = 1

    /** The renderer is enabled but not started.  */
    protected const val RENDERER_STATE_ENABLED = 2

    /** The renderer is started.  */
    protected const val RENDERER_STATE_STARTED = 3

    /** The renderer has been released. */
    protected const val RENDERER_STATE_RELEASED = -1
  }
}
