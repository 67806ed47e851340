/*
 * Pairs each MaterialGlideUrl with a MaterialDataFetcher built with a timeout read from the
 * request options. When modelCache is present, a model it has no entry for is stored under itself,
 * and when modelCache.a returns an instance, that instance replaces the argument for the rest of
 * the request.
 */
package app.glide3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e0.d_2;
import e0.e_2;

import i0.n_2;
import i0.o_2;
import i0.p;
import i0.s_2;

import java.io.InputStream;

public class MaterialUrlLoader implements o_2<MaterialGlideUrl, InputStream> {

    public static final d_2<Integer> timeoutOption =
            d_2.f(
                    "com.fendevan.videoeditor.ui.sticker.material.glide.MaterialHttpUrlLoader.Timeout",
                    2500);

    @Nullable
    private final n_2<MaterialGlideUrl, MaterialGlideUrl> modelCache;

    public MaterialUrlLoader(@Nullable n_2<MaterialGlideUrl, MaterialGlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean b(MaterialGlideUrl model) {
        return true;
    }

    @Override
    public o_2.a_2<InputStream> a(MaterialGlideUrl model, int _width, int _height, @NonNull e_2 options) {
        if (modelCache != null) {
            MaterialGlideUrl realUrl = modelCache.a(model, 0, 0);
            if (realUrl == null) {
                // Add the model to the cache.
                modelCache.b(model, 0, 0, model);
            } else {
                model = realUrl;
            }
        }
        int timeout = options.c(timeoutOption);
        // The returned pair and the fetcher both get the possibly replaced model, so they share
        // one instance.
        return new o_2.a_2<>(model, new MaterialDataFetcher(model, timeout));
    }

    /**
     * The default factory for {@link MaterialUrlLoader}s.
     */
    public static class Factory implements p<MaterialGlideUrl, InputStream> {
        /**
         * One instance per Factory, handed to every loader that e creates, so all of those loaders
         * share it.
         */
        private final n_2<MaterialGlideUrl, MaterialGlideUrl> cache = new n_2<>(500L);

        @Override
        public void d() {
            // Do nothing.
        }

        @Override
        @NonNull
        public o_2<MaterialGlideUrl, InputStream> e(@NonNull s_2 multiFactory) {
            return new MaterialUrlLoader(cache);
        }
    }
}
