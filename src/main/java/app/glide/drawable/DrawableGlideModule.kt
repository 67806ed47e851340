/*
 * Library Glide module that lets a DrawableCacheKey be passed as a load model, with
 * DrawableImageModelLoader's factory turning it into an InputStream.
 */
package app.glide.drawable

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.LibraryGlideModule
import java.io.InputStream

class DrawableGlideModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            DrawableCacheKey::class.java,
            InputStream::class.java,
            DrawableImageModelLoader.DrawableImageLoaderFactory()
        )
    }
}
