package app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import syvorix.DraftNameCacheKey
import syvorix.DraftNameDecoder
import syvorix.DraftNameDrawable
import syvorix.DraftNameEncoder
import syvorix.DraftNameModelLoader
import java.nio.ByteBuffer

class ByteBufferGlideModule : q0.c() {

    override fun a(context: Context, glide: Glide, registry: Registry) {
        // The superclass override runs first, before this module adds its registrations.
        super.a(context, glide, registry)
        // The loader yields ByteBuffer from DraftNameCacheKey and the decoder turns ByteBuffer
        // into DraftNameDrawable, forming a chain from key to drawable.
        registry.d(DraftNameCacheKey::class.java, ByteBuffer::class.java, DraftNameModelLoader.Factory())
        registry.b(DraftNameDrawable::class.java, DraftNameEncoder())
        registry.c(ByteBuffer::class.java, DraftNameDrawable::class.java, DraftNameDecoder())
    }

}
