package app.video.slice

import android.net.Uri
import app.video.media.TimeMapper
import app.video.media.DalnoRelMapper
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.DalnoRel

class SliceVideoSource(
    media: DalnoRel,
) : BaseVideoSource<DalnoRel>(), TimeMapper {
    /**
     * Built from the constructor's media; setSlice rebuilds this mapper for the new slice.
     */
    private var delegate = DalnoRelMapper(media)

    override fun speedAt(position: Long) = delegate.speedAt(position)

    override fun toSourceTime(position: Long) = delegate.toSourceTime(position)

    override fun toSourceTimeRaw(position: Long) = delegate.toSourceTimeRaw(position)

    override fun sourceUri(): Uri = delegate.sourceUri()

    override fun getComponent(): EditorComponent = getSlice()

    /**
     * Starts as the constructor's media.
     */
    private var slice = media

    override fun getSlice() = slice

    override fun setSlice(newSlice: DalnoRel) {
        slice = newSlice
        delegate = DalnoRelMapper(newSlice)
    }
}
