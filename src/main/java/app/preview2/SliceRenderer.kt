/*
 * Previews a sequence of video slices with two decoding players, each tied to its own
 * SurfaceTexture: a "current" pair for the outgoing slice and a "next" pair for the incoming one.
 * Both can decode at the same time across a transition. updateSources installs or rotates these
 * pairs under a write lock. render, under a read lock, advances the bitmap timelines, decides
 * whether and how much to mix the two tracks, and sends the frames through the active FilterGroup2
 * or the TransitionOverlayRenderer. seekTo and updatePosition move both players and set per-slice
 * volume with fade ramps. init must run with a GL context current before render, because it
 * creates the textures and coordinate buffers that every draw path uses.
 */
package app.preview2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import app.bitmapcache.CacheBitmapKey
import app.bitmapcache.ImageLoader
import app.filter.FilterGroup2
import app.filter2.TransitionOverlayRenderer
import app.video.buffers.FrameBufferFilter
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import app.video.media.SliceSource
import app.video.slice.SliceVideoSource
import app.video.source.BasePlayer2
import app.video.source.EditorComponentHolder
import app.video.source.EditorRenderer
import app.video.watermark.WatermarkFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.core.util.TransitionUtils
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videoplayer.MediaClock
import com.fendevan.videoplayer.MediaPlayer2
import com.fendevan.videoplayer.VideoSliceListener
import com.fendevan.videoplayer.VideoSliceRenderers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the preview's MediaClock, and its positionUs reports the last seek time. Both frame
 * renderers share the watermark filter and ping-pong frame buffers passed in, so within one render
 * call they draw one after the other into the same resources.
 */
class SliceRenderer(
    private val context: Context,
    private val watermarkRenderManager: WatermarkFilter,
    private val singleTrackOtherProxyFrameBuffers: PingPongFrameBuffers,
) : BasePlayer2(), EditorRenderer<SliceVideoSource>, ImageLoader.Callback, MediaClock {
    /**
     * Starting size used by createTextures for the SurfaceTexture buffers. setSurfaceSize returns
     * early when the size is unchanged, so a call with 720x720 does nothing.
     */
    private var outputWidth = 720
    private var outputHeight = 720

    /**
     * Draws the slice bound to the current player. nextTrackRenderer draws the incoming slice.
     * swaps move players and textures between roles, and then rebind these renderers with
     * setSlice.
     */
    private val currentTrackRenderer = PreviewFrameRenderer(watermarkRenderManager, singleTrackOtherProxyFrameBuffers)
    private val nextTrackRenderer = PreviewFrameRenderer(watermarkRenderManager, singleTrackOtherProxyFrameBuffers)

    /**
     * -1 until createTextures runs in init. flush deletes the GL texture by this id.
     */
    private var currentTextureId = -1
    private var currentTexture: SurfaceTexture? = null

    private var nextTextureId = -1
    private var nextTexture: SurfaceTexture? = null

    /**
     * Rebuilt by applyFilterType only when the (showType, directionType) pair differs from the
     * stored one. The initial pair of 1000 and -1 means the first request with any other pair
     * creates a filter.
     */
    private var activeFilter: FilterGroup2? = null
    private var filterRenderer: TransitionOverlayRenderer? = null
    private var aspectRatio = 1.0f
    private var showType: Short = 1000
    private var directionType: Byte = -1

    /**
     * Supplies the current and next bitmaps for non-video slices. watermarkHelper supplies the
     * overlay bitmaps. render seeks both to the frame time before drawing.
     */
    private val sliceTimeline = VideoSliceRenderer()
    private val watermarkHelper = SliceBitmapCache(watermarkRenderManager)

    private var currentSource: SliceSource<VideoSlice>? = null

    /**
     * updateSources holds the write lock while it rewires players, textures and sources. render
     * holds the read lock, so a frame is never drawn from a half-swapped pair.
     */
    private val renderLock = ReentrantReadWriteLock()
    /**
     * Declared var because swapPrimary and swapSecondary exchange the players together with their
     * textures and texture ids.
     */
    private var currentPlayer = VideoSliceRenderers(false)
    private var nextPlayer = VideoSliceRenderers(false)
    /**
     * Stays -1 until the first seekTo that finds a current source. It is returned as positionUs.
     */
    private var lastSeekTimeUs = -1L

    init {
        // Both players report to the same listener; only events of the current slice are forwarded.
        val playerListener = object : MediaPlayer2.Listener<VideoSlice> {
            // Any player's request for a redraw is passed straight to the host as onReady.
            override fun onRenderRequest() {
                listener?.onReady()
            }

            override fun onStateChanged(state: Int) {}

            override fun onError(e: Exception, data: VideoSlice?) {
                listener?.onError(e, data)
            }

            // The host gets the source and texture only when the prepared slice is the current
            // one. needRender triggers a redraw for either player.
            override fun onPrepared(data: VideoSlice, success: Boolean, needRender: Boolean) {
                if (currentSource?.slice == data) {
                    listener?.onSourcePrepared(currentSource!!, currentTexture)
                    frameAvailable = false
                }
                if (needRender) {
                    listener?.onReady()
                }
            }

            // Progress from the next player is dropped, so only the current slice drives the
            // host's reported time.
            override fun onProgress(data: VideoSlice, timeUs: Long, previewTimeUs: Long) {
                if (currentSource?.slice == data) {
                    listener?.onProgress(data, timeUs, previewTimeUs)
                }
            }
        }
        // One listener serves both players. Because the players swap roles, the currentSource
        // comparisons above decide which events count.
        currentPlayer.setListener(playerListener)
        nextPlayer.setListener(playerListener)
    }

    private var nextSource: SliceSource<VideoSlice>? = null

    private var volume = 1f
    private var positionTimeUs = 0L

    /**
     * Set by preload and cleared by cancelPreload. While it is set, updatePosition moves only the
     * current player, and volume is computed from this slice.
     */
    private var pendingSource: SliceSource<VideoSlice>? = null

    /**
     * Set by requestRender. Cleared when a frame arrives, when the current slice is prepared, and
     * at the start of each updatePosition that has a source.
     */
    private var frameAvailable = false
    private var capturing = false
    private var muteMainTracks = false
    private var keepTransition = false

    /**
     * Set by release so that the next updateSources re-prepares both players instead of reusing
     * one through a swap.
     */
    private var sourcesChanged = false

    private var sliceTransition: SliceTransition? = null

    private var listener: VideoSliceListener? = null

    /**
     * Each frame listener stays bound to the role its texture had at creation. Once a swap moves
     * that texture to the other role, the identity checks in onCurrentFrameAvailable and
     * onNextFrameAvailable drop its frames.
     */
    private fun createTextures() {
        currentTextureId = GpuUtils.createTextureID(true)
        currentTexture = SurfaceTexture(currentTextureId).also { st ->
            st.setDefaultBufferSize(outputWidth, outputHeight)
        }
        currentTexture?.setOnFrameAvailableListener { st -> onCurrentFrameAvailable(st) }
        currentPlayer.setSurfaceTexture(currentTexture)

        nextTextureId = GpuUtils.createTextureID(true)
        nextTexture = SurfaceTexture(nextTextureId).also { st ->
            st.setDefaultBufferSize(outputWidth, outputHeight)
        }
        nextTexture?.setOnFrameAvailableListener { st -> onNextFrameAvailable(st) }
        nextPlayer.setSurfaceTexture(nextTexture)
    }

    /**
     * Returns true unless positionTimeUs lies strictly inside both slices and past the midpoint of
     * the next slice's begin transition. For example, with next start 10_000_000, begin transition
     * 1_000_000 and mid 10_500_000, a position of 10_600_000 inside both slices gives false. In
     * that case prepareSource binds to the next renderer.
     */
    private fun isPrimaryActive(): Boolean {
        val currentSource = currentSource ?: return true
        val nextSource = nextSource ?: return true
        if (positionTimeUs > currentSource.slice.startTimeUs
            && positionTimeUs < currentSource.slice.endTimeUs ) {
            if (positionTimeUs > nextSource.slice.startTimeUs
                && positionTimeUs < nextSource.slice.endTimeUs) {
                val mid = nextSource.slice.startTimeUs + nextSource.slice.beginTransitionDurationUs / 2
                return positionTimeUs <= mid
            }

        }

        return true
    }

    /**
     * Draws currentTextureId through the active filter at blend fraction mix, handing the second
     * texture id to the filter through setDirectionType. It returns the filter's output texture,
     * or -1 when no filter exists. drawByFrameBuffer is passed as the filter's final-output flag.
     */
    private fun drawWithFilter(
        drawByFrameBuffer: Boolean,
        currentTextureId: Int,
        filterSourceTexture2: Int,
        mix: Float
    ): Int {
        activeFilter?.setFinalOutputEnabled(drawByFrameBuffer)
        activeFilter?.setMixturePercent(mix)
        activeFilter?.setDirectionType(filterSourceTexture2)
        activeFilter?.onDraw(
            currentTextureId, vertexCoordinateBuffer, textureCoordinateBuffer
        )
        return activeFilter?.outputTexture ?: -1
    }

    /**
     * Both tracks are drawn into frame buffers first, then combined by the filter at the mix
     * fraction from computeMixState. Only non-video slices get a still bitmap from sliceTimeline.
     */
    private fun drawSingleTrack(
        currentTimeUs: Long, drawByFrameBuffer: Boolean, currentSlice: VideoSlice?, mix: Float
    ): Int {
        if (currentSlice != null && !currentSlice.isVideo) {
            currentTrackRenderer.setWatermarkBitmap(sliceTimeline.currentBitmap)
        }
        val currentTextureId = currentTrackRenderer.drawFrame(
            currentTexture, this.currentTextureId, true, currentTimeUs
        )
        if (nextSource != null && nextSource?.slice?.isVideo == false) {
            nextTrackRenderer.setWatermarkBitmap(sliceTimeline.nextBitmap)
        }
        val nextTextureId = nextTrackRenderer.drawFrame(
            nextTexture, this.nextTextureId, true, currentTimeUs
        )
        return drawWithFilter(drawByFrameBuffer, currentTextureId, nextTextureId, mix)
    }

    /**
     * isRightInFront decides which track passes through the overlay renderer. If true, the next
     * track is masked and the current track stays the base. Otherwise the current track is masked
     * and the next track becomes the base. The overlay time is measured from the next slice's
     * start: at 10_300_000 with the next slice starting at 10_000_000, the overlay receives
     * 300_000.
     */
    private fun drawWithTransition(
        currentTimeUs: Long,
        drawByFrameBuffer: Boolean,
        currentSlice: VideoSlice?,
        mix: Float
    ): Int {
        if (currentSlice != null && !currentSlice.isVideo) {
            currentTrackRenderer.setWatermarkBitmap(
                sliceTimeline.currentBitmap
            )
        }
        var currentTextureId = currentTrackRenderer.drawFrame(
            currentTexture, this.currentTextureId, true, currentTimeUs
        )
        if (nextSource != null && nextSource?.slice?.isVideo == false) {
            nextTrackRenderer.setWatermarkBitmap(sliceTimeline.nextBitmap)
        }
        val nextTextureId = nextTrackRenderer.drawFrame(
            nextTexture, this.nextTextureId, true, currentTimeUs
        )
        // Remains -1 when filterRenderer is null, and is then passed to the filter as the second
        // texture.
        var filterTexture = -1
        if (sliceTransition?.overlayMask?.isRightInFront == true) {
            filterRenderer?.setTransition(sliceTransition)
            filterRenderer?.let { render ->
                val relativeTimeUs = currentTimeUs - (nextSource?.slice?.startTimeUs ?: 0L)
                filterTexture = render.renderFrame(
                    nextTextureId, relativeTimeUs, vertexCoordinateBuffer, textureCoordinateBuffer
                )
            }
        } else {
            filterRenderer?.setTransition(sliceTransition)
            filterRenderer?.let { render ->
                val relativeTimeUs = currentTimeUs - (nextSource?.slice?.startTimeUs ?: 0L)
                filterTexture = render.renderFrame(
                    currentTextureId, relativeTimeUs, vertexCoordinateBuffer, textureCoordinateBuffer
                )
            }
            currentTextureId = nextTextureId
        }
        return drawWithFilter(drawByFrameBuffer, currentTextureId, filterTexture, mix)
    }

    /**
     * Used when computeMixState reports no mix. TransitionUtils builds a single-track transition
     * state for the current slice and the next slice's transition, and pushes magnitude and
     * progress into the current renderer. While that state is active, the current frame goes
     * through a single-filter effect at the state's progress. Otherwise the frame is returned
     * directly, and drawByFrameBuffer is honoured only on that direct path.
     */
    private fun drawFallback(
        currentTimeUs: Long, drawByFrameBuffer: Boolean, currentSlice: VideoSlice?
    ): Int {
        if (currentSlice != null && !currentSlice.isVideo) {
            currentTrackRenderer.setWatermarkBitmap(sliceTimeline.currentBitmap)
        }
        val nextTransition = nextSource?.slice?.transition
        val transitionState = TransitionUtils.buildTransitionState(
            currentSlice, nextTransition, currentTimeUs
        ) { magnitude, progress -> currentTrackRenderer.setShowProgress(magnitude, progress) }
        if (transitionState.isTransitionActive) {
            applyFilterType(
                transitionState.getSingleFilterTransitionShowType(),
                transitionState.getSingleFilterTransitionDirectionType(),
                true
            )
            val currentTextureId = currentTrackRenderer.drawFrame(
                currentTexture, this.currentTextureId, true, currentTimeUs
            )
            return drawWithFilter(
                drawByFrameBuffer, currentTextureId, -1,
                transitionState.getSingleFilterTransitionProgress()
            )
        }
        return currentTrackRenderer.drawFrame(
            currentTexture, currentTextureId, drawByFrameBuffer, currentTimeUs
        )
    }

    /**
     * The checks apply in order: no audio or muted, then fade-in, then fade-out, then end
     * transition, then full slice volume. Each ramp is clamped to [0, slice volume]. For example,
     * with start 0, fade-in 2_000_000, volume 0.8 and time 500_000, the normalized value is 0.25
     * and the player is set to 0.2.
     */
    private fun applyPrimaryVolume(
        timeUs: Long,
        videoSlice: VideoSlice?,
        handleEndTransition: Boolean,
    ) {
        val currentSlice = videoSlice ?: return
        currentSlice.calKeyframeParamsDecode(timeUs)
        val slVolume = if (currentSlice.audioAvailable() && !currentSlice.isMuted) currentSlice.volume else 0f
        if (slVolume == 0f) {
            setPlayerVolume(currentPlayer, slVolume)
            return
        }
        val fadeIn = currentSlice.fadeInDurationUs
        val fadeOut = currentSlice.fadeOutDurationUs
        if (fadeIn > 0 && timeUs < currentSlice.startTimeUs + fadeIn) {
            val normalized = (timeUs - currentSlice.startTimeUs) * 1.0f / fadeIn
            val faded = min(slVolume, max(normalized * slVolume, 0f))
            setPlayerVolume(currentPlayer, faded)
            return
        }
        if (fadeOut > 0 && timeUs > currentSlice.endTimeUs - fadeOut) {
            val normalized = (currentSlice.endTimeUs - timeUs) * 1.0f / fadeOut
            val faded = min(slVolume, max(normalized * slVolume, 0f))
            setPlayerVolume(currentPlayer, faded)
            return
        }
        // seekTo and the preload path pass false, so only a normal updatePosition fades out across
        // the end transition. With end 10_000_000, a transition of 1_000_000 and time 9_750_000,
        // the volume becomes 0.25 of the slice volume.
        if (handleEndTransition && timeUs > currentSlice.endTimeUs - currentSlice.endTransitionDurationUs) {
            val normalized = (currentSlice.endTimeUs - timeUs) * 1.0f / currentSlice.endTransitionDurationUs
            val faded = min(slVolume, max(normalized * slVolume, 0f))
            setPlayerVolume(currentPlayer, faded)
            return
        }
        setPlayerVolume(currentPlayer, slVolume)
    }

    /**
     * Sets the incoming slice's volume on nextPlayer. Fade-in has priority. Inside the slice with
     * a begin transition, the volume ramps up over that transition: start 10_000_000, transition
     * 1_000_000 and time 10_400_000 give 0.4 of the slice volume, and any later time is clamped to
     * the full value.
     */
    private fun applySecondaryVolume(timeUs: Long, videoSlice: VideoSlice) {
        val currentSlice = videoSlice
        currentSlice.calKeyframeParamsDecode(timeUs)
        val slVolume = if (currentSlice.audioAvailable() && !currentSlice.isMuted) currentSlice.volume else 0f
        if (slVolume == 0f) {
            setPlayerVolume(nextPlayer, slVolume)
            return
        }
        val fadeIn = currentSlice.fadeInDurationUs
        if (fadeIn > 0 && timeUs < currentSlice.startTimeUs + fadeIn) {
            val normalized = (timeUs - currentSlice.startTimeUs) * 1.0f / fadeIn
            val faded = min(slVolume, max(normalized * slVolume, 0f))
            setPlayerVolume(nextPlayer, faded)
            return
        }
        if (timeUs > currentSlice.startTimeUs && timeUs < currentSlice.endTimeUs) {
            if (currentSlice.beginTransitionDurationUs > 0) {
                val normalized = (timeUs - currentSlice.startTimeUs) * 1.0f / currentSlice.beginTransitionDurationUs
                val faded = min(slVolume, max(normalized * slVolume, 0f))
                setPlayerVolume(nextPlayer, faded)
            }
            return
        }
        setPlayerVolume(nextPlayer, slVolume)
    }

    /**
     * Every volume change goes through here, so muteMainTracks forces 0. A new mute flag takes
     * effect at the next volume update, not when it is set.
     */
    private fun setPlayerVolume(player: VideoSliceRenderers, value: Float) {
        player.setVolume(if (muteMainTracks) 0f else value)
    }

    /**
     * Only the pair is compared, so isSingleFilter matters only when the pair changes. The new
     * filter is sized to the current output before the pair is stored.
     */
    private fun applyFilterType(newShowType: Short, newDirectionType: Byte, isSingleFilter: Boolean) {
        if (showType == newShowType && directionType == newDirectionType) {
            return
        }
        activeFilter?.destroy()
        activeFilter = if (isSingleFilter) {
            TransitionUtils.createFilterEffect(newShowType)
        } else {
            TransitionUtils.createShowEffect(newShowType, newDirectionType)
        }
        activeFilter?.release()
        activeFilter?.onOutputSizeChanged(outputWidth, outputHeight)
        showType = newShowType
        directionType = newDirectionType
    }

    /**
     * Backward step, where the new next slice is the old current one. The old current player and
     * texture become the next pair without being re-prepared. The freed pair is prepared for the
     * new current slice, and onReady is always sent.
     */
    private fun swapPrimary(source: SliceSource<VideoSlice>, isFirstFrame: Boolean) {
        val targetPlayer = nextPlayer
        val targetTexture = nextTexture
        val targetTextureId = nextTextureId
        nextSource = currentSource
        nextPlayer = currentPlayer
        nextTexture = currentTexture
        nextTextureId = currentTextureId
        currentSource?.let { nextTrackRenderer.setSlice(it.slice) }
        currentPlayer = targetPlayer
        currentTexture = targetTexture
        currentTextureId = targetTextureId
        currentSource = source
        prepareSourcePlayer(source, targetTexture, targetPlayer, isFirstFrame, -100000L)
        currentTrackRenderer.setSlice(source.slice)
        listener?.onReady()
    }

    /**
     * Forward step, where the new current slice is the old next one. The next pair is promoted
     * as-is, so its decoded position carries over. The freed pair is prepared for the new next
     * source if there is one. onReady is sent only when isFirstFrame is true.
     */
    private fun swapSecondary(source: SliceSource<VideoSlice>?, isFirstFrame: Boolean) {
        val targetPlayer = currentPlayer
        val targetTexture = currentTexture
        val targetTextureId = currentTextureId
        currentSource = nextSource
        currentPlayer = nextPlayer
        currentTexture = nextTexture
        currentTextureId = nextTextureId
        currentSource?.let { currentTrackRenderer.setSlice(it.slice) }
        nextPlayer = targetPlayer
        nextTexture = targetTexture
        nextTextureId = targetTextureId
        nextSource = source
        source?.let {
            prepareSourcePlayer(it, targetTexture, targetPlayer, false, -100000L)
            nextTrackRenderer.setSlice(it.slice)
        }
        if (isFirstFrame) {
            listener?.onReady()
        }
    }

    /**
     * Mixing happens only when the next slice starts after the current slice's start and before
     * the render time, and the transition asks to mix. Progress is the time since the next slice's
     * start divided by the overlap up to the current slice's end, clamped to [0, 1]. For example,
     * with current end 10_000_000, next start 9_000_000 and time 9_250_000, progress is 0.25.
     */
    private fun computeMixState(lastBeginTime: Long): Pair<Boolean, Float> {
        val nextSource = nextSource ?: return false to 0f
        val nextSlice = nextSource.slice ?: return false to 0f
        if (nextSlice.startTimeUs >= lastBeginTime || nextSlice.startTimeUs <= (currentSource?.slice?.startTimeUs ?: 0L)) {
            return false to 0f
        }
        val lastTransition = sliceTransition
        if (lastTransition == null || !lastTransition.isNeedMix) {
            return false to 0f
        }
        applyFilterType(
            sliceTransition?.showType ?: 1003.toShort(),
            sliceTransition?.directionType ?: (-1).toByte(),
            false
        )
        val localTime = (lastBeginTime - nextSlice.startTimeUs).toFloat()
        val duration = currentSource!!.slice.endTimeUs - nextSlice.startTimeUs
        val progress = max(0f, min(1f, localTime / duration))
        return true to progress
    }

    /**
     * Assigned in allocateBuffers during init. Any draw before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vertexCoordinateBuffer: FloatBuffer
    private lateinit var textureCoordinateBuffer: FloatBuffer

    /**
     * GL reads vertex data from direct, native-order buffers at 4 bytes per float. The position is
     * reset to 0 after put so reads start at the first coordinate.
     */
    private fun allocateBuffers() {
        val cubeData = FrameBufferFilter.getCubeVertices()
        vertexCoordinateBuffer = ByteBuffer.allocateDirect(cubeData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(cubeData)
        vertexCoordinateBuffer.position(0)
        val textureData = TextureCoordinates.coordinates
        textureCoordinateBuffer = ByteBuffer.allocateDirect(textureData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(textureData)
        textureCoordinateBuffer.position(0)
    }

    /**
     * Only raises the flag. No draw happens here.
     */
    override fun requestRender() {
        frameAvailable = true
    }

    /**
     * Reports the current slice's blendColor, or 0 without a source.
     */
    override val frameCount: Int
        get() = currentSource?.slice?.blendColor ?: 0

    override val blendMode: Int
        get() = currentSource?.slice?.blend ?: 0

    /**
     * Does nothing without a current source. During a preload, the pending slice sets the volume.
     * The next player moves only if timeUs lies within its slice. For a showType 1102 transition
     * with a mask, overlay frames are prepared at the offset from the next slice's start, clamped
     * at 0.
     */
    fun seekTo(timeUs: Long) {
        val source = currentSource ?: return
        lastSeekTimeUs = timeUs
        val pending = pendingSource
        applyPrimaryVolume(timeUs, if (pending != null) pending.slice else source.slice, false)
        currentPlayer.setPosition(timeUs)
        val secondarySource = nextSource ?: return
        val secondarySlice = secondarySource.slice ?: return
        if (timeUs >= secondarySlice.startTimeUs && timeUs <= secondarySlice.endTimeUs) {
            applySecondaryVolume(timeUs, secondarySlice)
            nextPlayer.setPosition(timeUs)
        }
        val transition = secondarySlice.transition
        if (transition != null && transition.showType == 1102.toShort()) {
            val mask = transition.overlayMask
            if (mask != null) {
                filterRenderer?.setTransition(transition)
                filterRenderer?.prepareFrames(transition, max(0L, timeUs - secondarySlice.startTimeUs))
            }
        }
    }

    /**
     * During a preload only the current player moves. Otherwise both players move, and the next
     * player is pre-seeked to its slice start until the time reaches it. For showType 1102 mask
     * transitions, overlay frames are prepared at the same clamped offset as in seekTo.
     */
    override fun updatePosition(timeUs: Long, force: Boolean) {
        val pending = pendingSource
        if (pending != null) {
            applyPrimaryVolume(timeUs, pending.slice, false)
            currentPlayer.updatePosition(timeUs, force)
            return
        }
        val source = currentSource ?: return
        frameAvailable = false
        applyPrimaryVolume(timeUs, source.slice, true)
        currentPlayer.updatePosition(timeUs, force)
        nextSource?.slice?.let { secondarySlice ->
            if (timeUs >= secondarySlice.startTimeUs) {
                applySecondaryVolume(timeUs, secondarySlice)
                nextPlayer.updatePosition(timeUs, force)
            } else {
                nextPlayer.preSeek(secondarySlice.startTimeUs)
            }
        }
        nextSource?.slice?.let { secondarySlice ->
            val transition = secondarySlice.transition
            if (transition != null && transition.showType == 1102.toShort() && transition.overlayMask != null) {
                filterRenderer?.setTransition(transition)
                filterRenderer?.prepareFrames(transition, max(0L, timeUs - secondarySlice.startTimeUs))
            }
        }
    }

    /**
     * Both bitmap sources get the full slice list. updateSources later narrows them to the current
     * and next pair.
     */
    fun setVideoSlices(videoSlice: List<VideoSlice>) {
        sliceTimeline.setSlices(videoSlice)
        watermarkHelper.setSlices(videoSlice)
    }

    /**
     * Empty. Drawing for this renderer goes through render.
     */
    override fun renderSource(
        source: SliceVideoSource,
        timeUs: Long,
        needRender: Boolean
    ) {
    }

    /**
     * Needs a current GL context for glDeleteTextures. Both SurfaceTextures are released and
     * nulled, so later swaps and prepares pass null surfaces until createTextures runs again.
     */
    override fun flush() {
        currentTexture?.release()
        currentTexture = null
        GLES20.glDeleteTextures(1, intArrayOf(currentTextureId), 0)
        nextTexture?.release()
        nextTexture = null
        GLES20.glDeleteTextures(1, intArrayOf(nextTextureId), 0)
        currentTrackRenderer.pause()
        nextTrackRenderer.pause()
        activeFilter?.destroy()
    }

    override fun setCapturing(isCapture: Boolean) {
        capturing = isCapture
    }

    fun setMuteMainTracks(muteMainTracks: Boolean) {
        this.muteMainTracks = muteMainTracks
    }

    /**
     * Returns the last seek time, not a time that advances during playback.
     */
    override val positionUs: Long get() = lastSeekTimeUs

    /**
     * Binds the slice to whichever renderer isPrimaryActive picks for positionTimeUs. No player is
     * prepared here.
     */
    fun prepareSource(mediaSource: SliceSource<VideoSlice>) {
        if (isPrimaryActive()) {
            currentTrackRenderer.setSlice(mediaSource.slice)
            return
        }
        nextTrackRenderer.setSlice(mediaSource.slice)
    }

    fun setScrubbingMode(scrubbingModeEnabled: Boolean) {
        currentPlayer.setScrubbingModeEnabled(scrubbingModeEnabled)
        nextPlayer.setScrubbingModeEnabled(scrubbingModeEnabled)
    }

    /**
     * Sets speed on the current player only. The next player's speed comes from its slice in
     * prepareSourcePlayer.
     */
    fun setSpeed(speed: Float) {
        currentPlayer.setPlaybackSpeed(speed)
    }

    fun setKeepTransition(keep: Boolean) {
        keepTransition = keep
    }

    fun setListener(listener: VideoSliceListener) {
        this.listener = listener
    }

    /**
     * Overwritten by the next updateSources unless keepTransition is true.
     */
    fun setTransition(videoTransition: SliceTransition?) {
        sliceTransition = videoTransition
    }

    override fun getUUID(): String? = currentSource?.slice?.uuid

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    override fun acceptsSource(source: EditorComponentHolder): Boolean = false

    /**
     * Order matters: createTextures also attaches both players to their surfaces, and the buffers
     * and overlay renderer must exist before the first render. The ImageLoader listener added here
     * is removed in release(true).
     */
    override fun init() {
        createTextures()
        allocateBuffers()
        filterRenderer = TransitionOverlayRenderer()
        filterRenderer?.init()
        filterRenderer?.setDecodeFromFile(false)
        currentTrackRenderer.setWatermarkBitmap(sliceTimeline.currentBitmap)
        currentTrackRenderer.setOverlayBitmap(sliceTimeline.currentBitmap)
        currentTrackRenderer.resume()
        nextTrackRenderer.setWatermarkBitmap(sliceTimeline.nextBitmap)
        nextTrackRenderer.setOverlayBitmap(sliceTimeline.nextBitmap)
        nextTrackRenderer.resume()
        ImageLoader.getInstance().addListener(this)
    }

    override val isInitialized: Boolean get() = true

    /**
     * Returns early when the size is unchanged. Otherwise the size goes to both renderers, both
     * texture buffers, the filter, the bitmap sources and the overlay renderer.
     */
    override fun setSurfaceSize(width: Int, height: Int) {
        if (outputWidth == width && outputHeight == height) return

        outputWidth = width
        outputHeight = height
        aspectRatio = width.toFloat() / height

        currentTrackRenderer.setCanvasSize(width, height)
        nextTrackRenderer.setCanvasSize(width, height)

        currentTexture?.setDefaultBufferSize(width, height)
        nextTexture?.setDefaultBufferSize(width, height)

        activeFilter?.onOutputSizeChanged(width, height)
        sliceTimeline.setSize(width, height)
        watermarkHelper.setCanvasSize(width, height)
        filterRenderer?.onOutputSizeChanged(width, height)
    }

    /**
     * Applies only to the current renderer.
     */
    fun setTrimRange(startTimeUs: Long, durationUs: Long) {
        currentTrackRenderer.setTimeRange(startTimeUs, durationUs)
    }

    /**
     * A loaded bitmap updates both bitmap sources and triggers a redraw.
     */
    override fun onImageLoaded(key: CacheBitmapKey, bitmap: Bitmap) {
        sliceTimeline.updateFrame(key, bitmap)
        watermarkHelper.updateWithBitmap(key, bitmap)
        listener?.onReady()
    }

    fun setZoomType(zoomType: Byte) {
        currentTrackRenderer.setZoomType(zoomType)
    }

    override fun refresh(force: Boolean) {
        currentSource?.let { currentTrackRenderer.setSlice(it.slice) }
    }

    /**
     * Three branches. For an old pair (A,B), a new pair (B,C) takes swapSecondary, a new pair
     * (Z,A) takes swapPrimary, and anything else re-prepares both players. In the last case the
     * current player uses timeUs and the next player uses the fixed time. The call returns early
     * when the pair is unchanged and no release has happened since.
     */
    fun updateSources(
        currentMediaSource: SliceSource<VideoSlice>,
        nextMediaSource: SliceSource<VideoSlice>? = null,
        timeUs: Long = -1,
        needRender: Boolean = false,
    ) {
        renderLock.writeLock().lock()
        try {
            // Set only by release(true). After a destroy, no sources are installed.
            if (released) return
            if (currentSource == currentMediaSource && nextSource == nextMediaSource && !sourcesChanged) {
                return
            }
            sliceTimeline.setSlicePair(currentMediaSource.slice, nextMediaSource?.slice)
            watermarkHelper.setCurrentAndNext(currentMediaSource.slice, nextMediaSource?.slice)
            // When keepTransition is true, the transition given to setTransition survives source
            // changes.
            if (!keepTransition) {
                sliceTransition = nextMediaSource?.slice?.transition
            }
            // Swaps are allowed only while sourcesChanged is false, because after release both
            // players must be prepared again.
            if (!sourcesChanged && nextSource == currentMediaSource && nextMediaSource != null) {
                swapSecondary(nextMediaSource, needRender)
            } else if (!sourcesChanged && currentSource == nextMediaSource) {
                swapPrimary(currentMediaSource, needRender)
            } else {
                prepareSourcePlayer(currentMediaSource, currentTexture, currentPlayer, needRender, timeUs)
                nextMediaSource?.let {
                    prepareSourcePlayer(it, nextTexture, nextPlayer, false, -100000L)
                    nextTrackRenderer.setSlice(it.slice)
                }
                currentSource = currentMediaSource
                nextSource = nextMediaSource
                currentTrackRenderer.setSlice(currentMediaSource.slice)
            }
            sourcesChanged = false
        } finally {
            renderLock.writeLock().unlock()
        }
    }

    /**
     * Updates the bitmap timelines and positionTimeUs, which isPrimaryActive reads, then picks one
     * of three draw paths: drawFallback when no mix is needed, drawWithTransition for a mixing
     * showType 1102 transition with a mask, and drawSingleTrack otherwise. It returns the
     * resulting texture id.
     */
    override fun render(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
        lastBlendTextureId: Int
    ): Int {
        renderLock.readLock().lock()
        try {
            var output = -1
            sliceTimeline.seek(timeUs)
            watermarkHelper.seekTo(timeUs)
            currentTrackRenderer.setOverlayBitmap(watermarkHelper.currentBitmap)
            nextTrackRenderer.setOverlayBitmap(watermarkHelper.nextBitmap)
            positionTimeUs = timeUs
            currentTrackRenderer.release()
            val (needMix, mixPercent) = computeMixState(timeUs)
            val currentSlice = currentSource?.slice
            if (!needMix) {
                return drawFallback(timeUs, drawByFrameBuffer, currentSlice)
            }
            val transtype = sliceTransition
            if (transtype?.showType == 1102.toShort() && transtype?.overlayMask != null) {
                output = drawWithTransition(
                    timeUs,
                    drawByFrameBuffer,
                    currentSlice,
                    mixPercent
                )
                return output
            }

            output = drawSingleTrack(timeUs, drawByFrameBuffer, currentSlice, mixPercent)
            return output
        } finally {
            renderLock.readLock().unlock()
        }
    }

    override fun pause() {
        currentPlayer.requestPause()
        nextPlayer.requestPause()
    }

    private var released = false

    /**
     * Releases both players. sourcesChanged makes the next updateSources take the full-prepare
     * branch. Only a destroy also frees the bitmap sources, unregisters from ImageLoader and
     * blocks later updateSources calls.
     */
    override fun release(isDestroy: Boolean) {
        currentPlayer.release(isDestroy)
        nextPlayer.release(isDestroy)
        sourcesChanged = true
        if (isDestroy) {
            released = isDestroy
            sliceTimeline.release()
            watermarkHelper.reset()
            ImageLoader.getInstance().removeListener(this)
        }
    }

    override fun reset() {
        super<EditorRenderer>.reset()
    }

    /**
     * start, pause and stop forward to both players, so the next slice keeps pace with the current
     * one.
     */
    override fun start() {
        currentPlayer.requestStart()
        nextPlayer.requestStart()
    }

    override fun stop() {
        currentPlayer.requestStop()
        nextPlayer.requestStop()
    }

    /**
     * Installs the source as both current and pending, drops the next source and stops the next
     * player. cancelPreload clears only pendingSource and the timeline, so currentSource stays
     * set.
     */
    fun preload(mediaSource: SliceSource<VideoSlice>) {
        sliceTimeline.start(mediaSource.slice)
        prepareSourcePlayer(mediaSource, currentTexture, currentPlayer, false, -100000L)
        currentTrackRenderer.setSlice(mediaSource.slice)
        pendingSource = mediaSource
        currentSource = mediaSource
        nextSource = null
        nextPlayer.requestStop()
    }

    fun cancelPreload() {
        pendingSource = null
        sliceTimeline.stop()
    }

    /**
     * Drops frames from a texture that a swap has moved out of the current role.
     */
    private fun onCurrentFrameAvailable(st: SurfaceTexture) {
        if (currentTexture != st) return
        listener?.onReady()
        frameAvailable = false
    }

    private fun onNextFrameAvailable(st: SurfaceTexture) {
        if (nextTexture != st) return
        listener?.onReady()
        frameAvailable = false
    }

    /**
     * The cast throws ClassCastException for any SliceSource that is not a SliceVideoSource. The
     * surface is attached after prepare, and the player's playback speed and denoise setting are
     * taken from the slice.
     */
    private fun prepareSourcePlayer(
        source: SliceSource<VideoSlice>,
        surfaceTexture: SurfaceTexture?,
        player: VideoSliceRenderers,
        isFirstFrame: Boolean,
        forcedTimeUs: Long
    ) {
        val candidate = source as SliceVideoSource
        player.prepare(candidate, forcedTimeUs, isFirstFrame)
        player.setSurfaceTexture(surfaceTexture)
        player.setPlaybackSpeed(candidate.slice.speed)
        player.setDenoiseEnabled(candidate.slice.isDenoiseEnabled)
    }
}
