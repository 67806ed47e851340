package syvorix

import com.bumptech.glide.load.engine.Resource
import java.nio.ByteBuffer

class DraftNameDecoder : e0.f<ByteBuffer, DraftNameDrawable> {

    override fun b(source: ByteBuffer,
                   width: Int,
                   height: Int,
                   options: e0.e_2): Resource<DraftNameDrawable> {
        // The name is stored via toByteArray, which is UTF-8; malformed input throws
        // CharacterCodingException.
        val draftName = Charsets.UTF_8.newDecoder().decode(source).toString()
        return DraftNameResource(DraftNameDrawable(draftName))
    }

    override fun a(source: ByteBuffer, options: e0.e_2): Boolean {
        return true
    }
}
