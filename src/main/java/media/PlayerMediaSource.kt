/*
 * Base for playable track items. A subclass supplies getUri, and prepareSource opens a progressive
 * sample source over that URI using the application's default data source and bundled extractors.
 * The source keeps the retained stream handle until release drops it; getLoaderHandle is null
 * before the first prepare and after release.
 */
package media

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import com.fendevan.data.bean.MediaItem
import app.core.MediaApplication
import app.media.source.ReleasableMediaSource
import com.fendevan.videoplayer.extractor.ProgressiveMediaSampleSource
import com.fendevan.videoplayer.extractor.SampleSource

abstract class PlayerMediaSource<T : MediaItem> : ReleasableMediaSource<T> {

    private var loaderHandle: SampleSource.SampleStream? = null

    private var loader: SampleSource? = null

    fun getLoaderHandle(): SampleSource.SampleStream? {
        return loaderHandle
    }

    open fun prepareSource(): Boolean {
        val dataSource = DefaultDataSource.Factory(MediaApplication.getApplication()).createDataSource()
        // Duration and seek reports are ignored through NoOpSourceListener.
        val mediaSource = ProgressiveMediaSampleSource(getUri(), dataSource, BundledExtractorsAdapter(DefaultExtractorsFactory()), DefaultLoadErrorHandlingPolicy(), NoOpSourceListener(), null, 1024 * 1024)
        // Releasing the earlier handle first means a second prepare does not leave the previous
        // stream retained.
        loaderHandle?.release()
        loader = mediaSource
        loaderHandle = mediaSource.retain()
        // Returns true whenever construction does not throw.
        return true
    }

    override fun release() {
        loaderHandle?.release()
        loaderHandle = null
    }

    companion object

}
