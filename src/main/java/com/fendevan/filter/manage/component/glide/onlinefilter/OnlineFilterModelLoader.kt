/*
 * Connects OnlineFilterKey models to Glide. Each load gets a fresh OnlineFilterDataFetcher and
 * uses the key itself as its cache key, and the nested factory returns a new loader on every
 * build.
 */
package com.fendevan.filter.manage.component.glide.onlinefilter

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class OnlineFilterModelLoader : ModelLoader<OnlineFilterKey, InputStream> {

    override fun buildLoadData(
        model: OnlineFilterKey,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(model, OnlineFilterDataFetcher(model))
    }

    /**
     * Every OnlineFilterKey is accepted, so no model is passed on to another loader.
     */
    override fun handles(model: OnlineFilterKey): Boolean {
        return true
    }

    class OnlineFilterModelLoaderFactory :
        ModelLoaderFactory<OnlineFilterKey, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<OnlineFilterKey, InputStream> {
            return OnlineFilterModelLoader()
        }

        override fun teardown() {
            // Nothing to do
        }
    }
}
