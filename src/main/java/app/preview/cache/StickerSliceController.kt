/*
 * Keeps one ReleasableMediaSource per sticker item and works out which of them are visible at a
 * playback time, holding one source per media type in a SparseArray. setStickerItems, or
 * updateTime with updatePlayerTime, releases the source list and builds it again. updateTime,
 * updateVisibleTime and updateVisibleSources then choose the visible set and report it through the
 * Listener. selectSlice marks one source as current and records its time range;
 * updateVisibleSources clears that choice, and updateVisibleTime does nothing while one is set.
 */
package app.preview.cache

import android.util.SparseArray
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import app.media.source.ReleasableMediaSource
import media.VideoTrackItem

class StickerSliceController {
    private val mediaSources = ArrayList<ReleasableMediaSource<VideoSlice>>()
    /**
     * Holds at most one source per media type, since put replaces any earlier source stored under
     * the same key.
     */
    private val visibleSources = SparseArray<ReleasableMediaSource<VideoSlice>>()
    private var currentMediaSource: ReleasableMediaSource<VideoSlice>? = null
    private var listener: Listener? = null
    private var startTimeUs: Long = 0
    private var endTimeUs: Long = 0
    private var lastTimeUs: Long = 0
    private var stickerItems: List<StickerItem>? = null

    /**
     * onCurrentMediaSourceChanged comes from selectSlice, onCurrentMediaSourceChange from
     * updateTime and updateVisibleTime, and onZOrderChanged from updateVisibleSources; the
     * SparseArray passed is the controller's own visibleSources, which later updates clear and
     * refill.
     */
    interface Listener {
        fun onCurrentMediaSourceChanged(source: ReleasableMediaSource<VideoSlice>)
        fun onCurrentMediaSourceChange(
            sources: SparseArray<ReleasableMediaSource<VideoSlice>>,
            timeUs: Long = -1L,
            updatePlayTime: Boolean = true,
            force: Boolean = false
        )

        fun onZOrderChanged(
            sources: SparseArray<ReleasableMediaSource<VideoSlice>>,
            timeUs: Long,
            zOrder: Int
        )
    }

    private fun createMediaSource(slice: VideoSlice, zOrder: Int): ReleasableMediaSource<VideoSlice> {
        return VideoTrackItem(slice, zOrder)
    }

    /**
     * Releases all old sources. It then builds one new source per item.
     */
    private fun syncStickerSources() {
        mediaSources.forEach {
            it.release()
        }
        mediaSources.clear()
        stickerItems?.forEach {
            val slice = it.stickerDalnoRel
            val source = createMediaSource(slice, it.zOrder)
            mediaSources.add(source)
        }
    }

    /**
     * A matching source replaces the current one, and the last match wins; a new source with
     * zOrder 0 is made only when nothing is current afterwards, and it is not added to
     * mediaSources.
     */
    fun selectSlice(slice: VideoSlice) {
        mediaSources.forEach {
            // The !! assumes every listed source has an item; a null item throws.
            if (slice.sliceId == it.getItem()!!.sliceId) {
                currentMediaSource = it
            }
        }
        if (currentMediaSource == null) {
            currentMediaSource = createMediaSource(slice, 0)
        }
        startTimeUs = slice.startTimeUs
        endTimeUs = slice.endTimeUs
        currentMediaSource?.let {
            listener?.onCurrentMediaSourceChanged(it)
        }
    }

    fun updateVisibleSources(currentTimeUs: Long) {
        // The zOrder of the previously selected slice, or -1 if there is none, is read before the
        // selection is cleared and is passed to onZOrderChanged.
        val zOrder = currentMediaSource?.getItem()?.zOrder ?: -1
        currentMediaSource = null
        val tmpArray: SparseArray<ReleasableMediaSource<VideoSlice>> = SparseArray()
        mediaSources.forEach {
            val slice = it.getItem()!!
            // Visibility here is the half-open range from start to end: a slice running from 1000
            // to 2000 is visible at 1000 but not at 2000. When several sources share a media type,
            // a later one in the list replaces an earlier one.
            if (currentTimeUs >= slice.startTimeUs
                && currentTimeUs < slice.endTimeUs
            ) tmpArray.put(it.getMediaType(), it)
        }
        visibleSources.clear()
        for (i in 0 until tmpArray.size()) {
            val source = tmpArray.valueAt(i)
            visibleSources.put(source.getMediaType(), source)
        }
        listener?.onZOrderChanged(visibleSources, currentTimeUs, zOrder)
        lastTimeUs = currentTimeUs
    }

    fun getStartTimeUs(): Long {
        return startTimeUs
    }

    fun getEndTimeUs(): Long {
        return endTimeUs
    }

    fun getCurrentMediaSource(): ReleasableMediaSource<VideoSlice>? {
        return currentMediaSource
    }

    fun getStickerSlices(): List<VideoSlice> {
        val slices: ArrayList<VideoSlice> = ArrayList()
        stickerItems?.forEach {
            slices.add(it.stickerDalnoRel)
        }
        return slices
    }

    /**
     * Unlike updateVisibleSources, any slice that has not yet ended counts, including one that
     * starts later, and for each media type the earliest start wins. For example, at 500 the
     * same-type slices spanning 0 to 1000 and 800 to 2000 both qualify, and the first is kept.
     */
    fun updateTime(currentTimeUs: Long, updatePlayerTime: Boolean = false) {
        if (updatePlayerTime) {
            syncStickerSources()
        }
        visibleSources.clear()
        mediaSources.forEach {
            if (currentTimeUs < it.getItem()!!.endTimeUs) {
                val prv = visibleSources.get(it.getMediaType())
                if (prv == null || it.getItem()!!.startTimeUs < prv.getItem()!!.startTimeUs) {
                    visibleSources.put(it.getMediaType(), it)
                }
            }
        }
        // The listener is called every time, even when the set is unchanged, always with
        // updatePlayTime true.
        listener?.onCurrentMediaSourceChange(visibleSources, currentTimeUs, true, false)
        lastTimeUs = currentTimeUs
    }

    fun releaseStale() {
        mediaSources.forEach {
            // Compares by reference, so a source is kept only if it is exactly the visible entry
            // for its media type; released sources stay in mediaSources.
            if (visibleSources.get(it.getMediaType()) != it) {
                it.release()
            }
        }
        lastTimeUs = 0
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Like syncStickerSources, the old sources are released before new ones are built.
     */
    fun setStickerItems(items: List<StickerItem>) {
        // The stored list is used again by updateTime with updatePlayerTime true and by
        // getStickerSlices.
        stickerItems = items
        mediaSources.forEach {
            it.release()
        }
        mediaSources.clear()
        items.forEach {
            val slice = it.stickerDalnoRel
            val source = createMediaSource(slice, it.zOrder)
            mediaSources.add(source)
        }
    }

    /**
     * Skipped entirely while a slice is selected. Uses the same earliest-start rule as updateTime,
     * but calls the listener only when the visible set has changed, passing force as
     * updatePlayTime.
     */
    fun updateVisibleTime(currentTimeUs: Long, force: Boolean = false) {
        if (currentMediaSource != null) {
            return
        }
        val tempSource = SparseArray<ReleasableMediaSource<VideoSlice>>()
        mediaSources.forEach {
            if (currentTimeUs < it.getItem()!!.endTimeUs) {
                val prv = tempSource.get(it.getMediaType())
                if (prv == null || it.getItem()!!.startTimeUs < prv.getItem()!!.startTimeUs) {
                    tempSource.put(it.getMediaType(), it)
                }
            }
        }
        // Since keys are media types, equal sizes plus the same source under every key of
        // tempSource mean the two sets are identical.
        var madeChange = tempSource.size() != visibleSources.size()
        if (!madeChange) {
            for (i in 0 until tempSource.size()) {
                val source = tempSource.valueAt(i)
                if (visibleSources.get(source.getMediaType()) != source) {
                    madeChange = true
                    break
                }
            }
        }
        if (madeChange) {
            visibleSources.clear()
            for (i in 0 until tempSource.size()) {
                val source = tempSource.valueAt(i)
                visibleSources.put(source.getMediaType(), source)
            }
            listener?.onCurrentMediaSourceChange(visibleSources, currentTimeUs, force, false)
        }
        lastTimeUs = currentTimeUs
    }
}
