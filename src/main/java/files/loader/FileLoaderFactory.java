package files.loader;

import a0.e;
import a0.f;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.s_2;

import java.io.File;

// Wraps the source File as a File resource; every File is accepted.
public class FileLoaderFactory implements f<File, File> {
    @Override
    public s_2<File> a(@NonNull File model, int width, int height, @NonNull e options) {
        // width, height and options are ignored; the fetcher is built from the model alone.
        return new FileFetcher(model);
    }

    @Override
    public boolean b(@NonNull File model, @NonNull e options) {
        return true;
    }
}
