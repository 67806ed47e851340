/*
 * Base for slice sources that lazily build a progressive sample source over sourceUri() and hold a
 * retained stream handle to it. prepare() builds the extractor only when no handle is held.
 * release() releases and clears the handle, so the next prepare() builds a fresh extractor for
 * whatever sourceUri() returns then.
 */
package app.video.slice

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import app.core.MediaApplication
import app.video.media.SliceSource
import app.video.source.EditorComponentHolder
import com.fendevan.data.bean.MediaItem
import com.fendevan.videoplayer.extractor.ProgressiveMediaSampleSource
import com.fendevan.videoplayer.extractor.SampleSource

abstract class BaseVideoSource<T : MediaItem> : SliceSource<T>, EditorComponentHolder {
    private var extractor: SampleSource? = null
    private var extractorHandle: SampleSource.SampleStream? = null

    /**
     * A null mediaUUID is returned as an empty string instead of null.
     */
    override fun getUUID() = getSlice().mediaUUID.orEmpty()

    fun getExtractorHandle() = extractorHandle

    override fun prepare(): Boolean {
        // This guard makes repeated prepare() calls reuse the existing handle, so a slice change
        // takes effect only after release().
        if (extractorHandle == null) {
            val dataSourceFactory = DefaultDataSource.Factory(MediaApplication.getApplication())
            extractor = ProgressiveMediaSampleSource(
                sourceUri(),
                dataSourceFactory.createDataSource(),
                BundledExtractorsAdapter(DefaultExtractorsFactory()),
                DefaultLoadErrorHandlingPolicy(),
                this::onExtractorProgress,
                null,
                BUFFER_SIZE
            )

            // Only the retained handle is released later; the extractor field keeps its last value
            // until the next rebuild replaces it.
            extractorHandle = extractor?.retain()
        }
        // This returns true on every path, whether the extractor was just built or reused.
        return true
    }

    // Progress callbacks from the extractor are ignored.
    private fun onExtractorProgress(duration: Long, isLoading: Boolean) {
    }

    override fun release() {
        extractorHandle?.release()
        extractorHandle = null
    }

    companion object {
        /**
         * 1048576 bytes, which is 1024 × 1024, is passed to the sample source as its buffer size.
         */
        private const val BUFFER_SIZE = 1048576
    }
}
