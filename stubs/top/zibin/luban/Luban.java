package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Luban image compressor (not served on Maven Central), with only the members this
 * project calls. Each loaded file that passes the filter and is larger than ignoreBy KB is decoded
 * and written again in its own format (PNG stays PNG, so transparency is kept; JPEG at quality 60)
 * into the target directory; when the new file is not smaller, it is dropped and the original is
 * handed back. Work runs on one background thread; callbacks come on the main thread, once per file.
 */
public final class Luban {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final File file : files) {
                main.post(() -> {
                    if (listener != null) listener.onStart();
                });
                WORKER.execute(() -> {
                    try {
                        final File out = compress(file);
                        main.post(() -> {
                            if (listener != null) listener.onSuccess(out);
                        });
                    } catch (final Exception e) {
                        main.post(() -> {
                            if (listener != null) listener.onError(e);
                        });
                    }
                });
            }
        }

        private File compress(File file) throws IOException {
            String path = file.getAbsolutePath();
            if ((filter != null && !filter.apply(path)) || file.length() <= ignoreKb * 1024L) {
                return file;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            boolean png = path.toLowerCase().endsWith(".png");
            String dir = targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath();
            File out = new File(dir, System.currentTimeMillis() + "_luban" + (png ? ".png" : ".jpg"));
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 60, stream)) {
                    throw new IOException("cannot encode " + out);
                }
            } finally {
                bitmap.recycle();
            }
            if (out.length() >= file.length()) {
                out.delete();
                return file;
            }
            return out;
        }
    }
}
