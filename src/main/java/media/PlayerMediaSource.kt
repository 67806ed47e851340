package media

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import com.fendevan.data.bean.MediaItem
import core.CoreApplication
import app.media.source.ReleasableMediaSource
import media.stream.MediaSourceFactory
import media.stream.SampleStreamProvider

abstract class PlayerMediaSource<T : MediaItem> : ReleasableMediaSource<T> {

    /**
     * Null until prepareSource runs.
     */
    private var loaderHandle: SampleStreamProvider.SampleStream? = null

    private var loader: SampleStreamProvider? = null

    fun getLoaderHandle(): SampleStreamProvider.SampleStream? {
        return loaderHandle
    }

    /**
     * Opens a sample stream for getUri() with the default extractors and load error policy. Each
     * call replaces the loader and handle held here.
     */
    open fun prepareSource(): Boolean {
        val dataSource = DefaultDataSource.Factory(CoreApplication.getApplication()).createDataSource()
        val mediaSource = MediaSourceFactory(getUri(), dataSource, BundledExtractorsAdapter(DefaultExtractorsFactory()), DefaultLoadErrorHandlingPolicy(), NoOpSourceListener(), null, 1024 * 1024)
        loader = mediaSource
        loaderHandle = mediaSource.getSampleStream()
        return true
    }

    /**
     * Releases only the sample stream, and does nothing before prepareSource.
     */
    override fun release() {
        loaderHandle?.release()
    }

    companion object

}
