/*
 * Renders one video track of a timeline by driving two slice players, a current one and a next
 * one, each decoding into its own SurfaceTexture, and composing their frames into one output
 * texture. updateSources and loadSource decide which slices fill the two slots, and seek and
 * renderFrame keep each player's position and volume in step with the clock. render then draws
 * either the current slice alone, optionally through a single-slice transition filter, or a blend
 * of both slots through a filter built from the SliceTransition. When the timeline moves by one
 * slice, advanceSource and rewindSource swap players, textures and texture ids between the slots
 * instead of re-creating them. A read-write lock keeps those swaps from running during a render
 * call, and initialize must run before render because it creates the textures, coordinate buffers
 * and overlay renderer that drawing uses.
 */
package com.fendevan.videoplayer.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import cache.BitmapLoader
import app.cache.CacheBitmapKey
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.media.source.ReleasableMediaSource
import app.overlay.OverlayTransitionRenderer
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.videoplayer.MediaClock
import com.fendevan.videoplayer.VideoSliceListener
import com.fendevan.videoplayer.VideoSlicePlayer
import com.fendevan.videoplayer.VolumeControlledPlayer
import app.media2.FilterFactory
import filter.ShaderFilterGroup
import media.VideoTrackItem
import render.BaseRenderer
import render.ChildRenderer
import watermark.WatermarkManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min

class VideoTrackRenderer(
    context: Context,
    watermarkRenderManager: WatermarkManager,
    singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl
) : BaseRenderer<VideoSlice>(), ChildRenderer<VideoSlice>, BitmapLoader.LoadCallback,
    MediaClock {

    private val context: Context = context
    private val watermarkManager: WatermarkManager = watermarkRenderManager
    /**
     * Shared by both WatermarkFrameRenderer instances below, so the current and next slots draw
     * through the same frame buffer manager.
     */
    private val frameBuffers: FrameBufferManagerImpl = singleTrackOtherProxyFrameBuffers
    /**
     * Stays 720x720 until setSize runs; initSurfaceTextures reads these values for the default
     * buffer size of both textures.
     */
    private var width = 720
    private var height = 720
    private var skipRender = false
    private var muted = false
    private var keepTransitions = false
    /**
     * Set by setReleased. While true, the next updateSources skips the slot swaps and re-prepares
     * both slots; updateSources clears it afterwards.
     */
    private var forceUpdate = false
    /**
     * Set by requestRefresh and cleared when the current texture gets a frame, when the current
     * slice finishes preparing, or when renderFrame runs.
     */
    private var needsRefresh = false
    /**
     * Only ever set to true, by setReleased(true). After that, updateSources returns without
     * touching the slots.
     */
    private var released = false
    /**
     * One renderer per slot. The renderers themselves are never swapped, so every slot change has
     * to re-point them with setCurrentSlice.
     */
    private val currentRenderer = WatermarkFrameRenderer(watermarkRenderManager, frameBuffers)
    private val nextRenderer = WatermarkFrameRenderer(watermarkRenderManager, frameBuffers)
    /**
     * currentSource is drawn as the primary slice, and nextSource is the slice that overlaps it
     * during a transition. loadingSource is non-null only between loadSource and clearPending, and
     * while it is set renderFrame drives only the current player.
     */
    private var currentSource: ReleasableMediaSource<VideoSlice>? = null
    private var loadingSource: ReleasableMediaSource<VideoSlice>? = null
    private var nextSource: ReleasableMediaSource<VideoSlice>? = null

    /**
     * Each texture is paired with the player that decodes into it (currentAudio or nextAudio). The
     * texture, its id and its player always move between slots together.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var nextSurfaceTexture: SurfaceTexture? = null
    private var textureId: Int = -1
    private var nextTextureId: Int = -1

    private var aspectRatio: Float = 1f

    /**
     * Key of the filter that currently exists. updateFilter rebuilds the filter only when a
     * different showType or directionType arrives, so these starting values serve only as the
     * first key to compare against.
     */
    private var showType: Short = 1000
    private var directionType: Byte = -1
    /**
     * Set by setTransition, or by updateSources from the new next slice's transition unless
     * keepTransitions is set. It selects the mix filter and the overlay path in render.
     */
    private var transition: SliceTransition? = null
    private var filter: ShaderFilterGroup? = null
    private var listener: VideoSliceListener? = null
    private var transitionFilter: OverlayTransitionRenderer? = null
    /**
     * Written at the start of each render call and read by isNotInTransition, so prepareSlice sees
     * the time of the last rendered frame.
     */
    private var currentTimeUs: Long = 0

    /**
     * Full-quad coordinates filled by initBuffers. Because they are lateinit, drawing before
     * initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var vertexCoordinateBuffer: FloatBuffer
    private lateinit var textureCoordinateBuffer: FloatBuffer

    /**
     * Creates the two texture/SurfaceTexture pairs, sized to the current width and height. Each
     * pair's frame-available callback goes to its own handler.
     */
    private fun initSurfaceTextures() {
        textureId = GpuUtils.createTextureID(true)
        surfaceTexture = SurfaceTexture(textureId).apply {
            setDefaultBufferSize(width, height)
        }
        surfaceTexture?.setOnFrameAvailableListener { texture -> onCurrentFrameAvailable(texture) }

        nextTextureId = GpuUtils.createTextureID(true)
        nextSurfaceTexture = SurfaceTexture(nextTextureId).apply {
            setDefaultBufferSize(width, height)
        }
        nextSurfaceTexture?.setOnFrameAvailableListener { texture -> onNextFrameAvailable(texture) }
    }

    /**
     * Both objects receive slice changes from updateSources and captured bitmaps from
     * onFrameCaptured. frameState's bitmaps become watermark bitmaps for slices that are not
     * video, and watermarkState's become overlay bitmaps in render.
     */
    private val frameState = VideoStickerRenderer()
    private val watermarkState = BackgroundBitmapCache(watermarkRenderManager)

    /**
     * updateSources takes the write lock and render takes the read lock, so a slot swap never
     * happens in the middle of drawing a frame.
     */
    private val lock = ReentrantReadWriteLock()

    // false only while both slices overlap and the next one is past half of its begin transition
    private fun isNotInTransition(): Boolean {
        val nextSlice = nextSource
        val currentSlice = currentSource
        // Example: the current slice runs 0–5,000,000 µs and the next starts at 4,000,000 µs with
        // a 1,000,000 µs begin transition. At 4,600,000 µs every condition holds, because 4.6 s is
        // past 4.0 + 0.5 s, so this returns false. At 4,400,000 µs it returns true.
        return currentSlice == null || nextSlice == null ||
                !(currentTimeUs > currentSlice.item.startTimeUs && currentTimeUs < currentSlice.item.endTimeUs
                        && currentTimeUs > nextSlice.item.startTimeUs && currentTimeUs < nextSlice.item.endTimeUs
                        && currentTimeUs > nextSlice.item.startTimeUs + nextSlice.item.beginTransitionDurationUs / 2)
    }

    private var volume: Float = 1.0f
    private var currentAudio = VideoSlicePlayer(false)
    private var nextAudio = VideoSlicePlayer(false)

    /**
     * A single listener serves both players, so the callbacks compare the reported slice with
     * currentSource to ignore events coming from the next slot's player.
     */
    init {
        val playerListener = object : VolumeControlledPlayer.Listener<VideoSlice> {
            override fun onStateChanged(state: Int) {}

            override fun onError(exception: Exception) {
                val sliceListener = listener
                if (null != sliceListener) {
                    sliceListener.onErrorOccurred(exception)
                    return
                }
            }

            // Only the current slot announces its surface as ready. A limited prepare reports
            // onFinished no matter which slot it came from.
            override fun onPrepareFinished(data: VideoSlice, isSizeChanged: Boolean, limited: Boolean) {
                if (currentSource?.item == data) {
                    listener?.onSurfaceReady(currentSource!!, surfaceTexture)
                    needsRefresh = false
                }

                if (limited) {
                    listener?.onFinished()
                }
            }

            override fun onPreviewFrame(slice: VideoSlice, progress: Long, duration: Long) {
                if (currentSource?.item == slice) {
                    listener?.onSliceStarted(slice, progress, duration)
                }
            }

            override fun onRecoveryAttempt() {
                listener?.onFinished()
            }

        }
        currentAudio.setListener(playerListener)
        nextAudio.setListener(playerListener)
    }

    /**
     * The first texture is the filter's main input and the second is passed through setTextureId;
     * mix sets the filter's progress. Returns the filter's output texture, or -1 when no filter
     * has been built yet.
     */
    private fun drawFilter(drawByFrameBuffer: Boolean, currentTextureId: Int, filterSourceTexture2: Int, mix: Float): Int {
        filter?.setDrawByFrameBuffer(drawByFrameBuffer)
        filter?.setProgress(mix)
        filter?.setTextureId(filterSourceTexture2)
        filter?.onDraw(currentTextureId, vertexCoordinateBuffer, textureCoordinateBuffer)
        return filter?.getDrawTextureId() ?: -1
    }

    /**
     * Draws each slot's frame through its own renderer and blends the two with the mix filter at
     * progress mix. Slices that are not video first get their watermark bitmap from frameState.
     */
    private fun renderMix(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        currentVideoSlice: VideoSlice?,
        mix: Float
    ): Int {
        if (currentVideoSlice == null || currentVideoSlice.isVideo) {
            // no-op
        } else {
            currentRenderer.setWatermarkBitmap(frameState.currentBitmap)
        }
        val textureId1 = currentRenderer.drawFrame(surfaceTexture, textureId, true, timeUs)

        // nextSource is non-null whenever this runs, because computeTransitionProgress reports a
        // mix only when a next slice exists.
        if (nextSource?.item == null || nextSource!!.item.isVideo) {
            // no-op
        } else {
            nextRenderer.setWatermarkBitmap(frameState.nextBitmap)
        }
        val nexTextureId = nextRenderer.drawFrame(nextSurfaceTexture, nextTextureId, true, timeUs)

        return drawFilter(drawByFrameBuffer, textureId1, nexTextureId, mix)
    }

    /**
     * The overlay mask's isRightInFront flag picks which slot's frame goes through the overlay
     * renderer. The other slot's frame becomes the mix filter's main input, with the overlay
     * output as its second texture.
     */
    private fun renderMixWithOverlay(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        currentVideoSlice: VideoSlice?,
        mix: Float
    ): Int {
        if (currentVideoSlice == null || currentVideoSlice.isVideo) {
        } else {
            currentRenderer.setWatermarkBitmap(frameState.currentBitmap)
        }
        val textureId1 = currentRenderer.drawFrame(surfaceTexture, textureId, true, timeUs)

        if (nextSource?.item == null || nextSource!!.item.isVideo) {
        } else {
            nextRenderer.setWatermarkBitmap(frameState.nextBitmap)
        }
        val nexTextureId = nextRenderer.drawFrame(nextSurfaceTexture, nextTextureId, true, timeUs)

        // Stays -1 if no overlay renderer exists yet, which is the case before initialize.
        var overlayTextureId = -1
        val overlayMask = transition?.overlayMask
        val rightInFront = overlayMask != null && overlayMask.isRightInFront
        transitionFilter?.setTransition(transition)
        transitionFilter?.let {
            val iTextureId = if (rightInFront) nexTextureId else textureId1
            val startTime = nextSource?.item?.startTimeUs ?: 0L
            // The time passed here is relative to the next slice's start. Example: the next slice
            // starts at 4,000,000 µs and timeUs is 4,250,000, so the renderer receives 250,000.
            overlayTextureId = it.render(
                iTextureId,
                timeUs - startTime,
                vertexCoordinateBuffer,
                textureCoordinateBuffer
            )
        }

        val finalTextureId = if (rightInFront) textureId1 else nexTextureId
        return drawFilter(drawByFrameBuffer, finalTextureId, overlayTextureId, mix)
    }

    /**
     * Draws the current slot alone. FilterFactory derives single-slice transition parameters from
     * the current slice, the next slice's transition and the time, and its callback forwards a
     * filter type and progress to the current renderer.
     */
    private fun renderNotMix(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        currentVideoSlice: VideoSlice?
    ): Int {
        if (currentVideoSlice == null || currentVideoSlice.isVideo) {
            // no-op
        } else {
            currentRenderer.setWatermarkBitmap(frameState.currentBitmap)
        }

        val singleTransitionFilterParam = FilterFactory.getSingleTransitionFilterParam(
            currentVideoSlice,
            nextSource?.item?.transition,
            timeUs
        ) { type: Short, progress ->
            currentRenderer.setFilterParam(type, progress)
        }

        if (singleTransitionFilterParam.isTransitionInProgress) {
            // Builds a single-slice filter keyed by the computed show and direction types. Like
            // the mix path, it is rebuilt only when that key changes.
            updateFilter(
                singleTransitionFilterParam.singleFilterTransitionShowType,
                singleTransitionFilterParam.singleFilterTransitionDirectionType,
                true
            )
            // Passes true regardless of the caller's flag, because the returned texture id is used
            // as the filter's input. Without a transition, the caller's drawByFrameBuffer goes
            // straight to drawFrame below.
            val textureId1 = currentRenderer.drawFrame(surfaceTexture, textureId, true, timeUs)
            return drawFilter(drawByFrameBuffer, textureId1, -1, singleTransitionFilterParam.singleFilterTransitionProgress)
        } else {
            return currentRenderer.drawFrame(surfaceTexture, textureId, drawByFrameBuffer, timeUs)
        }
    }

    private var positionUs = -1L

    /**
     * Sets the current player's volume. A slice without audio, or a muted slice, gets 0. Otherwise
     * fade-in takes precedence, then fade-out, then (only when updateNext is true) a ramp down
     * across the end transition. Every ramp is clamped to the range 0..base.
     */
    private fun updateAudioVolume(timeUs: Long, currentSlice: VideoSlice?, updateNext: Boolean) {
        if (currentSlice == null) return
        currentSlice.calKeyframeParamsDecode(timeUs)
        val base = if (currentSlice.audioAvailable() && !currentSlice.isMuted) currentSlice.volume else 0f
        if (base == 0f) {
            applyVolume(currentAudio, base)
            return
        }
        val fadeIn = currentSlice.getFadeInDurationUs()
        val fadeOut = currentSlice.getFadeOutDurationUs()
        when {
            fadeIn > 0 && timeUs < currentSlice.startTimeUs + fadeIn -> {
                // Example: the slice starts at 0 with a 1,000,000 µs fade-in and base 0.8. At
                // 250,000 µs the volume is 0.25 × 0.8 = 0.2.
                applyVolume(currentAudio, min(base, max((timeUs - currentSlice.startTimeUs) * 1f / fadeIn * base, 0.0f)))
            }
            fadeOut > 0 && timeUs > currentSlice.endTimeUs - fadeOut -> {
                applyVolume(currentAudio, min(base, max((currentSlice.endTimeUs - timeUs) * 1f / fadeOut * base, 0.0f)))
            }
            updateNext && timeUs > currentSlice.endTimeUs - currentSlice.endTransitionDurationUs -> {
                // Example: the slice ends at 5,000,000 µs with a 1,000,000 µs end transition. At
                // 4,500,000 µs the volume is 0.5 × base.
                applyVolume(currentAudio, min(base, max((currentSlice.endTimeUs - timeUs) * 1f / currentSlice.endTransitionDurationUs * base, 0.0f)))
            }
            else -> {
                applyVolume(currentAudio, base)
            }
        }
    }

    /**
     * Sets the next player's volume. Fade-in takes precedence; inside the slice, the volume ramps
     * up across the begin transition, and min caps it at base once the transition is over. If the
     * begin transition is 0 inside the slice, the volume is left unchanged.
     */
    private fun updateNextVolume(timeUs: Long, currentSlice: VideoSlice) {
        currentSlice.calKeyframeParamsDecode(timeUs)
        val base = if (currentSlice.audioAvailable() && !currentSlice.isMuted) currentSlice.volume else 0f
        if (base == 0f) {
            applyVolume(nextAudio, base)
            return
        }
        when {
            currentSlice.getFadeInDurationUs() > 0 && timeUs < currentSlice.startTimeUs + currentSlice.getFadeInDurationUs() -> {
                applyVolume(nextAudio, min(base, max((timeUs - currentSlice.startTimeUs) * 1f / currentSlice.getFadeInDurationUs() * base, 0.0f)))
            }
            timeUs > currentSlice.startTimeUs && timeUs < currentSlice.endTimeUs -> {
                if (currentSlice.beginTransitionDurationUs > 0) {
                    // Example: the next slice starts at 4,000,000 µs with a 1,000,000 µs begin
                    // transition. At 4,500,000 µs the volume is 0.5 × base.
                    applyVolume(nextAudio, min(base, max((timeUs - currentSlice.startTimeUs) * 1f / currentSlice.beginTransitionDurationUs * base, 0.0f)))
                }
            }
            else -> {
                applyVolume(nextAudio, base)
            }
        }
    }

    /**
     * The muted flag overrides every computed level, so setMuted takes effect on the next volume
     * update for either player.
     */
    private fun applyVolume(audio: VideoSlicePlayer, volume1: Float) {
        val finalVolume = if (muted) 0.0f else volume1
        audio.setVolume(finalVolume)
    }

    /**
     * Destroys the old filter before creating the new one. The new filter is initialised and sized
     * to the current output before the key is stored.
     */
    private fun updateFilter(showType: Short, directionType: Byte, isSingleFilter: Boolean) {
        if (this.showType != showType || this.directionType != directionType) {
            filter?.destroy()
            filter = if (isSingleFilter) {
                FilterFactory.createSingleFilter(showType)
            } else {
                FilterFactory.createMixFilter(showType, directionType)
            }
            filter?.ifNeedInit()
            filter?.onOutputSizeChanged(width, height)
            this.showType = showType
            this.directionType = directionType
        }
    }

    /**
     * Reached when the new next slice is the old current slice. The old current slot's player and
     * texture move to the next slot with their prepared state kept. The old next slot's player and
     * texture are re-prepared for the new current slice.
     */
    private fun advanceSource(currentMediaSource: ReleasableMediaSource<VideoSlice>, resetPosition: Boolean) {
        val sourceAudio = nextAudio
        val sourceTexture = nextSurfaceTexture
        val sourceTextureId = nextTextureId
        nextSource = currentSource
        nextAudio = currentAudio
        nextSurfaceTexture = surfaceTexture
        nextTextureId = textureId
        nextSource?.let { nextRenderer.setCurrentSlice(it.item) }
        currentAudio = sourceAudio
        surfaceTexture = sourceTexture
        textureId = sourceTextureId
        currentSource = currentMediaSource
        setupSource(currentMediaSource, sourceTexture, sourceAudio, resetPosition)
        currentRenderer.setCurrentSlice(currentMediaSource.item)
        listener?.onFinished()
    }

    /**
     * Reached when the new current slice is the old next slice. The already-prepared next player
     * and texture become current. The old current pair is re-prepared for the new next slice if
     * one is given, and onFinished is reported only when resetPosition is set.
     */
    private fun rewindSource(nextMediaSource: ReleasableMediaSource<VideoSlice>?, resetPosition: Boolean) {
        val sourceAudio = currentAudio
        val sourceTexture = surfaceTexture
        val sourceTextureId = textureId
        currentSource = nextSource
        currentAudio = nextAudio
        surfaceTexture = nextSurfaceTexture
        textureId = nextTextureId
        currentSource?.let { currentRenderer.setCurrentSlice(it.item) }
        nextAudio = sourceAudio
        nextSurfaceTexture = sourceTexture
        nextTextureId = sourceTextureId
        nextSource = nextMediaSource
        if (nextMediaSource != null) {
            setupSource(nextMediaSource, sourceTexture, sourceAudio)
            nextRenderer.setCurrentSlice(nextMediaSource.item)
        }
        if (resetPosition) {
            listener?.onFinished()
        }
    }

    /**
     * Reports a mix only when a next slice exists, it starts after both the current slice's start
     * and timeUs, and the transition needs mixing. It also rebuilds the mix filter as a side
     * effect.
     */
    private fun computeTransitionProgress(timeUs: Long): Pair<Boolean, Float> {
        val nextSlice = nextSource?.item ?: return false to 0f
        if (nextSlice.startTimeUs >= timeUs) return false to 0f
        if (nextSlice.startTimeUs <= (currentSource?.item?.startTimeUs ?: 0L)) return false to 0f
        val t = transition ?: return false to 0f
        return if (t.isNeedMix) {
            updateFilter(t.showType, t.directionType, false)
            // Progress is how far timeUs lies through the overlap, clamped to 0..1. Example: the
            // next slice starts at 4,000,000 µs and the current one ends at 5,000,000 µs; at
            // 4,250,000 µs the progress is 0.25.
            val progress = max(0f, min(1f, (timeUs - nextSlice.startTimeUs).toFloat() / (currentSource!!.item.endTimeUs - nextSlice.startTimeUs).toFloat()))
            true to progress
        } else {
            false to 0f
        }
    }

    private fun initBuffers() {
        // Four bytes per float in a direct, native-order buffer. position(0) rewinds after the put
        // so that readers start at the first coordinate.
        vertexCoordinateBuffer = ByteBuffer.allocateDirect(FilterChain.CUBE.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        vertexCoordinateBuffer.put(FilterChain.CUBE).position(0)

        textureCoordinateBuffer = ByteBuffer.allocateDirect(EditorTextureUtil.TEXTURE_NO_ROTATION.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        textureCoordinateBuffer.put(EditorTextureUtil.TEXTURE_NO_ROTATION).position(0)
    }

    override fun releaseAudio() {
        currentAudio.release()
        nextAudio.release()
    }

    override fun requestRefresh() {
        needsRefresh = true
    }

    /**
     * Does nothing without a current source. The volume comes from loadingSource while loading,
     * and the next player is positioned only when timeUs falls inside the next slice's range.
     */
    fun seek(timeUs: Long) {
        if (currentSource == null) return
        positionUs = timeUs
        frameState.onTimeChanged(timeUs)
        updateAudioVolume(timeUs, loadingSource?.item ?: currentSource?.item, false)
        currentAudio.setPositionUs(timeUs)
        val next = nextSource?.item
        if (next != null) {
            if (timeUs >= next.startTimeUs && timeUs <= next.endTimeUs) {
                updateNextVolume(timeUs, next)
                nextAudio.setPositionUs(timeUs)
            }
            val overlayMask = nextSource?.item?.transition
            // For showType 1102 with an overlay mask, overlay frames are prefetched at the offset
            // from the next slice's start, clamped to 0 before that start.
            if (overlayMask != null && overlayMask.showType.toInt() == 1102) {
                if (overlayMask.overlayMask != null) {
                    transitionFilter?.setTransition(overlayMask)
                    transitionFilter?.prefetchOverlayFrames(overlayMask, max(0L, timeUs - next.startTimeUs))
                }
            }
        }
    }

    fun refreshCurrentSource() {
        currentSource?.let { currentRenderer.setCurrentSlice(it.item) }
    }

    /**
     * Stops both players from rendering and forces the next updateSources to re-prepare the slots.
     * Only true also releases the bitmap caches and unregisters from BitmapLoader; passing false
     * does not clear the released flag.
     */
    override fun setReleased(released: Boolean) {
        currentAudio.stopRendering(released)
        nextAudio.stopRendering(released)
        forceUpdate = true
        if (released) {
            this.released = released
            frameState.release()
            watermarkState.reset()
            BitmapLoader.getInstance().removeListener(this)
        }
    }

    override fun setSkipRender(skipRender: Boolean) {
        this.skipRender = skipRender
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // A height of 0 makes this float division give Infinity or NaN rather than throw.
        this.aspectRatio = width.toFloat() / height
        currentRenderer.setSize(width, height)
        nextRenderer.setSize(width, height)
        surfaceTexture?.setDefaultBufferSize(width, height)
        nextSurfaceTexture?.setDefaultBufferSize(width, height)
        filter?.onOutputSizeChanged(width, height)
        frameState.setSize(width, height)
        watermarkState.setSize(width, height)
        transitionFilter?.setOutputSize(width, height)
    }

    /**
     * During the second half of an overlapping transition, the slice goes to the next renderer; at
     * all other times it goes to the current renderer.
     */
    fun prepareSlice(mediaSource: ReleasableMediaSource<VideoSlice>) {
        if (isNotInTransition()) {
            currentRenderer.setCurrentSlice(mediaSource.item)
        } else {
            nextRenderer.setCurrentSlice(mediaSource.item)
        }
    }

    fun setKeepTransitions(keepTransitions: Boolean) {
        this.keepTransitions = keepTransitions
    }

    fun setListener(listener: VideoSliceListener) {
        this.listener = listener
    }

    fun setTransition(transition: SliceTransition?) {
        this.transition = transition
    }

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    /**
     * Like setBlend below, this configures only the current slot's renderer.
     */
    fun setTimeRange(startUs: Long, endUs: Long) {
        currentRenderer.setSliceRange(startUs, endUs)
    }

    fun setBlend(blend: Byte) {
        currentRenderer.setFilterType(blend)
    }

    override fun getBlend(): Byte {
        return currentSource?.item?.blend ?: 0.toByte()
    }

    override fun getBlendColor(): Int {
        return currentSource?.item?.blendColor ?: 0
    }

    /**
     * BitmapLoader callback, registered in initialize. Both caches may hold a bitmap for the key,
     * so both are updated before a redraw is requested.
     */
    override fun onFrameCaptured(key: CacheBitmapKey, bitmap: Bitmap) {
        frameState.updateBitmap(key, bitmap)
        watermarkState.updateBitmap(key, bitmap)
        listener?.onFinished()
    }

    /**
     * Ends the loading mode that loadSource started, so renderFrame drives both slots again.
     */
    fun clearPending() {
        loadingSource = null
        frameState.stop()
    }

    override fun destroy() {
        currentRenderer.disable()
        nextRenderer.disable()
        filter?.destroy()
    }

    override fun pauseAudio() {
        currentAudio.pause()
        nextAudio.pause()
    }

    override fun resumeAudio() {
        currentAudio.resume()
        nextAudio.resume()
    }

    /**
     * Does nothing when both sources are unchanged and no update is forced. Example: going from
     * (A,B) to (B,C) uses rewindSource, and going from (B,C) to (A,B) uses advanceSource. Any
     * other change, or a forced update, prepares both slots from scratch.
     */
    fun updateSources(
        currentMediaSource: ReleasableMediaSource<VideoSlice>,
        nextTrackMediaSource: ReleasableMediaSource<VideoSlice>? = null,
        startUs: Long = -1L,
        resetPosition: Boolean = false
    ) {
        lock.writeLock().withLock {
            if (released) return
            if (currentSource != currentMediaSource || nextSource != nextTrackMediaSource || forceUpdate) {
                frameState.setSlices(currentMediaSource.item, nextTrackMediaSource?.item)
                watermarkState.setSlices(currentMediaSource.item, nextTrackMediaSource?.item)
                if (!keepTransitions) {
                    // By default the transition follows the new next slice. keepTransitions keeps
                    // whatever setTransition last supplied.
                    transition = nextTrackMediaSource?.item?.transition
                }
                if (!forceUpdate && nextSource == currentMediaSource && nextTrackMediaSource != null) {
                    rewindSource(nextTrackMediaSource, resetPosition)
                } else if (!forceUpdate && nextTrackMediaSource != null && currentSource == nextTrackMediaSource) {
                    advanceSource(currentMediaSource, resetPosition)
                } else {
                    setupSource(currentMediaSource, surfaceTexture, currentAudio, resetPosition, startUs)
                    if (nextTrackMediaSource != null) {
                        setupSource(nextTrackMediaSource, nextSurfaceTexture, nextAudio)
                        nextRenderer.setCurrentSlice(nextTrackMediaSource.item)
                    }
                    currentSource = currentMediaSource
                    nextSource = nextTrackMediaSource
                    currentRenderer.setCurrentSlice(currentMediaSource.item)
                }
                forceUpdate = false
            }
        }
    }

    override fun getUUID(): String? {
        return currentSource?.item?.uuid
    }

    override fun getPositionUs(): Long {
        return positionUs
    }

    override fun getCurrentSlice(): VideoSlice? {
        return currentSource?.item
    }

    /**
     * Returns -1 while the current player is not ready; otherwise it returns the output texture
     * id. Overlay bitmaps and currentTimeUs are updated before any drawing so that the draw path
     * and isNotInTransition use this frame's values.
     */
    override fun render(timeUs: Long, drawByFrameBuffer: Boolean, checkSkipRender: Boolean, lastBlendTextureId: Int): Int {
        return lock.readLock().withLock {
            if (!currentAudio.isReady()) return -1
            watermarkState.onTimeChanged(timeUs)
            currentRenderer.setOverlayBitmap(watermarkState.currentBitmap)
            nextRenderer.setOverlayBitmap(watermarkState.nextBitmap)
            currentTimeUs = timeUs
            currentRenderer.beginFrame()
            val pair = computeTransitionProgress(timeUs)
            val needMix = pair.first
            val mix = pair.second
            val currentVideoSlice = currentSource?.item
            if (!needMix) {
                return renderNotMix(timeUs, drawByFrameBuffer, currentVideoSlice)
            }
            // overlay mask transitions are drawn through the overlay renderer first
            if (transition?.showType?.toInt() == 1102 && transition?.overlayMask != null) {
                return renderMixWithOverlay(timeUs, drawByFrameBuffer, currentVideoSlice, mix)
            }
            // As the last expression of the lambda, this result is what withLock returns.
            renderMix(timeUs, drawByFrameBuffer, currentVideoSlice, mix)
        }
    }

    /**
     * Casts the source to VideoTrackItem, so any other ReleasableMediaSource throws
     * ClassCastException. The decoder output goes to the given texture, and the playback speed
     * comes from the slice.
     */
    private fun setupSource(mediaSource: ReleasableMediaSource<VideoSlice>, surfaceTexture: SurfaceTexture?,
                            audio: VideoSlicePlayer, resetPosition: Boolean = false, startUs: Long = -100000L) {
        audio.prepare(mediaSource as VideoTrackItem, startUs, resetPosition)
        audio.setSurfaceTexture(surfaceTexture)
        audio.setPlaybackSpeed(mediaSource.item.speed)
    }

    /**
     * Reacts only when the texture that produced the frame is the one currently held in the
     * current slot; a slot swap can move a texture there.
     */
    private fun onCurrentFrameAvailable(surface: SurfaceTexture) {
        if (surfaceTexture == surface) {
            listener?.onFinished()
            needsRefresh = false
        }
    }

    /**
     * Performs the same check against the current slot's texture as onCurrentFrameAvailable, so
     * frames count only from whichever texture occupies the current slot.
     */
    private fun onNextFrameAvailable(surface: SurfaceTexture) {
        if (surfaceTexture == surface) {
            listener?.onFinished()
            needsRefresh = false
        }
    }

    /**
     * Puts a single source into the current slot and clears the next slot. loadingSource switches
     * renderFrame into loading mode until clearPending runs.
     */
    fun loadSource(mediaSource: ReleasableMediaSource<VideoSlice>) {
        frameState.setCurrentSlice(mediaSource.item)
        setupSource(mediaSource, surfaceTexture, currentAudio)
        currentRenderer.setCurrentSlice(mediaSource.item)
        loadingSource = mediaSource
        currentSource = mediaSource
        nextSource = null
        nextAudio.resume()
    }

    /**
     * In loading mode, only the current player is adjusted and seeked. Otherwise the current
     * player ramps across its end transition, and the next player either follows the clock or
     * waits at its own start time until the clock reaches it.
     */
    override fun renderFrame(timeUs: Long, forced: Boolean) {
        if (loadingSource != null) {
            updateAudioVolume(timeUs, loadingSource?.item, false)
            currentAudio.requestSeek(timeUs, forced)
            return
        }
        val currentSlice = currentSource ?: return
        needsRefresh = false
        updateAudioVolume(timeUs, currentSlice.item, true)
        currentAudio.requestSeek(timeUs, forced)
        val nextTrack = nextSource?.item
        if (nextTrack != null) {
            if (timeUs >= nextTrack.startTimeUs) {
                updateNextVolume(timeUs, nextTrack)
                nextAudio.requestSeek(timeUs, forced)
            } else {
                nextAudio.seek(nextTrack.startTimeUs)
            }
        }
        val overlayMask = nextSource?.item?.transition
        if (overlayMask != null && overlayMask.showType.toInt() == 1102) {
            if (overlayMask.overlayMask != null) {
                transitionFilter?.setTransition(overlayMask)
                // nextTrack is non-null here because a transition was read from nextSource just
                // above. The offset is clamped to 0 before the next slice starts.
                transitionFilter?.prefetchOverlayFrames(overlayMask, max(0L, timeUs - nextTrack!!.startTimeUs))
            }
        }
    }

    /**
     * Order matters: the textures and buffers have to exist before the renderers are enabled and
     * before render runs. The BitmapLoader listener added here is removed again by
     * setReleased(true).
     */
    override fun initialize() {
        initSurfaceTextures()
        initBuffers()
        transitionFilter = OverlayTransitionRenderer().apply {
            init()
            setFileMode(false)
        }
        currentRenderer.setWatermarkBitmap(frameState.currentBitmap)
        currentRenderer.setOverlayBitmap(frameState.currentBitmap)
        currentRenderer.enable()

        nextRenderer.setWatermarkBitmap(frameState.nextBitmap)
        nextRenderer.setOverlayBitmap(frameState.nextBitmap)
        nextRenderer.enable()
        BitmapLoader.getInstance().addListener(this)
    }
}
