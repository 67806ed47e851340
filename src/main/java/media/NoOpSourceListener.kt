package media

import com.fendevan.videoplayer.extractor.ProgressiveMediaSampleSource

/**
 * Ignores duration and seekability reports; used where ProgressiveMediaSampleSource requires a listener.
 */
internal class NoOpSourceListener : ProgressiveMediaSampleSource.DurationListener {
    override fun onDurationKnown(durationUs: Long, isSeekable: Boolean) {}
}
