/*
 * Video source for a single VideoSlice that forwards speed lookups, time conversion and the source
 * URI to a VideoSliceMapper built from the current slice. setSlice() replaces the slice and
 * rebuilds the mapper together, so both always describe the same slice.
 */
package app.video.slice

import android.net.Uri
import app.video.media.TimeMapper
import app.video.media.VideoSliceMapper
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice

class SliceVideoSource(
    media: VideoSlice,
) : BaseVideoSource<VideoSlice>(), TimeMapper {
    /**
     * Built from the constructor's media; setSlice rebuilds this mapper for the new slice.
     */
    private var delegate = VideoSliceMapper(media)

    override fun speedAt(position: Long) = delegate.speedAt(position)

    override fun toSourceTime(position: Long) = delegate.toSourceTime(position)

    override fun toSourceTimeRaw(position: Long) = delegate.toSourceTimeRaw(position)

    override fun sourceUri(): Uri = delegate.sourceUri()

    override fun getComponent(): EditorComponent = getSlice()

    /**
     * This is initialized from the same constructor argument as delegate, so the two match from
     * construction on.
     */
    private var slice = media

    override fun getSlice() = slice

    override fun setSlice(newSlice: VideoSlice) {
        slice = newSlice
        // The new mapper changes sourceUri(), but a handle already prepared in the base class
        // keeps reading the old URI until release() and prepare() are called again.
        delegate = VideoSliceMapper(newSlice)
    }
}
