/*
 * For each MaterialGlideUrl, returns an o.a_2 holding a url object and a new MaterialDataFetcher.
 * The fetcher's timeout is read from the options through TIMEOUT_KEY. b accepts every model. The
 * nested factory creates one urlCache and passes it to each loader that its c method builds.
 */
package app.sticker.glide;

import a0.e;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e0.n;
import e0.o;
import e0.p;
import e0.s_2;

import java.io.InputStream;

public class MaterialUrlLoader implements o<MaterialGlideUrl, InputStream> {


    @Nullable
    private final n<MaterialGlideUrl, MaterialGlideUrl> urlCache;

    public MaterialUrlLoader(@Nullable n<MaterialGlideUrl,
            MaterialGlideUrl> urlCache) {
        this.urlCache = urlCache;
    }

    @Override
    public o.a_2<InputStream> a(@NonNull MaterialGlideUrl model, int width, int height, @NonNull e options) {
        // GlideUrls memoize parsed URLs so caching them saves a few object instantiations and time
        // spent parsing urls.
        MaterialGlideUrl url = model;
        // With a urlCache, the object returned by a is used in place of model. When a returns
        // null, model is passed to b with zero width and height and used as is.
        if (urlCache != null) {
            url = urlCache.a(model, 0, 0);
            if (url == null) {
                urlCache.b(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.c(TIMEOUT_KEY);
        return new o.a_2<>(url, new MaterialDataFetcher(url, timeout));
    }

    @Override
    public boolean b(@NonNull MaterialGlideUrl model) {
        return true;
    }

    public static final a0.d<Integer> TIMEOUT_KEY = a0.d.f("com.fendevan.videoeditor.ui"
            + ".sticker.material.glide.MaterialHttpUrlLoader.Timeout", 2500);

    public static class MaterialUrlLoaderFactory implements p<MaterialGlideUrl, InputStream> {

        /**
         * One instance per factory, created with 500L and shared by every loader this factory
         * builds.
         */
        private final n<MaterialGlideUrl, MaterialGlideUrl> urlCache =
                new n<>(500L);

        @NonNull
        @Override
        public o<MaterialGlideUrl, InputStream> c(s_2 multiFactory) {
            return new MaterialUrlLoader(urlCache);
        }

        @Override
        public void e() {

        }
    }

}
