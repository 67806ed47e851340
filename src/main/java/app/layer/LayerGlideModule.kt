/*
 * Hooks into Glide's Registry: after the base setup runs, it passes LayerKey, InputStream and a
 * LayerModelLoader factory to the registry.
 */
package app.layer

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import q0.c
import java.io.InputStream

class LayerGlideModule : c() {
    override fun a(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        super.a(context, glide, registry)
        registry.d(LayerKey::class.java, InputStream::class.java, LayerModelLoader.LayerModelLoaderFactory())
    }
}
