package media

import media.stream.MediaSourceFactory

/**
 * Ignores duration and seekability reports; used where MediaSourceFactory requires a listener.
 */
internal class NoOpSourceListener : MediaSourceFactory.SourceListener {
    override fun onSourceInfoRefreshed(sourceDurationUs: Long, isSeekable: Boolean, isDynamic: Boolean) {}
}
