/*
 * Keeps one ReleasableMediaSource per VideoSlice, lays the slices end to end on a timeline, and
 * tells a listener which source is current and which plays next. recalculateOffsets writes each
 * slice's startTimeUs from a running total, and seek, prepare and updateCurrentSource then map a
 * time onto those ranges. At or past the total duration, the last source is current and the next
 * wraps to the first. selectSlice pins one source, which makes prepare do nothing until
 * updateCurrentSource clears it.
 */
package com.fendevan.videoplayer.main

import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.VideoSlice
import java.util.concurrent.CopyOnWriteArrayList
import media.VideoTrackItem

class SliceMediaSourceManager {

    private var sourceCount = 0
    private var totalDurationUs = 0L
    private var sliceStartUs = 0L
    private var sliceEndUs = 0L
    private var currentSource: ReleasableMediaSource<VideoSlice>? = null
    private var currentTimeUs = 0L
    private var nextSource: ReleasableMediaSource<VideoSlice>? = null
    private var selectedSource: ReleasableMediaSource<VideoSlice>? = null
    private var listener: MediaSourceListener? = null
    private var slices: List<VideoSlice>? = null
    private var currentIndex = 0
    private var started = false
    /**
     * Positions are used as indices matching the slice list, so the order here must follow the
     * slice order.
     */
    private val sources: CopyOnWriteArrayList<ReleasableMediaSource<VideoSlice>> = CopyOnWriteArrayList()

    private fun createSource(slice: VideoSlice): ReleasableMediaSource<VideoSlice> {
        return VideoTrackItem(slice)
    }

    fun getSliceStartUs(): Long {
        return sliceStartUs
    }

    fun getTotalDurationUs(): Long {
        return totalDurationUs
    }

    fun getSliceEndUs(): Long {
        return sliceEndUs
    }

    fun getSelectedSource(): ReleasableMediaSource<VideoSlice>? {
        return selectedSource
    }

    fun getCurrentSource(): ReleasableMediaSource<VideoSlice>? {
        return currentSource
    }

    /**
     * Matches by item equality and returns the first match, or null.
     */
    fun findSource(slice: VideoSlice): ReleasableMediaSource<VideoSlice>? {
        for (source in sources) {
            if (source.item == slice) {
                return source
            }
        }
        return null
    }

    fun getSlices(): List<VideoSlice>? {
        return slices
    }

    fun setSlices(newSlices: List<VideoSlice>?) {
        slices = newSlices
    }

    /**
     * Syncs sources with slices only when their counts differ. It appends sources for new slices,
     * then releases and removes sources whose slice is gone. Removing inside forEach works because
     * CopyOnWriteArrayList iterates a snapshot.
     */
    fun setCurrentIndex(index: Int) {
        val sliceSize = slices?.size ?: 0
        if (sliceSize != sources.size) {
            slices?.let { targetSlices ->
                targetSlices.forEach { slice ->
                    if (sources.firstOrNull { slice == it.item } == null) {
                        sources.add(createSource(slice))
                    }
                }
            }
            slices?.let { targetSlices ->
                sources.forEach { source ->
                    if (!targetSlices.contains(source.item)) {
                        source.release()
                        sources.remove(source)
                    }
                }
            }
        }
        // The return inside this inline let leaves setCurrentIndex, so an out-of-range index skips
        // the listener call below.
        slices?.let { targetSlices ->
            if (index >= targetSlices.size || index < 0) return
            currentSource = sources[index]
            // With 3 slices, index 2 wraps next to sources[0]. With a single slice, nextSource is
            // left as it was.
            if (index == targetSlices.size - 1 && targetSlices.size > 1) {
                nextSource = sources[0]
            } else if (targetSlices.size > 1) {
                nextSource = sources[index + 1]
            }
            currentTimeUs = currentSource?.item?.startTimeUs ?: currentTimeUs
            currentIndex = index
        }
        currentSource?.let { listener?.onCurrentMediaSourceChange(it, nextSource, reset = true) }
    }

    // Marks the manager as stopped and recalculates the slice offsets
    fun stop() {
        started = false
        recalculateOffsets()
    }

    /**
     * The current and next sources are not released here. They are only dropped from the list and
     * their references cleared.
     */
    fun release() {
        for (source in sources) {
            if (source != currentSource && source != nextSource) {
                source.release()
            }
        }
        sources.clear()
        currentSource = null
        currentIndex = -1
        currentTimeUs = 0L
        nextSource = null
    }

    /**
     * With recreate, it releases sources whose slice is no longer listed, then builds a fresh
     * source for every slice in slice order.
     */
    fun seek(timeUs: Long, recreate: Boolean = false) {
        // Rebuild the sources from the current slices
        if (recreate) {
            slices?.let { targetSlices ->
                for (source in sources) {
                    if (!targetSlices.contains(source.item)) {
                        source.release()
                    }
                }
                sources.clear()
                targetSlices.toList().forEach {
                    val source = createSource(it)
                    sources.add(source)
                }
            }
        }
        if (sources.isEmpty()) {
            slices?.toList()?.forEach {
                sources.add(createSource(it))
            }
        }
        if (sources.isEmpty()) return
        recalculateOffsets()
        // Defaults to the first source when no slice contains the time
        currentSource = sources[0]
        nextSource = null
        if (sources.size > 1 && timeUs >= totalDurationUs) {
            currentSource = sources.last()
            nextSource = sources.first()
            currentIndex = sources.size - 1
        } else if (sources.size > 1) {
            // There is no break, so the last match wins. If slice A spans 0 to 5,000,000 and B
            // starts at 4,500,000 because of a transition, time 4,800,000 selects B.
            for (i in sources.indices) {
                val currentSlice = sources[i].item
                if (timeUs >= currentSlice.startTimeUs && timeUs <= currentSlice.endTimeUs) {
                    currentSource = sources[i]
                    nextSource = if (i == sources.size - 1) sources[0] else sources[i + 1]
                    currentIndex = i
                }
            }
        }
        // Always notifies with reset true, whether or not the sources changed.
        currentSource?.let { listener?.onCurrentMediaSourceChange(it, nextSource, true, timeUs) }
        currentTimeUs = timeUs
    }

    fun setListener(listener: MediaSourceListener?) {
        this.listener = listener
    }

    fun prepare(timeUs: Long, reset: Boolean = false) {
        // Does nothing while a slice is selected, and recalculates the offsets only when it
        // creates the sources.
        if (selectedSource != null) return
        val targetSlices = slices ?: return
        if (targetSlices.isEmpty()) return
        if (sources.isEmpty()) {
            targetSlices.forEach {
                sources.add(createSource(it))
            }
            recalculateOffsets()
        }
        // Defaults to the first source when no slice contains the time
        var newCurrentSource = sources[0]
        var newNextSource: ReleasableMediaSource<VideoSlice>? = null
        // At or past totalDurationUs, the last source becomes current and the next wraps to the
        // first.
        if (sources.size > 1 && timeUs >= totalDurationUs) {
            newCurrentSource = sources.last()
            newNextSource = sources.first()
            currentIndex = sources.size - 1
        } else {
            if (sources.size > 1) {
                for (i in sources.indices) {
                    val currentSlice = sources[i].item
                    if (timeUs >= currentSlice.startTimeUs && timeUs <= currentSlice.endTimeUs) {
                        newCurrentSource = sources[i]
                        newNextSource = if (i == sources.size - 1) sources[0] else sources[i + 1]
                        currentIndex = i
                        // Unlike seek, the break makes the first match win, so in the example
                        // above, time 4,800,000 selects A here.
                        break
                    }
                }
            }
        }
        // The listener is told only when current or next actually changes, and it gets the
        // caller's reset flag.
        if (currentSource != newCurrentSource || nextSource != newNextSource) {
            currentSource = newCurrentSource
            nextSource = newNextSource
            listener?.onCurrentMediaSourceChange(newCurrentSource, newNextSource, reset, timeUs)
        }
        currentTimeUs = timeUs
    }

    /**
     * Matches by sliceId rather than equality. A slice without a source gets a new one that is not
     * added to sources. The selected range stays in sliceStartUs and sliceEndUs until the next
     * recalculateOffsets resets them.
     */
    fun selectSlice(slice: VideoSlice) {
        selectedSource = null
        for (source in sources) {
            if (slice.sliceId == source.item.sliceId) {
                selectedSource = source
            }
        }
        if (selectedSource == null) {
            selectedSource = createSource(slice)
        }
        sliceStartUs = slice.startTimeUs
        sliceEndUs = slice.endTimeUs
        selectedSource?.let { listener?.onSelectedSourceChanged(it) }
    }

    /**
     * Clears any selection first. The range end is exclusive, so a time equal to a slice's
     * endTimeUs falls to a later slice or to the first-source default. onSourceTimeChanged fires
     * on every call, even with no change.
     */
    fun updateCurrentSource(timeUs: Long) {
        selectedSource = null
        val targetSlices = slices ?: return
        if (targetSlices.isEmpty() || sources.isEmpty()) return
        recalculateOffsets()
        // Defaults to the first source when no slice contains the time
        var newCurrentSource = sources[0]
        var newNextSource: ReleasableMediaSource<VideoSlice>? = null
        if (sources.size > 1 && timeUs >= totalDurationUs) {
            newCurrentSource = sources.last()
            newNextSource = sources.first()
            currentIndex = sources.size - 1
        } else {
            if (sources.size > 1) {
                for (i in sources.indices) {
                    val currentSlice = sources[i].item
                    if (timeUs >= currentSlice.startTimeUs && timeUs < currentSlice.endTimeUs) {
                        newCurrentSource = sources[i]
                        newNextSource = if (i == sources.size - 1) sources[0] else sources[i + 1]
                        currentIndex = i
                    }
                }
            }
        }
        currentSource = newCurrentSource
        nextSource = newNextSource
        listener?.onSourceTimeChanged(newCurrentSource, newNextSource, timeUs)
        currentTimeUs = timeUs
    }


    /**
     * Writes start times into the slice objects themselves. For example, A with
     * durationUsWithSpeed 5,000,000 and no transition starts at 0 and the total becomes 5,000,000.
     * B with 3,000,000 and a 500,000 begin transition starts at 4,500,000 and the total becomes
     * 7,500,000. A first slice with a transition gets a negative start.
     */
    fun recalculateOffsets() {
        totalDurationUs = 0
        sources.forEach {
            val slice = it.item
            slice.startTimeUs = totalDurationUs - slice.beginTransitionDurationUs
            totalDurationUs = slice.startTimeUs + slice.durationUsWithSpeed
        }
        sliceStartUs = 0
        sliceEndUs = totalDurationUs
        sourceCount = sources.size
    }

    interface MediaSourceListener {
        fun onSelectedSourceChanged(
            selectedSource: ReleasableMediaSource<VideoSlice>,
        )

        /**
         * When timeUs is omitted, as in setCurrentIndex, it defaults to -1.
         */
        fun onCurrentMediaSourceChange(
            currentSource: ReleasableMediaSource<VideoSlice>,
            nextSource: ReleasableMediaSource<VideoSlice>?,
            reset: Boolean,
            timeUs: Long = -1,
        )

        fun onSourceTimeChanged(
            currentSource: ReleasableMediaSource<VideoSlice>?,
            nextSource: ReleasableMediaSource<VideoSlice>?,
            timeUs: Long,
        )
    }
}
