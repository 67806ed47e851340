/*
 * Glide decoder that passes a File through as its own resource and ignores the requested width,
 * height and options.
 */
package files.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

// Wraps the source File as a File resource; every File is accepted.
public class FileLoaderFactory implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        // No reading or decoding happens here; the resource only holds the given File.
        return new FileResource(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        return true;
    }
}
