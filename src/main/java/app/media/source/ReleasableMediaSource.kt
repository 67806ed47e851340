/*
 * Extends the media source contract with a media type code, the backing media item and a release
 * step.
 */
package app.media.source

import com.fendevan.data.bean.MediaItem

interface ReleasableMediaSource<out T> : MediaSource2 where T : MediaItem {

    fun getMediaType(): Int

    fun getItem(): T

    fun release()
}
