/*
 * Registers a UrlModel-to-InputStream loader, built on the application's URL loader client, on top
 * of the base module's Glide components.
 */
package app.glide2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.fendevan.common.CommonApplication
import glidemodule.BaseGlideModule
import java.io.InputStream

class CustomGlideModule : BaseGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // super runs first, so the base module's registrations come before this one.
        super.registerComponents(context, glide, registry)

        registry.d(UrlModel::class.java, InputStream::class.java, UrlModelLoader.Factory(CommonApplication.from(context).urlLoaderClient()))
    }
}
