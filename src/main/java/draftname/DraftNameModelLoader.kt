/*
 * A Glide model loader that maps a DraftNameCacheKey to a DraftNameDataFetcher. The key object is
 * also the load's cache key, so its equals, hashCode and digest decide cache hits.
 */
package draftname

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

class DraftNameModelLoader : ModelLoader<DraftNameCacheKey, ByteBuffer> {
    override fun buildLoadData(model: DraftNameCacheKey,
                   width: Int,
                   height: Int,
                   options: Options): ModelLoader.LoadData<ByteBuffer> {
        // Accepts every key and supplies no alternate keys.
        return ModelLoader.LoadData(model, DraftNameDataFetcher(model))
    }

    override fun handles(model: DraftNameCacheKey): Boolean {
        return true
    }

    /**
     * Each build call returns a new loader, which holds no state, so teardown has nothing to
     * release.
     */
    class Factory : ModelLoaderFactory<DraftNameCacheKey, ByteBuffer> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<DraftNameCacheKey, ByteBuffer> {
            return DraftNameModelLoader()
        }

        override fun teardown() {
        }
    }
}
