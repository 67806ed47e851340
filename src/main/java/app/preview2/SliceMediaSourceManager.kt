/*
 * Keeps a list of SliceSource objects in step with a list of VideoSlice items, lays the slices end
 * to end on one timeline, and tells a SliceListener which source is current and which comes next
 * for a given time. setSlices only stores the slice list. prepareAt, seekTo, setTimeRange,
 * renderAtTime and seekToIndex create, reuse or release sources as needed, then choose a current
 * and next source and report them. resetTimeUs recomputes each slice's start time and the total
 * duration, and most of these calls run it before searching by time. setCurrentSlice switches to
 * playing one slice alone; renderAtTime and setTimeRange then skip source selection until seekTo
 * clears that mode.
 */
package app.preview2

import app.video.media.SliceSource
import app.video.slice.SliceVideoSource
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videoplayer.VideoSliceSnapshot
import com.fendevan.videoplayer.hasSliceChanged
import com.fendevan.videoplayer.toVideoSliceSnapshot
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger

class SliceMediaSourceManager {

    /**
     * Callbacks run synchronously inside the manager's methods. In prepareAt, seekTo, setTimeRange
     * and renderAtTime, next is null when only one source exists; otherwise it is the following
     * source, and the first source follows the last.
     */
    interface SliceListener {

        /**
         * 当前播放的MediaSource变化时回调
         * @param currentMediaSource 该slice对应的MediaSource
         */
        fun onCurrentMediaSourceChange(
            currentMediaSource: SliceSource<VideoSlice>,
            nextMediaSource: SliceSource<VideoSlice>?,
            needRender: Boolean,
            timeUs: Long = -1L,
        )

        /**
         * Called only from setTimeRange, and only when the current or next source differs from the
         * previous pair; timeUs is the range's begin.
         */
        fun onTimeRangeChanged(
            currentMediaSource: SliceSource<VideoSlice>,
            nextMediaSource: SliceSource<VideoSlice>?,
            timeUs: Long
        )

        /**
         * 单独播放某个slice
         */
        fun onSinglePlay(singlePlayMediaSource: SliceSource<VideoSlice>)

        /**
         * seek到指定时间
         */
        fun onSlicesSeeked(
            currentMediaSource: SliceSource<VideoSlice>,
            nextMediaSource: SliceSource<VideoSlice>?,
            timeUs: Long
        )
    }

    private var listener: SliceListener? = null

    /**
     * Null or empty makes seekTo and renderAtTime return early, and makes syncMediaSources do
     * nothing.
     */
    private var slices: List<VideoSlice>? = null
    /**
     * renderAtTime and setTimeRange compare the newly chosen source with this one using != and
     * notify only when it differs.
     */
    private var currentMediaSource: SliceSource<VideoSlice>? = null

    private var nextMediaSource: SliceSource<VideoSlice>? = null
        private set

    /**
     * Set by setCurrentSlice and cleared by seekTo. While it is non-null, renderAtTime and
     * setTimeRange do not change the current source.
     */
    private var singlePlayMediaSource: SliceSource<VideoSlice>? = null
    /**
     * Position of currentMediaSource in mediaSources; clear sets it to -1. Searches over a single
     * source leave it unchanged.
     */
    private var currentIndex: Int = 0
        private set

    /**
     * The last time handled, and the default time for prepareAt.
     */
    private var currentTimeUs: Long = 0L
    /**
     * Number of sources at the last resetTimeUs.
     */
    private var sliceCount: Int = 0

    /**
     * End of the last slice on the timeline, as computed by resetTimeUs. Begin transitions shorten
     * it because adjacent slices overlap.
     */
    var totalDurationUs: Long = 0L
        private set

    /**
     * The playback window is the whole timeline after resetTimeUs, one slice's own bounds after
     * setCurrentSlice, or the caller's values after setTimeRange.
     */
    var startTimeUs: Long = 0L
        private set

    var endTimeUs: Long = 0L
        private set

    /**
     * Set to true by setTimeRange and to false by reset.
     */
    private var initialized = false

    /**
     * The list order is the timeline order. Because the list is copy-on-write, forEach iterates
     * over a snapshot, so removing entries during the loop in syncMediaSources and seekToIndex
     * does not throw.
     */
    private val mediaSources = CopyOnWriteArrayList<SliceSource<VideoSlice>>()
    /**
     * Snapshot of each slice, keyed by uuid, taken when its source is created or reused.
     * syncMediaSources compares against it with hasSliceChanged.
     */
    private val sliceInfos = mutableMapOf<String, VideoSliceSnapshot>()

    private fun updateMediaSource(mediaSource: SliceSource<VideoSlice>, newVideoSlice: VideoSlice) {
        mediaSource.slice = newVideoSlice
    }

    /**
     * Diffs by uuid. Example: old sources [A,B,C] and new slices [C,A,D]. B is released. A and C
     * are reused if their snapshots are unchanged. D is created. The list ends as [C,A,D].
     */
    private fun syncMediaSources() {
        val newSlices = slices ?: return

        Logger.log("oldMediaSources ${mediaSources.joinToString(", ") { it.slice.mediaPath ?: "" }}")
        Logger.log("newMediaSources ${newSlices.joinToString(", ") { it.mediaPath ?: "" }}")

        // Built from the old list before anything is removed. If two sources share a uuid,
        // associateBy keeps the last one.
        val currentSourcesMap = mediaSources.associateBy { it.slice.uuid }
        val newSlicesMap = newSlices.associateBy { it.uuid }

        // A source whose uuid is absent from the new slices is released, and its snapshot is
        // dropped.
        val deletedSources = mediaSources.filter { it.slice.uuid !in newSlicesMap }
        deletedSources.forEach { source ->
            mediaSources.remove(source)
            source.release()
            sliceInfos.remove(source.slice.uuid)
        }

        val updatedSources = mutableListOf<SliceSource<VideoSlice>>()
        newSlices.forEach { newSlice ->
            val existingSource = currentSourcesMap[newSlice.uuid]
            when {
                existingSource == null -> {
                    Logger.log("New slice ${newSlice.uuid}, creating MediaSource")
                    updatedSources.add(createMediaSource(newSlice))
                }

                // A missing snapshot counts as a change. The old source is removed and released,
                // and the new one stores a fresh snapshot through createMediaSource.
                sliceInfos[newSlice.uuid] == null ||
                        hasSliceChanged(sliceInfos[newSlice.uuid]!!, newSlice) -> {
                    Logger.log("Slice ${newSlice.uuid} has changed, recreating MediaSource")
                    mediaSources.indexOf(existingSource).takeIf { it >= 0 }?.let { index ->
                        mediaSources.removeAt(index)
                        existingSource.release()
                    }
                    sliceInfos.remove(newSlice.uuid)
                    val newSource = createMediaSource(newSlice)
                    updatedSources.add(newSource)
                }

                else -> {
                    // The same source is kept but takes the new slice object and a new snapshot,
                    // so later diffs compare against current values.
                    Logger.log("Slice ${newSlice.uuid} unchanged, reusing existing MediaSource")
                    updateMediaSource(existingSource, newSlice)
                    sliceInfos[newSlice.uuid] = newSlice.toVideoSliceSnapshot()
                    updatedSources.add(existingSource)
                }
            }
        }

        // Rebuilding the list at the end makes its order follow newSlices, not the old order.
        mediaSources.clear()
        mediaSources.addAll(updatedSources)
    }

    /**
     * Records the slice's snapshot but does not add the source to mediaSources; each caller
     * decides where it goes.
     */
    private fun createMediaSource(videoSlice: VideoSlice): SliceSource<VideoSlice> {
        val mediaSource = SliceVideoSource(videoSlice)
        sliceInfos[videoSlice.uuid] = videoSlice.toVideoSliceSnapshot()
        return mediaSource
    }

    /**
     * Any position outside the current indices, including the default -1 and the list size,
     * appends to the end. The timeline is then recomputed.
     */
    fun insertSlice(videoSlice: VideoSlice, position: Int = -1) {
        val mediaSource = createMediaSource(videoSlice)
        if (position in mediaSources.indices)
            mediaSources.add(position, mediaSource) else mediaSources.add(mediaSource)
        resetTimeUs()
    }

    /**
     * 设置当前slice
     */
    fun setCurrentSlice(videoSlice: VideoSlice) {
        singlePlayMediaSource = null
        mediaSources.forEach {
            if (videoSlice.sliceId == it.slice.sliceId) {
                singlePlayMediaSource = it
            }
        }

        if (singlePlayMediaSource == null) {
            singlePlayMediaSource = createMediaSource(videoSlice)
        }

        // Narrows the window to this slice's own bounds, not the whole timeline.
        startTimeUs = videoSlice.startTimeUs
        endTimeUs = videoSlice.endTimeUs
        singlePlayMediaSource?.let { listener?.onSinglePlay(it) }
    }

    /**
     * Clearing singlePlayMediaSource here is what returns playback to the timeline.
     */
    fun seekTo(timeUs: Long) {
        singlePlayMediaSource = null
        if (slices.isNullOrEmpty()) {
            return
        }

        if (mediaSources.isEmpty()) {
            return
        }
        resetTimeUs()
        var current = mediaSources[0]
        var next: SliceSource<VideoSlice>? = null

        // With one source, current is that source, next stays null and currentIndex is not
        // changed.
        if (mediaSources.size > 1) {
            if (timeUs < totalDurationUs) {
                for (i in mediaSources.indices) {
                    val slice = mediaSources[i].slice
                    // Half-open range with no break, so when ranges overlap the later slice wins.
                    if (timeUs >= slice.startTimeUs && timeUs < slice.endTimeUs) {
                        current = mediaSources[i]
                        if (i == mediaSources.size - 1) {
                            next = mediaSources[0]
                        } else {
                            next = mediaSources[i + 1]
                        }
                        currentIndex = i
                    }
                }
            } else {
                // A time at or past the total duration selects the last source, with the first as
                // next.
                current = mediaSources.last()
                next = mediaSources[0]
                currentIndex = mediaSources.size - 1
            }
        }

        currentMediaSource = current
        nextMediaSource = next
        listener?.onSlicesSeeked(
            current, next, timeUs
        )

        currentTimeUs = timeUs
    }

    /**
     * Compares slices with equals and returns the first match, or null.
     */
    fun findMediaSource(videoSlice: VideoSlice): SliceSource<VideoSlice>? {
        mediaSources.forEach { mediaSource ->
            if (mediaSource.slice == videoSlice) {
                return mediaSource
            }
        }
        return null
    }

    /**
     * 准备Slice
     */
    fun prepareSlice(mediaSlice: VideoSlice) {
        mediaSources.forEach { mediaSource ->
            if (mediaSlice.type == 7) {
                mediaSources.forEach {
                    if (it.slice.type == 7) {
                        it.slice = (mediaSlice)
                        resetTimeUs()
                        return
                    }
                }
                return@forEach
            }
            if (mediaSlice == mediaSource.slice) {
                mediaSource.prepare()
                resetTimeUs()
                return
            }
        }
        insertSlice(mediaSlice)
    }

    fun prepareAt(
        timeUs: Long = currentTimeUs,
        refreshData: Boolean = false
    ) {
        // refreshData recreates every source from slices. Only sources whose slice is no longer in
        // the list are released before the list is cleared.
        if (refreshData) {
            val source = slices
            if (source != null) {
                val it = mediaSources.iterator()
                while (it.hasNext()) {
                    val mediaSource = it.next()
                    if (!source.contains(mediaSource.slice)) {
                        mediaSource.release()
                    }
                }
                mediaSources.clear()
                for (slice in source) {
                    mediaSources.add(createMediaSource(slice))
                }
            }
        } else {
            syncMediaSources()
        }

        if (mediaSources.isEmpty()) {
            return
        }

        // Start times must be current before the search below uses them.
        resetTimeUs()
        currentMediaSource = mediaSources[0]
        nextMediaSource = null

        if (mediaSources.size > 1) {
            if (timeUs >= totalDurationUs) {
                currentMediaSource = mediaSources.last()
                nextMediaSource = mediaSources[0]
                currentIndex = mediaSources.size - 1
            } else {
                for (i in mediaSources.indices) {
                    val slice = mediaSources[i].slice
                    // Closed range with no break, so a time exactly on a boundary between two
                    // slices picks the later slice.
                    if (timeUs >= slice.startTimeUs && timeUs <= slice.endTimeUs) {
                        currentMediaSource = mediaSources[i]
                        if (i == mediaSources.size - 1) {
                            nextMediaSource = mediaSources[0]
                        } else {
                            nextMediaSource = mediaSources[i + 1]
                        }
                        currentIndex = i
                    }
                }
            }
        }

        // Always notifies with needRender true, even when the chosen pair has not changed.
        currentMediaSource?.let { listener?.onCurrentMediaSourceChange(it, nextMediaSource, true, timeUs) }

        currentTimeUs = timeUs
    }

    /**
     * Releases every source except the current and next ones. The released sources stay in
     * mediaSources, and slices and the time window are kept.
     */
    fun clear() {
        mediaSources.forEach {
            if (it != currentMediaSource && it != nextMediaSource)
                it.release()
        }
        sliceInfos.clear()
        currentMediaSource = null
        currentIndex = -1
        currentTimeUs = 0
        nextMediaSource = null
    }

    /**
     * Chains slices, pulling each one back by its begin transition. Example: A has a duration of
     * 3_000_000 and no transition, so it starts at 0 and the total becomes 3_000_000. B has a
     * duration of 2_000_000 and a 500_000 transition, so it starts at 2_500_000 and the total
     * becomes 4_500_000. This writes startTimeUs on the slice objects themselves.
     */
    fun resetTimeUs() {
        totalDurationUs = 0
        mediaSources.forEach {
            it.slice.startTimeUs =
                totalDurationUs - it.slice.beginTransitionDurationUs
            totalDurationUs =
                it.slice.startTimeUs + it.slice.durationUsWithSpeed
        }
        // Resets the window to the full timeline, replacing any window from setTimeRange or
        // setCurrentSlice.
        startTimeUs = 0L
        endTimeUs = totalDurationUs

        Logger.log("resetMediaSliceTimeUs: durationUs=$endTimeUs")
        sliceCount = mediaSources.size
    }

    fun setListener(listener: SliceListener?) {
        this.listener = listener
    }

    /**
     * The window and initialized are stored, and missing sources are built, even when single play
     * later causes an early return.
     */
    fun setTimeRange(begin: Long, end: Long) {
        this.startTimeUs = begin
        this.endTimeUs = end
        initialized = true
        if (mediaSources.isEmpty()) {
            val source = slices
            source?.forEach { sliceSource ->
                mediaSources.add(createMediaSource(sliceSource))
            }
        }

        if (mediaSources.isEmpty()) {
            return
        }

        if (singlePlayMediaSource != null) {
            return
        }

        var current = mediaSources[0]
        var next: SliceSource<VideoSlice>? = null
        if (mediaSources.size > 1) {
            if (begin >= totalDurationUs) {
                current = mediaSources.last()
                next = mediaSources[0]
                currentIndex = mediaSources.size - 1
            } else {
                for (i in mediaSources.indices) {
                    val slice = mediaSources[i].slice
                    // Half-open range with a break, so on an overlap the earlier slice wins,
                    // unlike seekTo.
                    if (begin >= slice.startTimeUs && begin < slice.endTimeUs) {
                        current = mediaSources[i]
                        if (i == mediaSources.size - 1) {
                            next = mediaSources[0]
                        } else {
                            next = mediaSources[i + 1]
                        }
                        currentIndex = i
                        break
                    }
                }
            }
        }
        if (currentMediaSource != current || nextMediaSource != next) {
            currentMediaSource = current
            nextMediaSource = next
            listener?.onTimeRangeChanged(current, next, this.startTimeUs)
        }
        // Updated even when the listener was not called.
        currentTimeUs = this.startTimeUs
    }

    /**
     * Does nothing in single play mode. An empty source list is first built from slices and the
     * timeline recomputed.
     */
    fun renderAtTime(timeUs: Long, needRender: Boolean = false) {
        if (singlePlayMediaSource != null) {
            return
        }
        val currentSlices = slices
        if (currentSlices.isNullOrEmpty()) {
            return
        }

        if (mediaSources.isEmpty()) {
            currentSlices.forEach { sliceSource ->
                mediaSources.add(createMediaSource(sliceSource))
            }
            resetTimeUs()
        }

        var current = mediaSources[0]
        var next: SliceSource<VideoSlice>? = null
        if (mediaSources.size > 1) {
            if (timeUs >= totalDurationUs) {
                current = mediaSources.last()
                next = mediaSources[0]
                currentIndex = mediaSources.size - 1
            } else {
                for (i in mediaSources.indices) {
                    val slice = mediaSources[i].slice
                    // Closed range with a break, so a time exactly on a boundary picks the earlier
                    // slice.
                    if (timeUs >= slice.startTimeUs && timeUs <= slice.endTimeUs) {
                        current = mediaSources[i]
                        if (i == mediaSources.size - 1) {
                            next = mediaSources[0]
                        } else {
                            next = mediaSources[i + 1]
                        }
                        currentIndex = i
                        break
                    }
                }
            }
        }

        // Notifies only when the pair changes, passing the caller's needRender.
        if (currentMediaSource != current || nextMediaSource != next) {
            currentMediaSource = current
            nextMediaSource = next
            listener?.onCurrentMediaSourceChange(
                current, next, needRender, timeUs
            )
        }
        currentTimeUs = timeUs
    }

    fun getCurrentMediaSource(): SliceSource<VideoSlice>? {
        return currentMediaSource
    }

    fun getSinglePlayMediaSource(): SliceSource<VideoSlice>? {
        return singlePlayMediaSource
    }

    fun getSlices(): List<VideoSlice>? {
        return slices
    }

    /**
     * When the counts differ, missing slices are appended as new sources and sources whose slice
     * is gone are released and removed. Appended sources land at the end, so their order can
     * differ from slices.
     */
    fun seekToIndex(index: Int) {
        if ((slices?.size ?: 0) != mediaSources.size) {
            slices?.forEach { item ->
                if (mediaSources.find { item == it.slice } == null) {
                    mediaSources.add(createMediaSource(item))
                }
            }

            slices?.let {
                mediaSources.forEach { item ->
                    if (!it.contains(item.slice)) {
                        item.release()
                        mediaSources.remove(item)
                    }
                }
            }
        }

        slices?.let {
            // The index is checked against slices, but the source is read from mediaSources.
            if (index >= it.size || index < 0) {
                return
            }

            currentMediaSource = mediaSources[index]

            // With a single slice, nextMediaSource keeps its previous value.
            if (index == it.size - 1 && it.size > 1) {
                nextMediaSource = mediaSources[0]
            } else if (it.size > 1) {
                nextMediaSource = mediaSources[index + 1]
            }
            currentTimeUs = currentMediaSource?.slice?.startTimeUs ?: currentTimeUs
            currentIndex = index
        }
        currentMediaSource?.let {
            // timeUs is not passed, so the listener receives the default -1.
            listener?.onCurrentMediaSourceChange(
                it, nextMediaSource, true
            )
        }
    }

    /**
     * Only stores the list; sources are built or synced by a later call.
     */
    fun setSlices(slices: List<VideoSlice>?) {
        this.slices = slices
    }

    /**
     * Recomputes the timeline and window from the sources already held.
     */
    fun reset() {
        initialized = false
        resetTimeUs()
    }
}
