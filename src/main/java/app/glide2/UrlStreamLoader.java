/*
 * Model loader that turns an AuthenticatedUrl into an InputStream source. buildLoadResult pairs
 * the URL, which serves as its own key, with an HttpStreamFetcher built from the connection
 * factory and the URL; width, height and options are not used. The nested factory holds one
 * connection factory and passes it to every loader it builds.
 */
package app.glide2;

import androidx.annotation.NonNull;

import app.fetcher.HttpStreamFetcher;
import app.loader.DataLoader;
import app.loader.DataLoaderFactory;
import app.loader.DataLoaderRegistry;
import app.options.LoadOptions;

import java.io.InputStream;

import okhttp3.e_2;

/**
 * Loads {@link AuthenticatedUrl}s as input streams through the given call factory.
 */
public class UrlStreamLoader implements DataLoader<AuthenticatedUrl, InputStream> {

    private final e_2.a_2 connectionFactory;

    public UrlStreamLoader(@NonNull e_2.a_2 connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadResult(@NonNull AuthenticatedUrl model, int width, int height,
                                                       @NonNull LoadOptions options) {
        return new DataLoader.LoadResult<>(model, new HttpStreamFetcher(connectionFactory, model));
    }

    @Override
    public boolean handles(@NonNull AuthenticatedUrl AuthenticatedUrl) {
        // Every AuthenticatedUrl is accepted; the parameter type alone limits what reaches this
        // loader.
        return true;
    }

    /**
     * Factory for {@link UrlStreamLoader}s.
     */
    public static class UrlStreamLoaderFactory implements DataLoaderFactory<AuthenticatedUrl, InputStream> {

        private final e_2.a_2 connectionFactory;

        public UrlStreamLoaderFactory(@NonNull e_2.a_2 connectionFactory) {
            this.connectionFactory = connectionFactory;
        }

        @NonNull
        @Override
        public DataLoader<AuthenticatedUrl, InputStream> build(DataLoaderRegistry multiFactory) {
            // The registry is not consulted. Each call returns a new loader that shares the same
            // connection factory.
            return new UrlStreamLoader(connectionFactory);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
