/*
 * A DataLoader that turns a UrlModel into an InputStream request fetched by HttpStreamFetcher
 * through the Call.Factory it was given. Factory hands out a new loader, sharing the same
 * Call.Factory, on each build call and keeps nothing to release.
 */
package app.glide2;

import androidx.annotation.NonNull;

import java.io.InputStream;

import fetch.HttpStreamFetcher;
import load.LoadOptions;
import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.LoaderRegistry;
import okhttp3.Call;

public class UrlModelLoader implements DataLoader<UrlModel, InputStream>
{
    private final Call.Factory clientFactory;

    public UrlModelLoader( @NonNull final Call.Factory clientFactory )
    {
        this.clientFactory = clientFactory;
    }

    @Override
    public DataLoader.Request<InputStream> buildRequest( @NonNull final UrlModel model, final int width, final int height, @NonNull final LoadOptions options )
    {
        // The model itself is the request's key. Width, height and options are not used.
        return new DataLoader.Request<>( model, new HttpStreamFetcher(this.clientFactory, model) );
    }

    @Override
    public boolean handles( @NonNull final UrlModel model )
    {
        // Accepts every UrlModel without checking it.
        return true;
    }

    public static class Factory implements DataLoaderFactory<UrlModel, InputStream>
    {
        private final Call.Factory clientFactory;

        public Factory( @NonNull final Call.Factory clientFactory )
        {
            this.clientFactory = clientFactory;
        }

        @NonNull
        @Override
        public DataLoader<UrlModel, InputStream> build( @NonNull final LoaderRegistry multiFactory )
        {
            // The registry is not used; each call returns a new loader.
            return new UrlModelLoader( this.clientFactory );
        }

        @Override
        public void teardown()
        {
            // ignored
        }
    }
}
