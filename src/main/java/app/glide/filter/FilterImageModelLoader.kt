/*
 * Model loader that accepts every FilterCacheKey and hands each load to a new
 * FilterImageDataFetcher; its factory keeps no state, so teardown has nothing to release.
 */
package app.glide.filter

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class FilterImageModelLoader : ModelLoader<FilterCacheKey, InputStream> {

    override fun handles(model: FilterCacheKey): Boolean {
        return true
    }

    override fun buildLoadData(
        model: FilterCacheKey,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The key object itself is the source key, so its string decides which Glide cache entry
        // is reused.
        return ModelLoader.LoadData(model, FilterImageDataFetcher(model))
    }

    class FilterImageLoaderFactory : ModelLoaderFactory<FilterCacheKey, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<FilterCacheKey, InputStream> {
            return FilterImageModelLoader()
        }

        override fun teardown() {
        }
    }
}
