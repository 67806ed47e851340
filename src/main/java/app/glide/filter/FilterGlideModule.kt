package app.glide.filter

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.module.LibraryGlideModule
import com.fendevan.filter.manage.component.glide.onlinefilter.OnlineFilterKey
import com.fendevan.filter.manage.component.glide.onlinefilter.OnlineFilterModelLoader
import java.io.InputStream

/**
 * Registered by the manifest (meta-data value "GlideModule"): with no generated AppGlideModule,
 * Glide reads its modules from there, and those have to be GlideModules.
 */
class FilterGlideModule : LibraryGlideModule(), GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    /**
     * Both key types are models fetched as InputStream and then decoded by Glide. append places
     * them after loaders registered earlier for the same class.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            FilterCacheKey::class.java,
            InputStream::class.java,
            FilterImageModelLoader.FilterImageLoaderFactory()
        )
        registry.append(
            OnlineFilterKey::class.java,
            InputStream::class.java,
            OnlineFilterModelLoader.OnlineFilterModelLoaderFactory()
        )
    }
}
