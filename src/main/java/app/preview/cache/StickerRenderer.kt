package app.preview.cache

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import app.cache.BitmapLoader
import app.cache.CacheBitmapKey
import app.gpu.FrameBufferManagerImpl
import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.videoplayer.MediaClock
import com.fendevan.videoplayer.VideoSliceListener
import com.fendevan.videoplayer.VideoSlicePlayer
import com.fendevan.videoplayer.VolumeControlledPlayer
import playback.SliceSync
import media.VideoTrackItem
import render.BaseRenderer
import render.ChildRenderer
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import logging.Logger
import watermark.WatermarkManager

/**
 * Manages a video sticker track, handling rendering and playback
 */


class StickerRenderer(
  private val proxyFrameBuffers: FrameBufferManagerImpl,
  private val singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl,
  private val watermarkRenderManager: WatermarkManager
) : BaseRenderer<VideoSlice>(), ChildRenderer<VideoSlice>, BitmapLoader.LoadCallback,
  BitmapCache.OnBitmapLoadedListener, MediaClock {

  /**
   * Receives the player's error, slice-start and recovery callbacks; stays null until
   * setRenderListener is called, so earlier callbacks are dropped.
   */
  private var renderListener: VideoSliceListener? = null

  /**
   * The player listener forwards only errors, preview frames (as onSliceStarted) and recovery
   * attempts (as onFinished); state and prepare events are ignored.
   */
  private val player = VideoSlicePlayer(true).apply {
    setListener(object : VolumeControlledPlayer.Listener<VideoSlice> {
      override fun onStateChanged(state: Int) {}
      override fun onError(e: Exception) {
        renderListener?.onErrorOccurred(e)
      }

      override fun onPrepareFinished(data: VideoSlice, isCentered: Boolean, isUnknown: Boolean) {}
      override fun onPreviewFrame(data: VideoSlice, startPosition: Long, endPosition: Long) {
        renderListener?.onSliceStarted(data, startPosition, endPosition)
      }

      override fun onRecoveryAttempt() {
        renderListener?.onFinished()
      }
    })
  }

  override val blendColor: Int
    get() = mediaSource?.item?.blendColor ?: 0
  override val blend: Byte
    get() = mediaSource?.item?.blend ?: 0
  /**
   * Always -1; this renderer does not report a playback position of its own.
   */
  override val positionUs: Long
    get() = -1
  override val UUID: String?
    get() = mediaSource?.item?.uuid

  /**
   * -1 means no GL texture; createTexture allocates it and deleteTexture resets it to -1.
   */
  private var textureId = -1
  private var mediaSource: ReleasableMediaSource<VideoSlice>? = null
  /**
   * Set by setSource. While non-null, seek and seekTo skip the start-time check, and
   * shouldSkipRender no longer skips times before the slice start.
   */
  private var pendingMediaSource: ReleasableMediaSource<VideoSlice>? = null

  /**
   * Holds a prepare request made before a SurfaceTexture exists; createTexture replays it once and
   * then clears it.
   */
  private var pendingSource: PendingSource? = null

  private var ready = false
  /**
   * Source changes take the write lock and renderFrame takes the read lock, so a source swap never
   * happens during a draw. Reentrancy lets setSource call updateMediaSource while it already holds
   * the write lock.
   */
  private val lock = ReentrantReadWriteLock()

  val isReady: Boolean
    get() = ready

  private var muted = false
  fun setMuted(muted: Boolean) {
    this.muted = muted
  }

  private var surfaceTexture: SurfaceTexture? = null
  private var frameAvailableListener: SurfaceTexture.OnFrameAvailableListener? = null

  private val stickerState = SliceFrameProvider()

  fun setFrameAvailableListener(
    listener: SurfaceTexture.OnFrameAvailableListener
  ) {
    frameAvailableListener = listener
  }

  fun setSlices(videoSlice: List<VideoSlice>) {
    stickerState.setSlices(videoSlice)
  }

  /**
   * Until setSize has been called once, shouldSkipRender returns true and nothing is drawn.
   */
  private var sizeSet = false
  fun setSize(
    width: Int,
    height: Int
  ) {
    renderer?.onSurfaceChanged(width, height)
    surfaceTexture?.setDefaultBufferSize(width, height)
    stickerState.setSize(width, height)
    sizeSet = true
  }

  fun setRenderListener(videoRenderListener: VideoSliceListener) {
    renderListener = videoRenderListener
  }

  fun setVolume(volume: Float) {
    player.setVolume(volume)
  }

  fun start() {
    player.startPlayback()
  }

  fun stop() {
    player.stopPlayback()
  }

  /**
   * Does nothing when the new source equals the current one. With no SurfaceTexture yet,
   * preparation is deferred through pendingSource; otherwise the player is prepared and bound to
   * the surface at once. A null source clears the current one but skips the speed, renderer and
   * state updates.
   */
  fun updateMediaSource(
    mediaSource: ReleasableMediaSource<VideoSlice>?,
    timeUs: Long = -1,
    needsRender: Boolean = false
  ) {
    Logger.debug("updateMediaSource $mediaSource")
    lock.writeLock().withLock {
      if (this.mediaSource != mediaSource) {
        this.mediaSource = mediaSource
        if (surfaceTexture == null) {
          pendingSource = PendingSource(mediaSource, timeUs, needsRender)
        } else {
          player.prepare(mediaSource as VideoTrackItem?, timeUs, needsRender)
          player.sendRendererMessage(surfaceTexture)
        }
        this.mediaSource?.let {
          player.setPlaybackSpeed(it.item.speed)
          renderer?.setMediaSource(it)
          stickerState.updateSlice(it.item)
        }
      }
    }
  }

  /**
   * After the frame state takes the bitmap, the frame-available listener is called with the
   * current surface, which may be null, to request a redraw.
   */
  override fun onBitmapLoaded(
    key: CacheBitmapKey,
    bitmap: Bitmap
  ) {
    stickerState.onBitmapLoaded(key, bitmap)
    frameAvailableListener?.onFrameAvailable(surfaceTexture)
  }

  private var renderer: VideoStickerRenderer? = null
  override val slice: VideoSlice?
    get() = mediaSource?.item

  /**
   * The frame state starts on the item before updateMediaSource runs, and pendingMediaSource is
   * assigned last, all inside one write lock.
   */
  fun setSource(mediaSource: ReleasableMediaSource<VideoSlice>) {
    lock.writeLock().withLock {
      stickerState.start(mediaSource.item)
      updateMediaSource(mediaSource)
      pendingMediaSource = mediaSource
    }
  }

  /**
   * Clearing ready first lets the next createTexture call rebuild the renderer, the texture and
   * the surface.
   */
  fun deleteTexture() {
    ready = false
    renderer?.destroy()
    renderer = null
    GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    textureId = -1
    surfaceTexture?.release()
    surfaceTexture = null
  }

  /**
   * Clears all three source references and stops the frame state; the player and GL resources stay
   * as they are.
   */
  fun clearSources() {
    lock.writeLock().withLock {
      pendingMediaSource = null
      mediaSource = null
      pendingSource = null
      stickerState.stop()
    }
  }

  /**
   * Returns early when ready. If texture creation yields an id of 0 or less, it returns with ready
   * still false, so a later call retries. The surface is created before any pending source is
   * replayed, because prepare needs it.
   */
  override fun createTexture() {
    if (ready) {
      return
    }
    if (textureId > 0) {
      GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }
    textureId = GpuUtils.createTextureID(true)
    Logger.debug("currentStickerTextureId $textureId ${Thread.currentThread()}")
    if (textureId <= 0) {
      return
    }
    createRenderer()
    BitmapLoader.getInstance().addListener(this)
    BitmapCache.getInstance().addListener(this)
    // Each new frame on the surface is forwarded to the external listener and clears
    // frameAvailablePending.
    surfaceTexture = SurfaceTexture(textureId)
    surfaceTexture?.setOnFrameAvailableListener { texture ->
      frameAvailableListener?.onFrameAvailable(texture)
      frameAvailablePending = false
    }
    pendingSource?.let {
      player.prepare(it.mediaSource as VideoTrackItem?, it.timeUs, it.needRender)
      player.sendRendererMessage(surfaceTexture)
      pendingSource = null
    }
    ready = true
  }

  private fun createRenderer() {
    renderer?.destroy()
    renderer = VideoStickerRenderer(
      proxyFrameBuffers, singleTrackOtherProxyFrameBuffers,
      watermarkRenderManager
    ).apply {
      initialize()
    }
    mediaSource?.let { renderer?.setMediaSource(it) }
  }

  private var frameAvailablePending = false
  /**
   * Returns true when the frame would be skipped anyway, since there is nothing to wait for.
   * Otherwise the renderer decides, and a missing renderer also gives true.
   */
  override fun canDraw(timeUs: Long): Boolean {
    if (shouldSkipRender(timeUs)) {
      return true
    }
    return renderer?.shouldSkipRender(surfaceTexture) ?: true
  }

  override fun onDetach() {
    super.onDetach()
    renderer?.recycle()
  }

  /**
   * The volume is 0 when muted, else 1. With a pending source the seek is always requested.
   * Otherwise a time before the slice start resets playback to the start instead of seeking.
   */
  override fun seek(timeUs: Long, closestSync: Boolean) {
    pendingMediaSource?.let {
      SliceSync.applyVolume(it.item, player, timeUs, if (muted) 0f else 1f)
      player.requestSeek(timeUs, closestSync)
      return
    }
    mediaSource?.let {
      if (timeUs >= it.item.startTimeUs) {
        SliceSync.applyVolume(it.item, player, timeUs, if (muted) 0f else 1f)
        player.requestSeek(timeUs, closestSync)
      } else {
        player.resetPlayback(it.item.startTimeUs)
      }
    }
  }

  private var drawFlag = false
  /**
   * Returns -1 when the frame is skipped or no renderer exists; otherwise it returns the
   * renderer's drawFrame result. The frame state is moved to timeUs first, so the bitmap handed
   * over matches the time.
   */
  override fun renderFrame(
    timeUs: Long,
    drawByFrameBuffer: Boolean,
    checkSkipRender: Boolean,
    lastBlendTextureId: Int
  ): Int {
    lock.readLock().withLock {
      if (checkSkipRender && shouldSkipRender(timeUs)) {
        return -1
      }
      stickerState.seekTo(timeUs)
      renderer?.setProxyEnabled(drawFlag)
      renderer?.setBitmap(stickerState.currentBitmap)
      return renderer?.drawFrame(
        surfaceTexture, textureId, drawByFrameBuffer, timeUs, true,
        lastBlendTextureId
      ) ?: -1
    }
  }

  /**
   * Because && binds tighter than ||, the pending-source check limits only the time test. Example:
   * start 2_000_000 and timeUs 1_000_000 skip when pendingMediaSource is null, and do not skip
   * when it is set.
   */
  private fun shouldSkipRender(timeUs: Long): Boolean {
    return mediaSource?.item == null || !sizeSet ||
      mediaSource?.item?.isVisibleComponent == false ||
      timeUs < (mediaSource?.item?.startTimeUs
        ?: Long.MAX_VALUE) && pendingMediaSource == null
  }

  /**
   * Captures the arguments of a deferred updateMediaSource call.
   */
  class PendingSource(
    val mediaSource: ReleasableMediaSource<VideoSlice>?,
    val timeUs: Long,
    val needRender: Boolean
  )

  private var released = false
  /**
   * A partial release drops the surface and clears ready, so createTexture can rebuild them. A
   * complete release also releases the frame state and unregisters from the bitmap loader and
   * cache.
   */
  fun release(complete: Boolean) {
    paused = false
    player.stopRendering(complete)
    surfaceTexture?.release()
    surfaceTexture = null
    ready = false
    if (complete) {
      released = true
      stickerState.release()
      BitmapLoader.getInstance().removeListener(this)
      BitmapCache.getInstance().removeListener(this)
    }
  }

  /**
   * The stored flag is passed to the renderer's setProxyEnabled on every renderFrame call.
   */
  fun setSkipRender(skipFrame: Boolean) {
    drawFlag = skipFrame
  }

  private var paused = false
  fun onPause() {
    player.pausePlayback()
  }

  /**
   * Positions the player without requesting a seek. Unlike seek, a time before the slice start is
   * ignored rather than resetting playback.
   */
  fun seekTo(timeUs: Long) {
    pendingMediaSource?.let {
      SliceSync.applyVolume(it.item, player, timeUs, if (muted) 0f else 1f)
      player.setPositionUs(timeUs)
      return
    }
    mediaSource?.let {
      if (timeUs >= it.item.startTimeUs) {
        SliceSync.applyVolume(it.item, player, timeUs, if (muted) 0f else 1f)
        player.setPositionUs(timeUs)
      }
    }
  }

  val displaySliceItem: ReleasableMediaSource<VideoSlice>?
    get() = mediaSource

  /**
   * Re-applies the current media source to the renderer.
   */
  fun refreshRenderer() {
    mediaSource?.let { renderer?.setMediaSource(it) }
  }

}
