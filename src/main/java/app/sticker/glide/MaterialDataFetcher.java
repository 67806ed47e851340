/*
 * Supplies a material's bytes as an InputStream to a Glide DataCallback. It prefers the file at
 * the material's path and otherwise downloads through HttpUrlFetcher. After a download failure
 * with a network connection, it asks the material API once for a new download URL, stores it on
 * the shared MaterialGlideUrl and downloads again. decodeStream passes non-SVG data through
 * unchanged. SVG data is re-rendered via SvgCache, saved to the material's path when it came from
 * the network, and masked with a placeholder image for mask materials.
 */
package app.sticker.glide;

import app.core.MediaApplication;
import app.io.StreamCloser;
import app.materials.di.MaterialInjector;
import app.material.util.MaterialLayoutChecker;
import app.rx.ApiResponseObservableComposer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.fendevan.common.utils.NetworkUtils2;
import com.fendevan.core.util.PlaceholderAssets;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import svg.cache.CacheKeys;
import svg.cache.SvgCache;

import app.glide.drawable.SvgDrawables;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MaterialDataFetcher extends HttpUrlFetcher {

    /**
     * Also given to the superclass constructor; fetchMaterial changes its download URL before
     * calling super.loadData again.
     */
    private final MaterialGlideUrl model;
    /**
     * Subscription of a pending material API request, or null when none was made or it has been
     * cleared.
     */
    private Disposable disposable;

    public MaterialDataFetcher(MaterialGlideUrl source, int timeout) {
        super(source, timeout);
        this.model = source;
    }

    @Override
    public void b() {
        // After the superclass step, disposes any pending material request and clears the field,
        // so a second call does nothing extra.
        super.b();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        final String filePath = model.getMaterial().getFilePath();

        File origFile = new File(filePath);
        // Reads the local file fully into memory and decodes it with a null cachePath, so it is
        // not written back. A read or decode exception falls through to the download path.
        if (origFile.exists()) {
            try (FileInputStream inputStream = new FileInputStream(origFile)) {
                decodeStream(new ByteArrayInputStream(StreamCloser.readBytes(inputStream)), callback, null);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Materials whose resource library type equals 2002 are never downloaded; a missing or
        // unreadable local file fails the load.
        if(model.getMaterial().getResourceLibraryType() == 2002){
            callback.onLoadFailed(new RuntimeException("local file does not exist"));
            return;
        }
        // Removes whatever sits at the path, including a file that failed above, before a fresh
        // copy is downloaded.
        StoragePathUtils.deleteFile(origFile);
        // A one-element array lets the anonymous callback flip the flag, limiting each loadData
        // call to one URL refresh.
        final boolean[] retried = {false};

        super.loadData(priority, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(@Nullable InputStream inputStream) {
                // A null stream is reported as a NullPointerException rather than passed on.
                if (inputStream == null) {
                    callback.onLoadFailed(new NullPointerException());
                    return;
                }
                try {
                    // filePath is passed as cachePath so a downloaded SVG is saved locally.
                    decodeStream(inputStream, callback, filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void onLoadFailed(@NonNull Exception e) {
                // On the first failure with a network, refresh the download URL and try once more
                if (NetworkUtils2.isNetworkConnected(MediaApplication.getApplication())
                        && !retried[0]) {
                    retried[0] = true;
                    // The callback passes itself, so a failure of the second download reaches
                    // onLoadFailed again with retried already true and is forwarded.
                    fetchMaterial(priority, this);
                } else {
                    callback.onLoadFailed(e);
                }
            }
        });
    }

    /**
     * Requests the material by unique id through the material component's API, composed with
     * ApiResponseObservableComposer. A non-empty download URL is stored on model, then the
     * download is rerun. Missing data or an empty URL fails with "DownloadUrl is null". A
     * throwable that is not an Exception is wrapped in a RuntimeException that keeps only its
     * message.
     */
    private void fetchMaterial(Priority priority, DataFetcher.DataCallback<InputStream> callback) {
        MaterialInjector.INSTANCE.obtainComponent(MediaApplication.getApplication()).getMaterialApi().getMaterial(model.getMaterial()
                .getUniqueId()).compose(new ApiResponseObservableComposer<>()).subscribe(new Observer<ApiResponse<Material>>() {
            @Override
            public void onSubscribe(Disposable d) {
                MaterialDataFetcher.this.disposable = d;
            }

            @Override
            public void onNext(ApiResponse<Material> materialApiResponse) {
                if (materialApiResponse.data != null && !TextUtils
                        .isEmpty(materialApiResponse.data
                                .getDownloadUrl())) {
                    MaterialDataFetcher.this.model.setDownloadUrl(materialApiResponse.data.getDownloadUrl());
                    // Calls the superclass directly, skipping this class's local-file check, which
                    // the earlier deleteFile has already emptied.
                    MaterialDataFetcher.super.loadData(priority, callback);

                } else {
                    callback.onLoadFailed(new NullPointerException("DownloadUrl is null"));
                }

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof Exception) {
                    callback.onLoadFailed((Exception) e);
                } else {
                    callback.onLoadFailed(new RuntimeException(e.getMessage()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * For SVG, all bytes are read and parsed through SvgCache with the material's suffix. The
     * cache key is CacheKeys.keyFor over the bytes and the layout name when a layout name exists;
     * otherwise the whole SVG text decoded as UTF-8 is the key. The bytes are written to cachePath
     * only when it is non-empty. Non-SVG streams go to the callback unchanged and are not saved.
     */
    private void decodeStream(InputStream stream, DataFetcher.DataCallback<? super InputStream> callback, String cachePath) throws Exception {
        boolean isMask = model.getMaterial().isMask();
        if (model.getMaterial().isSVG()) {

            byte[] bytes = StreamCloser.readBytes(stream);

            String layoutName = MaterialLayoutChecker.getLayoutName(model.getMaterial());

            String cacheKey = !TextUtils.isEmpty(layoutName) ? CacheKeys
                    .keyFor(bytes, layoutName) : new String(bytes, StandardCharsets.UTF_8);

            InputStream svgStream = SvgDrawables.toInputStream(SvgCache.instance.parseSvg(model.getMaterial()
                    .getSuffix(), cacheKey, null));

            if (!TextUtils.isEmpty(cachePath)) {
                StoragePathUtils.writeBytesToFile(cachePath, bytes);
            }

            if (isMask) {
                callback.onDataReady(maskBitmap(svgStream));
            }else {
                callback.onDataReady(svgStream);
            }

        } else {
            callback.onDataReady(stream);
        }
    }

    // Fills the opaque area of the image with the placeholder bitmap.
    private InputStream maskBitmap(InputStream inputStream) {
        // The decoded image is copied into a mutable ARGB_8888 bitmap because a Canvas draws only
        // into mutable bitmaps.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream).copy(Bitmap.Config.ARGB_8888, true);

        Bitmap placeholderBitmap = BitmapFactory.decodeFile(PlaceholderAssets.INSTANCE
                .getPlaceholderThumbnailPath(MediaApplication.getApplication()));

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // SRC_IN keeps the image's alpha while taking color from the placeholder, which the two
        // Rects stretch over the whole image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(placeholderBitmap, new Rect(0, 0, placeholderBitmap.getWidth(), placeholderBitmap.getHeight()),
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);

        InputStream result = bitmapToStream(bitmap);
        return result;
    }

    /**
     * Encodes to PNG so transparency survives; PNG is lossless and ignores the quality value. The
     * whole image is buffered in memory.
     */
    public InputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        return inputStream;
    }

}
