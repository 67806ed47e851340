/*
 * Turns fetched bytes back into a DraftNameDrawable by decoding them as UTF-8. Width, height and
 * options are ignored, and every ByteBuffer is accepted.
 */
package draftname

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import java.nio.ByteBuffer

class DraftNameDecoder : ResourceDecoder<ByteBuffer, DraftNameDrawable> {

    override fun decode(source: ByteBuffer,
                   width: Int,
                   height: Int,
                   options: Options): Resource<DraftNameDrawable> {
        // Reads from the buffer's current position. A fresh decoder reports malformed input by
        // throwing rather than replacing it.
        val draftName = Charsets.UTF_8.newDecoder().decode(source).toString()
        return DraftNameResource(DraftNameDrawable(draftName))
    }

    override fun handles(source: ByteBuffer, options: Options): Boolean {
        return true
    }
}
