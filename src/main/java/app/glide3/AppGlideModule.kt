/*
 * Glide module that makes Glide load MaterialGlideUrl models as InputStreams through
 * MaterialUrlLoader.
 */
package app.glide3

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream

class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    /**
     * replace removes any loaders already registered for this model and data pair and installs
     * only this factory.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(MaterialGlideUrl::class.java, InputStream::class.java,
                MaterialUrlLoader.Factory())
    }

}
