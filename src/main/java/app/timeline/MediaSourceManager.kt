/*
 * Keeps a map, keyed by uuid, of the timeline sources built from a draft: slice sources for
 * sticker slices, and wrappers for subtitle drawables and for the containers nested in layout and
 * group components. For a given time it turns that map into a layer-indexed array of active tracks
 * and hands it to a single listener. setDraft or the per-kind update methods fill the map, and
 * seekTo and update rebuild the tracks from it. Between beginSlice and endSlice, update stops
 * rebuilding tracks while one slice plays alone. Audio from TTS subtitles is grouped by zOrder and
 * sent to the listener only when it differs from the last set sent.
 */
package app.timeline

import android.util.SparseArray
import androidx.core.util.putAll
import app.video.media.SliceSource
import app.video.slice.BaseVideoSource
import app.video.slice.SliceVideoSource
import app.video.source.EditorComponentHolder
import app.video.source.EditorComponentWrapper
import com.fendevan.core.subtitle.subtitles.TTSCaptionSubtitle
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.Draggable
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem

/**
 * The overlay controller is kept in step with the manager: it gets the canvas size, the sticker
 * slices, every update time and reset.
 */
class MediaSourceManager(
    private val overlayImageController: OverlayImageController,
) {

    interface Listener {
        /**
         * The first argument is the manager's own tracks array, which is cleared and refilled on
         * each rebuild, so a listener must copy it to keep it past the call.
         */
        fun onTracksUpdated(
            tracks: SparseArray<EditorComponentHolder>,
            nextTracks: SparseArray<EditorComponentHolder>,
            timeUs: Long,
        )

        /**
         * Called only from endSlice, with a freshly built array and the uuid of the slice that was
         * playing, or an empty string if none was.
         */
        fun onTracksChanged(
            mediaSourceSparseArray: SparseArray<EditorComponentHolder>,
            timeUs: Long,
            uuid: String?,
        )

        fun onAudioChanged(mediaSourceSparseArray: SparseArray<List<AudioInfo>>, timeUs: Long)
        /**
         * Called by beginSlice with the source that will play alone.
         */
        fun onSingleSource(singlePlayMediaSource: SliceSource<VideoSlice>)
    }

    /**
     * Kept so that refreshDraft can rebuild every source from the same draft.
     */
    private var draft: Draft? = null

    /**
     * Sorted by start time; buildAudioArray reads its TTS audio from this list.
     */
    private var subtitles: List<TTSCaptionSubtitle>? = null
    /**
     * The audio array last sent to the listener. It is null until the first dispatch and after
     * reset, so the first dispatch always notifies, even for an empty array.
     */
    private var audioArray: SparseArray<List<AudioInfo>>? = null

    /**
     * Maps layer index to holder, one holder per layer. Its contents are replaced on every
     * rebuild, never reallocated.
     */
    private val tracks = SparseArray<EditorComponentHolder>()
    /**
     * Non-null only in single-slice mode, while update leaves tracks untouched.
     */
    private var currentSlice: SliceVideoSource? = null
    private var sliceStartTimeUs: Long = 0
    private var sliceEndTimeUs: Long = 0
    private var listener: Listener? = null
    /**
     * -1 until the first seek or update, and 0 after reset. setDraft, setSubtitleItems and
     * updateSlice reuse it as their current time.
     */
    private var timeUs: Long = -1L

    private var canvasWidth = 0
    private var canvasHeight = 0

    /**
     * Insertion order matters: when two active sources map to the same layer in buildTracks, the
     * one inserted later wins.
     */
    private val sourceMap = LinkedHashMap<String, EditorComponentHolder>()

    /**
     * Unlike update, this always replaces the tracks and notifies, even when nothing changed.
     */
    fun seekTo(timeUs: Long, refresh: Boolean) {
        this.timeUs = timeUs

        // A refresh rebuilds the whole map from the stored draft before the tracks are built.
        if (refresh) {
            refreshDraft()
        }

        val newTracks = buildTracks(timeUs)
        tracks.clear()
        tracks.putAll(newTracks)
        listener?.onTracksUpdated(tracks, buildNextTracks(timeUs), timeUs)

        dispatchAudio(timeUs)
    }

    /**
     * currentSlice is released here only when it is not in sourceMap, because releaseSlices
     * already releases mapped slice sources and would otherwise release it twice. The draft and
     * canvas size survive a reset.
     */
    fun reset() {
        timeUs = 0L
        tracks.clear()
        currentSlice?.takeIf { slice -> sourceMap.values.none { it === slice } }?.release()
        releaseSlices()
        subtitles = null
        audioArray = null
        currentSlice = null
        listener = null
        overlayImageController.reset()
    }

    /**
     * Drops every wrapper holding an auto layout component, then registers the nested containers
     * of each new layout; null clears them all.
     */
    fun updateAutoLayouts(autoLayoutContainerComponents: List<AutoLayoutContainerComponent>?) {
        removeSourcesMatching { it.isAutoLayout() }

        autoLayoutContainerComponents?.forEach { newAutoLayout ->
            registerContainer(newAutoLayout)
        }
    }

    /**
     * Works like updateAutoLayouts, but for the MelsaVex layout kind.
     */
    fun updateMelsaVexLayouts(melsaVexLayoutComponent: List<MelsaVexLayoutComponent>?) {
        removeSourcesMatching { it.isMelsaVexLayout() }

        melsaVexLayoutComponent?.forEach { component ->
            registerContainer(component)
        }
    }

    fun updateGridLayouts(gridLayoutComponents: List<GridLayoutComponent>?) {
        removeSourcesMatching { it.isGridLayout() }

        gridLayoutComponents?.forEach { newGridLayout ->
            registerContainer(newGridLayout)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Only containers registered after this call get the stored size; those already in the map are
     * not resized.
     */
    fun setCanvasSize(width: Int, height: Int) {
        overlayImageController.setCanvasSize(width, height)
        canvasWidth = width
        canvasHeight = height
    }

    /**
     * Replaces sticker group wrappers the same way the layout update methods replace theirs.
     */
    fun updateStickerGroups(stickerGroupComponents: List<StickerGroupComponent>?) {
        removeSourcesMatching { it.isStickerGroup() }

        stickerGroupComponents?.forEach {
            registerContainer(it)
        }
    }

    /**
     * Every SliceVideoSource is released before its entry is dropped, not only those that belonged
     * to stickers.
     */
    fun setStickerItems(stickerItems: List<StickerItem>) {
        sourceMap.values.filterIsInstance<SliceVideoSource>().forEach { it.release() }
        removeSourcesMatching { it is SliceVideoSource }
        addStickerSlices(stickerItems)
    }

    /**
     * Replaces subtitle wrappers, recomputes the TTS list and checks whether the audio changed.
     */
    fun setSubtitleItems(subtitleItems: List<VideoTextureItem>) {
        removeSourcesMatching { it.isVideoTexture() }

        subtitleItems.forEach {
            addSubtitleDrawable(it)
        }

        // For TTS subtitles
        subtitles =
            subtitleItems.map { subtitle -> subtitle.videoSubtitleDrawable }
                .filterIsInstance<TTSCaptionSubtitle>()
                .sortedWith(Comparator { o1, o2 -> compareValues(o1.startTimeUs, o2.startTimeUs) })

        dispatchAudio(timeUs)
    }

    /**
     * Meant for frequent calls: the listener is notified only when tracksChanged reports a
     * difference, and nothing is rebuilt in single-slice mode.
     */
    fun update(timeUs: Long) {
        overlayImageController.update(timeUs)

        if (currentSlice == null) {
            this.timeUs = timeUs
            val newTracks = buildTracks(timeUs)
            if (tracksChanged(newTracks)) {
                tracks.clear()
                tracks.putAll(newTracks)
                listener?.onTracksUpdated(tracks, buildNextTracks(timeUs), timeUs)
            }
        }
    }

    /**
     * Releases and clears the map, then adds stickers, subtitles and containers in that order, so
     * a later entry overwrites an earlier one with the same uuid. No tracks are built here; seekTo
     * or update does that.
     */
    fun setDraft(draft: Draft) {
        this.draft = draft

        releaseSlices()

        draft.stickerItems?.let {
            addStickerSlices(it)
        }

        draft.subtitleItems?.forEach {
            addSubtitleDrawable(it)
        }

        val containerComponents: List<EditorContainerComponent> = listOf(
            draft.melsaVexLayoutComponents,
            draft.gridLayoutComponents,
            draft.autoLayoutContainerComponents,
            draft.stickerGroupComponents,
        ).flatten()

        containerComponents.forEach {
            registerContainer(it)
        }

        // For TTS subtitles
        subtitles =
            draft.subtitleItems?.map { subtitle -> subtitle.videoSubtitleDrawable }
                ?.filterIsInstance<TTSCaptionSubtitle>()
                ?.sortedWith(Comparator { o1, o2 -> compareValues(o1.startTimeUs, o2.startTimeUs) })

        dispatchAudio(timeUs)
    }

    /**
     * A slice under a root component, or a request for all data, triggers a full rebuild;
     * otherwise only that slice's source is released and recreated. The closing update is skipped
     * in single-slice mode.
     */
    fun updateSlice(stickerDalnoRel: VideoSlice, refreshAllData: Boolean) {
        if (refreshAllData || stickerDalnoRel.findRootComponent() != null) {
            refreshDraft()
        } else {
            val source = sourceMap[stickerDalnoRel.uuid] as? SliceVideoSource
            source?.release()

            addSliceSource(stickerDalnoRel)
        }

        update(timeUs)
    }

    /**
     * Reuses the mapped source when one exists; otherwise it creates one outside the map, which
     * endSlice or reset releases later.
     */
    fun beginSlice(videoSlice: VideoSlice) {
        val uuid = videoSlice.uuid
        currentSlice = findSliceSource(uuid) ?: SliceVideoSource(videoSlice)
        sliceStartTimeUs = videoSlice.startTimeUs
        sliceEndTimeUs = videoSlice.endTimeUs
        currentSlice?.let { listener?.onSingleSource(it) }
    }

    /**
     * The unmapped-only release follows the same rule as in reset, then tracks are rebuilt and the
     * listener is notified unconditionally.
     */
    fun endSlice(timeUs: Long) {
        val resumeVideoPath = currentSlice?.getSlice()?.uuid ?: ""
        currentSlice?.takeIf { slice -> sourceMap.values.none { it === slice } }?.release()
        currentSlice = null

        val newTracks = buildTracks(timeUs)
        tracks.clear()
        tracks.putAll(newTracks)
        listener?.onTracksChanged(newTracks, timeUs, resumeVideoPath)
        this.timeUs = timeUs
    }

    fun getSliceStartTimeUs(): Long {
        return sliceStartTimeUs
    }

    fun getSliceEndTimeUs(): Long {
        return sliceEndTimeUs
    }

    fun getCurrentSlice(): SliceVideoSource? {
        return currentSlice
    }

    /**
     * Returns null both when the uuid is absent and when its holder is not a slice source.
     */
    fun findSliceSource(uuid: String): SliceVideoSource? {
        return sourceMap[uuid] as? SliceVideoSource
    }

    fun findSource(uuid: String): EditorComponentHolder? {
        return sourceMap[uuid]
    }

    /**
     * Slices come back in the map's insertion order.
     */
    fun getSlices(): List<VideoSlice> {
        return sourceMap.values.filterIsInstance<SliceVideoSource>()
            .map { it.getSlice() }
    }

    /**
     * If the uuid has no wrapper in the map, only the drawable itself is notified.
     */
    fun onDrawableUpdated(data: BaseVideoTextureVideoDrawable) {
        data.notifyContentUpdated()
        (sourceMap[data.uuid] as? EditorComponentWrapper<BaseVideoTextureVideoDrawable>)?.setEditorComponent(
            data
        )
    }

    /**
     * Does nothing before the first setDraft.
     */
    private fun refreshDraft() {
        draft?.let {
            releaseSlices()
            setDraft(it)
        }
    }

    /**
     * Matches are collected into a list before removal so the map is not changed while its values
     * are iterated. This relies on every entry being keyed by its holder's uuid, which all
     * insertion paths here do.
     */
    private fun removeSourcesMatching(predicate: (EditorComponentHolder) -> Boolean) {
        sourceMap.values.filter { predicate.invoke(it) }.forEach {
            sourceMap.remove(it.uuid)
        }
    }

    private fun EditorComponentHolder.isAutoLayout(): Boolean {
        return this is EditorComponentWrapper<*> && this.getEditorComponent() is AutoLayoutContainerComponent
    }

    private fun EditorComponentHolder.isMelsaVexLayout(): Boolean {
        return this is EditorComponentWrapper<*> && this.getEditorComponent() is MelsaVexLayoutComponent
    }

    private fun EditorComponentHolder.isGridLayout(): Boolean {
        return this is EditorComponentWrapper<*> && this.getEditorComponent() is GridLayoutComponent
    }

    private fun EditorComponentHolder.isStickerGroup(): Boolean {
        return this is EditorComponentWrapper<*> && this.getEditorComponent() is StickerGroupComponent
    }

    private fun EditorComponentHolder.isVideoTexture(): Boolean {
        return this is EditorComponentWrapper<*> && this.getEditorComponent() is BaseVideoTextureVideoDrawable
    }

    /**
     * Sizing happens only when both canvas sides are positive. Only EditorContainerComponent
     * entries of allComponents are wrapped and stored, each under its own uuid.
     */
    private fun registerContainer(container: EditorContainerComponent) {
        if (canvasWidth > 0 && canvasHeight > 0) {
            container.setContainerSize(canvasWidth, canvasHeight)
        }
        container.allComponents.filterIsInstance<EditorContainerComponent>().forEach {
            val wrapper = EditorComponentWrapper(it)
            sourceMap[wrapper.uuid] = wrapper
        }
    }

    /**
     * Overwrites any entry with the same uuid without releasing it; updateSlice releases the old
     * source first.
     */
    private fun addSliceSource(videoSlice: VideoSlice) {
        val slicePlayMediaSource: BaseVideoSource<VideoSlice> = SliceVideoSource(videoSlice)
        sourceMap[slicePlayMediaSource.uuid] = slicePlayMediaSource
    }

    /**
     * The overlay controller gets every slice now in the map, not only the ones just added.
     */
    private fun addStickerSlices(stickerItems: List<StickerItem>) {
        stickerItems.forEach {
            addSliceSource(it.stickerDalnoRel)
        }
        overlayImageController.setStickerSlices(getSlices())
    }

    /**
     * The item's zOrder is copied onto the drawable, and buildAudioArray later keys TTS audio by
     * that zOrder.
     */
    private fun addSubtitleDrawable(subtitleItem: VideoTextureItem) {
        subtitleItem.videoSubtitleDrawable.applyResetFlag()
        subtitleItem.videoSubtitleDrawable.zOrder = subtitleItem.zOrder

        val wrapper = EditorComponentWrapper(subtitleItem.videoSubtitleDrawable)
        sourceMap[wrapper.uuid] = wrapper
    }

    /**
     * Builds the audio array and notifies only when audioArraysEqual finds a difference, storing
     * the new array first.
     */
    private fun dispatchAudio(timeUs: Long) {
        val audioArray = buildAudioArray()
        if (!audioArraysEqual(this.audioArray, audioArray)) {
            this.audioArray = audioArray
            listener?.onAudioChanged(audioArray, timeUs)
        }
    }

    /**
     * Example: TTS subtitles a (zOrder 2, 0 s), b (zOrder 2, 5 s) and c (zOrder 1, 3 s), all with
     * audio, give {1: [c], 2: [a, b]}. Subtitles without ttsAudioInfo are skipped.
     */
    private fun buildAudioArray(): SparseArray<List<AudioInfo>> {
        val audioArray = SparseArray<List<AudioInfo>>()

        subtitles?.takeIf { it.isNotEmpty() }?.let { list ->
            list.sortedWith(Comparator { o1, o2 ->
                compareValues(o1.startTimeUs, o2.startTimeUs)
            }).forEach { ttsCaptionSubtitle ->
                val zOrder = ttsCaptionSubtitle.zOrder
                val ttsAudioInfo = ttsCaptionSubtitle.ttsAudioInfo
                if (ttsAudioInfo != null) {
                    val audioList = audioArray[zOrder] ?: mutableListOf()
                    (audioList as MutableList<AudioInfo>).add(ttsAudioInfo)
                    audioArray.put(zOrder, audioList)
                }
            }
        }

        return audioArray
    }

    /**
     * Example: with layerOrder [a, b, c], component c gets layer 2. A uuid missing from
     * layerOrder, or a missing draft, falls back to renderOrder.
     */
    private fun layerIndexOf(component: EditorComponent): Int {
        val layerOrderIndex = draft?.layerOrder?.indexOf(component.uuid) ?: -1
        return if (layerOrderIndex != -1) layerOrderIndex else component.renderOrder
    }

    /**
     * Each active source is mapped to its root component, and the root's own holder fills the
     * layer, so several active children of one root collapse to one entry. Entries with a negative
     * layer or a root absent from the map are dropped.
     */
    private fun buildTracks(timeUs: Long): SparseArray<EditorComponentHolder> {
        val trackArray = SparseArray<EditorComponentHolder>()
        sourceMap.values.forEach { source ->
            val component = source.getComponent() ?: return@forEach
            if (!component.isActiveAt(timeUs)) {
                return@forEach
            }

            val renderComponent = component.findRootComponent() ?: component
            val layerIndex = layerIndexOf(renderComponent)
            val finalSource = findSource(renderComponent.uuid)

            if (layerIndex >= 0 && finalSource != null) {
                trackArray.put(layerIndex, finalSource)
            }
        }
        return trackArray
    }

    /**
     * Considers only slices and containers that start strictly after timeUs and keeps the earliest
     * per layer. Example for layer 3: a source at 8 s, then one at 6 s replaces it, then one at 9
     * s is skipped because 9 ≥ 6.
     */
    private fun buildNextTracks(timeUs: Long): SparseArray<EditorComponentHolder> {
        val trackArray = SparseArray<EditorComponentHolder>()
        sourceMap.values.forEach { source ->
            val component = source.getComponent() ?: return@forEach
            if (component is VideoSlice || component is EditorContainerComponent) {
                if (component.startTimeUs <= timeUs) {
                    // Not future
                    return@forEach
                }

                val renderComponent = component.findRootComponent() ?: component
                val layerIndex = layerIndexOf(renderComponent)
                val finalSource = findSource(renderComponent.uuid)
                if (layerIndex >= 0) {
                    if (trackArray.indexOfKey(layerIndex) >= 0) {
                        // Keep the earliest upcoming source for this layer
                        val existingSource = trackArray.get(layerIndex)
                        val existingComponent = existingSource.getComponent()

                        // An existing component that is not Draggable counts as starting at 0, so
                        // it is never replaced.
                        if (renderComponent.startTimeUs >= ((existingComponent as? Draggable)?.startTimeUs
                                ?: 0L)
                        ) {
                            return@forEach
                        }
                    }
                    finalSource?.let {
                        trackArray.put(layerIndex, it)
                    }
                }
            }
        }
        return trackArray
    }

    /**
     * Slice sources are released before the clear, which also drops every wrapper.
     */
    private fun releaseSlices() {
        sourceMap.values.filterIsInstance<SliceVideoSource>().forEach { it.release() }
        sourceMap.clear()
    }

    /**
     * SparseArray keeps its keys sorted, so equal contents line up index by index. Holders are
     * compared with equals.
     */
    private fun tracksChanged(newTracks: SparseArray<EditorComponentHolder>): Boolean {
        if (tracks.size() != newTracks.size()) {
            return true
        }
        for (i in 0 until newTracks.size()) {
            val newSource = newTracks.valueAt(i)
            val oldSource = tracks.valueAt(i)
            if (newTracks.keyAt(i) != tracks.keyAt(i) || oldSource != newSource) {
                return true
            }
        }
        return false
    }

    /**
     * Two nulls count as equal. Otherwise the arrays must have the same keys and, per key, lists
     * of equal length whose elements match in order under audioInfoEquals.
     */
    private fun audioArraysEqual(
        oldArray: SparseArray<List<AudioInfo>>?,
        newArray: SparseArray<List<AudioInfo>>?
    ): Boolean {
        if (oldArray == null && newArray == null) {
            return true
        }

        if (oldArray == null || newArray == null) {
            return false
        }

        if (oldArray.size() != newArray.size()) return false
        for (classIndex in 0 until newArray.size()) {
            val classKey = newArray.keyAt(classIndex)
            val newList = newArray.valueAt(classIndex)
            val oldList = oldArray.get(classKey) ?: return false
            if (oldList.size != newList.size) return false
            for (heapIndex in newList.indices) {
                if (!audioInfoEquals(oldList[heapIndex], newList[heapIndex])) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Compares the listed fields one by one rather than relying on AudioInfo's equals; two nulls
     * are equal, and one null is not.
     */
    private fun audioInfoEquals(old: AudioInfo?, info: AudioInfo?): Boolean {
        if (old == null || info == null) {
            return old == info
        }
        if (old.uuid != info.uuid ||
            old.path != info.path ||
            old.startTimeUs != info.startTimeUs ||
            old.sliceDuration != info.sliceDuration ||
            old.speed != info.speed ||
            old.volume != info.volume ||
            old.isMuted != info.isMuted ||
            old.zOrder != info.zOrder
        ) {
            return false
        }
        return true
    }

    /**
     * Both ends are inclusive: a component spanning 1,000,000 to 2,000,000 µs is still active at
     * exactly 2,000,000. Containers with no children never count as active.
     */
    private fun EditorComponent.isActiveAt(timeUs: Long): Boolean {
        return timeUs >= startTimeUs && timeUs <= endTimeUs &&
                (this !is EditorContainerComponent || children.isNotEmpty())
    }
}
