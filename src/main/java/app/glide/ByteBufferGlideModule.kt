/*
 * Lets Glide load DraftNameCacheKey models: a model loader turns a key into a ByteBuffer, a
 * decoder turns that buffer into a DraftNameDrawable, and an encoder writes such drawables to
 * Glide's cache. applyOptions leaves the builder unchanged.
 */
package app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.module.LibraryGlideModule
import draftname.DraftNameCacheKey
import draftname.DraftNameDecoder
import draftname.DraftNameDrawable
import draftname.DraftNameEncoder
import draftname.DraftNameModelLoader
import java.nio.ByteBuffer

/** Registered by the manifest (meta-data value "GlideModule"), as Glide reads its modules from there. */
class ByteBufferGlideModule : LibraryGlideModule(), GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // append places these components after those already registered, so earlier entries for
        // the same types are tried first.
        registry.append(DraftNameCacheKey::class.java, ByteBuffer::class.java, DraftNameModelLoader.Factory())
        registry.register(DraftNameDrawable::class.java, DraftNameEncoder())
        registry.append(ByteBuffer::class.java, DraftNameDrawable::class.java, DraftNameDecoder())
    }

}
