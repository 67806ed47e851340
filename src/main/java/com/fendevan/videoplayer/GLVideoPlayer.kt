// PLAIN STAND-IN of the editor's render engine (DEVELOPERS.md: a renderer is not rebuilt). The first
// commit holds only StickerListener and PreloadCallback of this class; every member below the line
// "Render-engine stand-in" is written for it. The stand-in holds the slices, items, position and
// listeners it is given and draws nothing: once its surface is created it reports onPrepared, it
// is ready at once (it preloads no image), and once it is ready to start the next frame it is
// asked to draw is reported to the listeners as an empty bitmap of the surface size. Listeners
// are called on the main thread.
package com.fendevan.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoTextureItem
import java.util.concurrent.atomic.AtomicBoolean
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import app.cache.BitmapLoader
import app.cache.CacheBitmapKey
import com.fendevan.data.bean.VideoSlice
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger
import app.media.source.ReleasableMediaSource
import preview.ClipRenderer
import app.preview.cache.StickerSliceController

/**
 * Keeps the timeline the editor hands it (slices, sticker, subtitle and layout items, position,
 * trim range) and answers GLSurfaceView's renderer callbacks. Work that touches sticker or slice
 * renderers goes through eventQueue, and every listener event is posted to the main looper through
 * dispatch. A seekTo sets seekPending, and the next onDrawFrame clears it. The first draw after
 * onSurfaceCreated reports onPrepared and may run the start action.
 */
class GLVideoPlayer(context: Context, private val eventQueue: (Runnable) -> Unit) :
    PlayerControl, GLSurfaceView.Renderer {

    /**
     * Attached to the StickerSliceController at construction, and routes its sources to one
     * StickerTrack per media type in stickerRenderers.
     */
    private inner class StickerListener : StickerSliceController.Listener {
        /**
         * Sources are routed only before onSurfaceCreated has set initialized. The renderer whose
         * key equals the source's media type gets the source, and each other renderer gets null.
         * For example, with renderers for types 1 and 2 and a type-2 source, type 2 is given the
         * source and type 1 is cleared.
         */
        override fun onCurrentMediaSourceChanged(singlePlayMediaSource: ReleasableMediaSource<VideoSlice>) {
            if (!initialized) {
                val count = stickerRenderers.size()
                for (index in 0 until count) {
                    val mediaType = stickerRenderers.keyAt(index)
                    val stickerRenderer = stickerRenderers[mediaType]
                    if (singlePlayMediaSource.getMediaType() == mediaType) {
                        stickerRenderer?.setSource(singlePlayMediaSource)
                    } else {
                        stickerRenderer?.updateMediaSource(null)
                    }
                }
            }
            // This runs whether or not the surface exists, so the start time always follows the
            // latest source.
            sliceController.updateStartTimeUs(singlePlayMediaSource.getItem().startTimeUs)
        }

        /**
         * For each media type in the array, this gets or creates its renderer, queues its setup,
         * and binds any referenced draft to the slice renderer. It then pushes each renderer its
         * new source. Any exception is caught and logged, so a failure partway leaves earlier
         * renderers updated and later ones untouched.
         */
        override fun onCurrentMediaSourceChange(
            mediaSourceSparseArray: SparseArray<ReleasableMediaSource<VideoSlice>>,
            timeUs: Long,
            zOrderChanged: Boolean,
            positionChanged: Boolean
        ) {
            try {
                var foundDraft = false
                for (index in 0 until mediaSourceSparseArray.size()) {
                    val mediaType = mediaSourceSparseArray.keyAt(index)
                    val mediaSource = mediaSourceSparseArray.valueAt(index)
                    // A negative indexOfKey means this type has no renderer yet, and
                    // createStickerRenderer registers one under the array's lock.
                    val stickerRenderer = if (stickerRenderers.indexOfKey(mediaType) < 0) {
                        createStickerRenderer(mediaType)
                    } else {
                        stickerRenderers[mediaType]
                    }
                    // Setup is queued only between a seekTo and the next onDrawFrame, because
                    // onDrawFrame clears seekPending first. isReady turns true only once the
                    // queued createTexture has run.
                    if (!stickerRenderer.isReady && seekPending) {
                        Logger.appLogger.debug("stickerTrackRenderer init $mediaType")
                        // Ensure surface creation is done on the GL thread
                        eventQueue(Runnable {
                            stickerRenderer.createTexture()
                            // A value of -1 means onSurfaceChanged has not run yet, and the size
                            // then reaches this renderer through the loop in onSurfaceChanged.
                            if (renderWidth != -1 && renderHeight != -1) {
                                stickerRenderer.setSize(renderWidth, renderHeight)
                            }
                        })
                    }
                    if (mediaSource.getItem().referenceDraft != null) {
                        foundDraft = true
                        // Lazily create SliceRenderer when we actually have drafts to show
                        if (sliceRenderer == null) {
                            // Created on the first draft only, and kept until resetMainRenderer
                            // sets the field back to null.
                            sliceRenderer = createSliceRenderer()
                        }
                        // Ensure surface creation is done on the GL thread
                        eventQueue(Runnable {
                            // The queued runnable reads sliceRenderer when it runs, not when it is
                            // queued. If the field has been reset by then, these safe calls do
                            // nothing.
                            sliceRenderer?.onSurfaceCreated()
                            if (seekPending) {
                                Logger.appLogger.debug("draftStickerTrackRenderer init $mediaType")
                                if (renderWidth != -1 && renderHeight != -1) {
                                    sliceRenderer?.onSurfaceChanged(renderWidth, renderHeight)
                                }
                            }
                            // Binds the draft, source and timeUs captured at the time of this
                            // change, even if the runnable runs later.
                            sliceRenderer?.bindSlice(mediaSource.getItem().referenceDraft, mediaSource, timeUs)
                        })
                        // Hands over the first listener added to the player, if there is one.
                        getPlaybackListener()?.let { sliceRenderer?.setPlayerListener(it) }
                    }
                }
                if (!foundDraft) {
                    // With no draft among the visible sources, the slice renderer is unbound. This
                    // call is queued through eventQueue, after any earlier bind.
                    eventQueue(Runnable { sliceRenderer?.bindSlice(null, null, timeUs) })
                }

                // Each renderer is updated here, including those whose type is missing from this
                // change. SparseArray's get returns null for a missing key, so such renderers lose
                // their source.
                val size = stickerRenderers.size()
                for (index in 0 until size) {
                    val mediaType = stickerRenderers.keyAt(index)
                    val stickerRenderer = stickerRenderers.valueAt(index)
                    stickerRenderer.updateMediaSource(
                        mediaSourceSparseArray[mediaType],
                        timeUs,
                        zOrderChanged
                    )
                }
            } catch (e: Exception) {
                Logger.appLogger.error(e, "error while onCurrentMediaSourceChange")
            }
        }

        /**
         * A negative mediaType starts no renderer. After that, each renderer is given its source
         * from the array with needsRender forced to true.
         */
        override fun onZOrderChanged(
            mediaSourceSparseArray: SparseArray<ReleasableMediaSource<VideoSlice>>,
            timeUs: Long,
            mediaType: Int
        ) {
            if (mediaType >= 0) {
                stickerRenderers[mediaType]?.start()
            }
            for (index in 0 until stickerRenderers.size()) {
                val currentMediaType = stickerRenderers.keyAt(index)
                val stickerRenderer = stickerRenderers[currentMediaType]
                stickerRenderer?.updateMediaSource(
                    mediaSourceSparseArray[currentMediaType],
                    timeUs,
                    true
                )
            }
        }
    }

    /**
     * Null until a source with a referenceDraft shows up in onCurrentMediaSourceChange.
     */
    private var sliceRenderer: ClipRenderer? = null

    /**
     * Counts down a shared list of image keys as BitmapLoader reports each one loaded. When the
     * list empties, the callback unregisters itself and marks preloadDone.
     */
    private class PreloadCallback(
        private val imageList: CopyOnWriteArrayList<CacheBitmapKey>,
        private val player: GLVideoPlayer
    ) :
        BitmapLoader.LoadCallback {

        override fun onLoaded(key: CacheBitmapKey?, bitmap: Bitmap?) {
            Logger.appLogger.info("onLoaded $key")
            // Removes every entry equal to the key, so a key listed twice is cleared by a single
            // load.
            imageList.removeAll { it == key }
            Logger.appLogger.info("onLoaded imageList ${imageList.size}")
            if (imageList.isEmpty()) {
                BitmapLoader.getInstance().removeListener(this)
                player.preloadDone.set(true)
                // A null pendingImages counts as empty. Clearing the main handler cancels the
                // prepare timeout, and also any listener dispatches that are still queued.
                if ((player.pendingImages?.size ?: 0) == 0) {
                    player.readyListener?.perform()
                    player.mainHandler.removeCallbacksAndMessages(null)
                }
            }
        }
    }

    // ---- Render-engine stand-in (not in the first commit; see the top of the file) ----

    val preloadDone = AtomicBoolean(true)
    /**
     * Read by both the draw path and PreloadCallback, which treat null and empty the same way.
     */
    var pendingImages: List<CacheBitmapKey>? = null
    /**
     * The start action runs from one of three places: the prepare timeout, the draw path's ready
     * check, or PreloadCallback. The draw path skips it once the timeout has fired, and cancels
     * the timeout when it runs it.
     */
    var readyListener: PlayerControl.Action2? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so listeners can be added or removed on any thread while dispatch iterates
     * them on the main thread without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<PlayerControl.PlayerEvents>()
    private var drawListener: PlayerControl.OnDrawListener? = null
    /**
     * Keyed by media type. createStickerRenderer and onSurfaceChanged touch it under its own
     * monitor.
     */
    private val stickerRenderers = SparseArray<StickerTrack>()
    private val sliceController = SliceTiming()
    /**
     * The listener is attached before any sticker items, slices or times are given to the
     * controller.
     */
    private val stickerSliceController = StickerSliceController().apply { setListener(StickerListener()) }
    private var videoSlices: List<VideoSlice> = emptyList()
    private var stickerItems: List<StickerItem> = emptyList()
    private var subtitleItems: List<VideoTextureItem> = emptyList()
    private var autoLayoutContainers: List<AutoLayoutContainerComponent> = emptyList()
    private var gridLayoutComponents: List<GridLayoutComponent> = emptyList()
    private var stickerGroupComponents: List<StickerGroupComponent> = emptyList()
    private var layerOrder: List<String>? = null
    private var singleSlice: VideoSlice? = null
    private var currentSlice: VideoSlice? = null
    private var autoPlay = true
    private var looping = false
    private var stickerMode = false
    private var renderEnabled = true
    @Volatile private var initialized = false
    @Volatile private var prepared = false
    @Volatile private var framePending = false
    @Volatile private var seekPending = false
    @Volatile private var positionUs = 0L
    /**
     * Stays -1 until onSurfaceChanged, and that value tells the queued setup that no size is known
     * yet.
     */
    private var renderWidth = -1
    private var renderHeight = -1

    fun setAutoPlay(autoPlay: Boolean) { this.autoPlay = autoPlay }
    fun setLooping(looping: Boolean) { this.looping = looping }
    fun setStickerMode(stickerMode: Boolean) { this.stickerMode = stickerMode }
    fun setDrawListener(listener: PlayerControl.OnDrawListener?) { drawListener = listener }
    fun addListener(listener: PlayerControl.PlayerEvents) { listeners.addIfAbsent(listener) }
    /**
     * Returns the first listener in insertion order, or null when none are registered.
     */
    fun getPlaybackListener(): PlayerControl.PlayerEvents? = listeners.firstOrNull()
    fun setOnStartAction(action: PlayerControl.Action2?) { readyListener = action }
    fun setLayerOrder(order: List<String>?) { layerOrder = order }
    /**
     * Copied so that later changes to the caller's list do not move slices under the draw loop.
     */
    fun setVideoSlices(slices: List<VideoSlice>) { videoSlices = ArrayList(slices) }
    fun setSubtitleItems(items: List<VideoTextureItem>) { subtitleItems = ArrayList(items) }
    fun setAutoLayoutContainers(items: List<AutoLayoutContainerComponent>?) { autoLayoutContainers = items.orEmpty() }
    fun setGridLayoutComponents(items: List<GridLayoutComponent>?) { gridLayoutComponents = items.orEmpty() }
    fun setStickerGroupComponents(items: List<StickerGroupComponent>?) { stickerGroupComponents = items.orEmpty() }

    /**
     * The copied list is stored and also handed to the sticker controller.
     */
    fun setStickerItems(items: List<StickerItem>) {
        stickerItems = ArrayList(items)
        stickerSliceController.setStickerItems(stickerItems)
    }

    /** Only the enabled flag is kept: the stand-in reports no frame while rendering is off. */
    fun setRenderState(force: Boolean, enabled: Boolean) { renderEnabled = enabled }

    /** Once ready to start, the next frame drawn is reported through onFrame. */
    fun setReadyToStart(ready: Boolean) { framePending = ready }

    /** If the player is not ready within timeoutMs, the start action runs anyway. */
    fun setPrepareTimeout(timeoutMs: Long) {
        // Each call posts one more delayed timeout. If the first draw finds no images pending, it
        // cancels the timeout. For example, with timeoutMs 3000 and a first frame at 500 ms, the
        // start action runs at about 500 ms and the timeout never fires.
        mainHandler.postDelayed(prepareTimeout, timeoutMs)
    }

    /**
     * Set by the timeout and cleared by release.
     */
    private var prepareTimedOut = false

    /**
     * Setting the flag first keeps the draw path from running the start action a second time.
     */
    private val prepareTimeout = Runnable { prepareTimedOut = true; readyListener?.perform() }

    /**
     * Only the target slice is kept, and it is selected in the sticker controller; both hide flags
     * are ignored. From here isActive is true until stopAndClear.
     */
    override fun enterSingleSlicePlayingMode(targetSlice: VideoSlice, hideController: Boolean, hideExperimental: Boolean) {
        singleSlice = targetSlice
        stickerSliceController.selectSlice(targetSlice)
    }

    /**
     * immediate becomes waitForFrame in seekTo.
     */
    override fun seek(position: Long, immediate: Boolean) = seekTo(position, immediate)

    /**
     * The position is stored first, then seekPending is set, so media-source changes that follow
     * queue renderer setup. The onDraw request leads to a frame, and that frame clears
     * seekPending.
     */
    fun seekTo(positionUs: Long, waitForFrame: Boolean) {
        this.positionUs = positionUs
        seekPending = true
        stickerSliceController.updateTime(positionUs)
        dispatch { it.onSeek(positionUs, waitForFrame) }
        drawListener?.onDraw()
    }

    /**
     * From here on, onCurrentMediaSourceChanged stops routing sources, and the next onDrawFrame
     * reports onPrepared.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        initialized = true
    }

    /**
     * The stored size is used by the setup queued from the listener and by the frame bitmap.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        renderWidth = width
        renderHeight = height
        // Holds the lock that createStickerRenderer takes, so no renderer is added while this loop
        // walks the array.
        synchronized(stickerRenderers) { for (index in 0 until stickerRenderers.size()) stickerRenderers.valueAt(index).setSize(width, height) }
        sliceRenderer?.onSurfaceChanged(width, height)
    }

    /** Draws nothing; reports prepare (once), the slice at the position, and a pending frame. */
    override fun onDrawFrame(gl: GL10?) {
        // Cleared first, so the seek window ends with this frame.
        seekPending = false
        // onPrepared is reported once per surface lifetime, because release resets both prepared
        // and initialized.
        if (!prepared && initialized) {
            prepared = true
            dispatch { it.onPrepared() }
            // This post follows the onPrepared dispatch on the same handler. The start action
            // therefore runs after the listeners have seen onPrepared.
            mainHandler.post {
                if (!prepareTimedOut && preloadDone.get() && (pendingImages?.size ?: 0) == 0) {
                    readyListener?.perform()
                    mainHandler.removeCallbacks(prepareTimeout)
                }
            }
        }
        // Picks the first slice whose half-open range holds the position. With slices [0, 2000000)
        // and [2000000, 5000000), position 2000000 picks the second, and position 5000000 picks
        // none.
        val slice = videoSlices.firstOrNull { positionUs >= it.startTimeUs && positionUs < it.endTimeUs }
        if (slice != null) {
            // onSliceChanged fires only when the slice differs from the one of the last frame.
            // Progress fires on every frame, with the offset into the slice: position 3500000 in a
            // slice starting at 2000000 gives 1500000.
            if (slice != currentSlice) dispatch { it.onSliceChanged(slice) }
            dispatch { it.onSliceProgress(slice, positionUs, positionUs - slice.startTimeUs) }
        }
        // Set to null when no slice holds the position, so re-entering the same slice reports
        // onSliceChanged again.
        currentSlice = slice
        // The listener is cleared before it is posted, so it runs once on the main thread after
        // the first draw that follows its setting.
        oneRenderCompleteListener?.let { done -> oneRenderCompleteListener = null; mainHandler.post { done() } }
        // While rendering is off, framePending stays set, and the frame is reported on the first
        // draw after rendering is enabled again.
        if (framePending && renderEnabled) {
            framePending = false
            // Each size is coerced to at least 1, because Bitmap.createBitmap rejects sizes of
            // zero or less. Before onSurfaceChanged this yields a 1x1 bitmap.
            val frame = Bitmap.createBitmap(renderWidth.coerceAtLeast(1), renderHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            dispatch { it.onFrame(frame) }
        }
    }

    // Members GLVideoView drives: playback state, settings held as given, nothing drawn.
    private var playing = false
    /**
     * paused is true only after a pause() that followed play(), and stop clears it.
     */
    private var paused = false
    private var seekEnabled = true
    private var trimStartUs = 0L
    /**
     * The default range covers the whole timeline.
     */
    private var trimEndUs = Long.MAX_VALUE
    private var volume = 1f
    private var oneRenderCompleteListener: (() -> Unit)? = null
    private var restartWhenPlayCompleted = false
    /**
     * Holds the values of these setters under fixed string keys.
     */
    private val settings = HashMap<String, Any?>()

    /**
     * This setter, setRenderingActive, setRenderState and stopRender all write the same flag.
     */
    fun setRenderEnabled(enabled: Boolean) { renderEnabled = enabled }
    fun setRenderingActive(active: Boolean) { renderEnabled = active }
    /**
     * Only true asks for a draw, and false changes nothing.
     */
    fun setRefreshing(refreshing: Boolean) { if (refreshing) drawListener?.onDraw() }
    /**
     * Before onSurfaceChanged both sizes are -1, which gives 0x0 here.
     */
    fun getOutputSize(): android.util.Size = android.util.Size(renderWidth.coerceAtLeast(0), renderHeight.coerceAtLeast(0))
    fun setSeekEnabled(enabled: Boolean) { seekEnabled = enabled }
    fun getSeekEnabled(): Boolean = seekEnabled
    /** 0 idle, 1 playing, 2 paused. */
    fun getState(): Int = if (playing) 1 else if (paused) 2 else 0
    /**
     * True from enterSingleSlicePlayingMode until stopAndClear.
     */
    fun isActive(): Boolean = singleSlice != null
    fun getSlice(): VideoSlice? = singleSlice
    fun getPlaybackPositionUs(): Long = positionUs
    fun getPositionUs(): Long = positionUs
    fun setPositionUs(timeUs: Long) { positionUs = timeUs }
    fun resetPosition(timeUs: Long) { positionUs = timeUs }
    /**
     * Returns the largest end time, not the sum of the slice lengths, so gaps count toward it.
     * Slices ending at 2000000 and 5000000 give 5000000, and no slices give 0.
     */
    fun getDurationUs(): Long = videoSlices.maxOfOrNull { it.endTimeUs } ?: 0L
    fun getCurrentSlice(): VideoSlice? = currentSlice ?: singleSlice
    fun getMainSlice(): VideoSlice? = videoSlices.firstOrNull()
    fun setTrimRange(startUs: Long, endUs: Long) { trimStartUs = startUs; trimEndUs = endUs }
    fun isPlaying(): Boolean = playing
    fun isPaused(): Boolean = paused

    fun play() {
        // A position outside the half-open trim range restarts at its start. With trim [1000000,
        // 4000000), position 4000000 becomes 1000000.
        if (positionUs < trimStartUs || positionUs >= trimEndUs) positionUs = trimStartUs
        playing = true
        paused = false
        dispatch { it.onStart() }
        drawListener?.onDraw()
    }

    fun pause() {
        // Does nothing unless playing, so a second pause sends no second onPause.
        if (!playing) return
        playing = false
        paused = true
        dispatch { it.onPause() }
    }

    /**
     * Sends no event to the listeners.
     */
    fun stop() { playing = false; paused = false }
    fun stopAndClear() { stop(); singleSlice = null; currentSlice = null }
    fun setDraft(draft: com.fendevan.data.bean.Draft) { settings["draft"] = draft }
    /**
     * An index outside the slice list is ignored. Otherwise this seeks to the slice's start and
     * waits for the frame.
     */
    fun selectTrack(index: Int) { videoSlices.getOrNull(index)?.let { seekTo(it.startTimeUs, true) } }
    fun seekToSlice(slice: VideoSlice) { seekTo(slice.startTimeUs, true) }
    fun setVolume(volume: Float) { this.volume = volume }
    fun setOneRenderCompleteListener(listener: (() -> Unit)?) { oneRenderCompleteListener = listener }
    fun setRestartWhenPlayCompleted(restart: Boolean) { restartWhenPlayCompleted = restart }
    fun setIsRepeatPlay(repeat: Boolean) { looping = repeat }
    fun setImagePreloadListener(listener: PlayerControl.Action2?) { settings["imagePreloadListener"] = listener }
    fun setZoomType(type: Byte) { settings["zoomType"] = type }
    fun setMuteStickerTracks(mute: Boolean) { settings["muteStickerTracks"] = mute }
    fun setMuteMainTracks(mute: Boolean) { settings["muteMainTracks"] = mute }
    fun setSliceTransition(transition: com.fendevan.data.bean.SliceTransition?) { settings["sliceTransition"] = transition }
    fun setTransParentBgWithImageInPreview(value: Boolean) { settings["transParentBg"] = value }
    fun setClearColorTransParent(value: Boolean) { settings["clearColorTransParent"] = value }
    fun setMaxTrackCount(count: Int) { settings["maxTrackCount"] = count }
    fun setPremium(premium: Boolean) { settings["premium"] = premium }
    fun setAudioIsPreviewState(preview: Boolean) { settings["audioIsPreviewState"] = preview }
    fun setAudioPreviewVolume(volume: Float) { settings["audioPreviewVolume"] = volume }
    fun setAudioInfos(infos: List<com.fendevan.data.bean.AudioInfo>?) { settings["audioInfos"] = infos }
    fun removeListener(listener: PlayerControl.PlayerEvents) { listeners.remove(listener) }
    fun stopRender() { renderEnabled = false }
    /**
     * The next draft in onCurrentMediaSourceChange creates a new slice renderer.
     */
    fun resetMainRenderer() { sliceRenderer = null }
    fun resetStickerRenderers() { stickerRenderers.clear() }
    fun refreshRenderers() { drawListener?.onDraw() }
    fun resetPreviewCache() = Unit
    /**
     * awbSwitch is ignored, and passing false neither resumes nor changes anything.
     */
    fun applyPlayingState(paused: Boolean, awbSwitch: Boolean) { if (paused) pause() }
    /**
     * Listeners, slices and settings are kept. The next onPrepared needs a new onSurfaceCreated
     * followed by a draw.
     */
    fun release() { stop(); initialized = false; prepared = false; prepareTimedOut = false }

    private fun dispatch(event: (PlayerControl.PlayerEvents) -> Unit) {
        // Each event posts one runnable, and the listeners are read when it runs on the main
        // thread, not when it is posted.
        mainHandler.post { listeners.forEach(event) }
    }

    private fun createStickerRenderer(mediaType: Int): StickerTrack {
        val renderer = StickerTrack()
        synchronized(stickerRenderers) { stickerRenderers.put(mediaType, renderer) }
        return renderer
    }

    private fun createSliceRenderer(): ClipRenderer = ClipRenderer()

    /** Stand-in of the engine's sticker renderer (app.preview.cache.StickerRenderer): keeps its source, draws nothing. */
    private class StickerTrack {
        var isReady = false
            private set
        private var source: ReleasableMediaSource<VideoSlice>? = null

        fun setSource(mediaSource: ReleasableMediaSource<VideoSlice>) { source = mediaSource }
        fun updateMediaSource(mediaSource: ReleasableMediaSource<VideoSlice>?, timeUs: Long = -1, needsRender: Boolean = false) {
            source = mediaSource
        }
        // isReady turns true only here, which happens in the runnable queued by
        // onCurrentMediaSourceChange.
        fun createTexture() { isReady = true }
        fun setSize(width: Int, height: Int) = Unit
        fun start() = Unit
    }

    /** Keeps the start time of the slice played on its own. */
    private class SliceTiming {
        /**
         * Written only through updateStartTimeUs, by onCurrentMediaSourceChanged.
         */
        var startTimeUs = 0L
            private set
        fun updateStartTimeUs(timeUs: Long) { startTimeUs = timeUs }
    }

    companion object {
        /** Frees what all players share, when the editor closes: the stand-in shares nothing. */
        fun release() = Unit
    }
}
