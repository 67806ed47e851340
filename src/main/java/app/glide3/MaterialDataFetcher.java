/*
 * Fetches a material's image data for Glide, preferring a copy already on disk and otherwise
 * downloading through the inherited HTTP fetcher. SVG data is AES-decrypted when a key exists,
 * converted by SvgCacheManager, saved in its downloaded form after a download, and, for mask
 * materials, used to clip a placeholder before being returned as PNG. A failed download allows at
 * most one retry, which asks the material API for a fresh download URL, stores it on the shared
 * MaterialGlideUrl and downloads again. The API subscription is kept so b() can dispose it.
 */
package app.glide3;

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
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.videogenerator.util.svg.SvgCacheManager;
import com.fendevan.videogenerator.util.svg.SvgCipherUtil;
import com.fendevan.vlog.base.models.ApiResponse;

import rx.ApiResponseTransformer;

import app.core.MediaApplication;
import app.materials.di.MaterialInjector;

import media.FileUtils;
import app.media2.PlaceholderImages;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import subtitle.lanrezo.MaterialUtilsKt;

import streams.StreamUtils;

import strings.StringInputStreams;

public class MaterialDataFetcher extends HttpUrlFetcher {

    private final MaterialGlideUrl glideUrl;

    /**
     * Set only by the subscription in retryWithDownloadUrl; null until a retry starts and again
     * after b() disposes it.
     */
    private Disposable disposable;

    public MaterialDataFetcher(MaterialGlideUrl url, int timeout) {
        super(url, timeout);
        this.glideUrl = url;
    }

    /**
     * Runs the inherited b() first, then disposes any pending material API request and clears the
     * field.
     */
    @Override
    public void b() {
        super.b();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> _callback) {
        String localFilePath = glideUrl.getMaterial().getFilePath();
        File localFile = new File(localFilePath);
        if (localFile.exists()) {
            try (FileInputStream fis = new FileInputStream(localFile))  {
                // Passing a null path keeps loadSvg from writing the same bytes back; the whole
                // file is read into memory so the file stream closes at the end of the try.
                loadSvg(new ByteArrayInputStream(StreamUtils.toByteArray(fis)), _callback, null);
                return;
            } catch (Exception e) {
                // Fall back to downloading when the cached file can't be read
                e.printStackTrace();
            }
        }
        // With a library type of 2002 no download is attempted, so a missing or unreadable file
        // ends the load with a failure.
        boolean isLocalMaterial = glideUrl.getMaterial().getResourceLibraryType() == 2002;
        if (isLocalMaterial) {
            _callback.onLoadFailed(new RuntimeException("local file does not exist"));
            return;
        }
        // Removes whatever is at the path, including a file that existed but failed to read above,
        // before a download writes a new copy.
        FileUtils.deleteRecursively(localFile);
        // One-element array so the anonymous callback can set the flag; the first attempt and the
        // retry share it, which limits retries to one.
        final boolean[] isRetried = {false};
        super.loadData(priority, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(@Nullable InputStream data) {
                if (data != null) {
                    try {
                        loadSvg(data, _callback, localFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        _callback.onLoadFailed(e);
                    }
                } else {
                    _callback.onLoadFailed(new NullPointerException());
                }
            }

            @Override
            public void onLoadFailed(@NonNull Exception e) {
                // Retries only when the device reports a connection and no retry has happened yet;
                // otherwise, including a failed retry, the error goes to Glide's callback.
                boolean hasNetwork = NetworkUtils2.isNetworkConnected(MediaApplication.getInstance2());
                if (hasNetwork && !isRetried[0]) {
                    isRetried[0] = true;

                    // Passes this same callback, so the retry's data and failures come back here
                    // with isRetried already true.
                    retryWithDownloadUrl(priority, this);
                } else {
                    _callback.onLoadFailed(e);
                }
            }
        });
    }

    /**
     * SVG data is read fully, decrypted only when buildSvgKey returns a non-empty key, and
     * converted using the material's suffix; other data is handed on unchanged and never written
     * to disk. The bytes saved to localFilePath are the input bytes, not the decrypted text, so
     * the saved copy goes through the same decryption on the next load.
     */
    private void loadSvg(InputStream data, DataFetcher.DataCallback<? super InputStream> _callback, String localFilePath) throws Exception {
        boolean isMask = glideUrl.getMaterial().isMask();
        if (glideUrl.getMaterial().isSVG()) {
            byte[] bytes = StreamUtils.toByteArray(data);
            String keyForDecrypt = MaterialUtilsKt.buildSvgKey(glideUrl.getMaterial());
            String svgStr = TextUtils.isEmpty(keyForDecrypt) ? new String(bytes, StandardCharsets.UTF_8) : SvgCipherUtil.decryptAes(bytes, keyForDecrypt);
            InputStream svgInputStream = StringInputStreams.of(SvgCacheManager.Companion.parseSvg(glideUrl.getMaterial().getSuffix(), svgStr, null));
            if (!TextUtils.isEmpty(localFilePath)) {
                FileUtils.writeBytesToFile(localFilePath, bytes);
            }
            if (isMask) {
                _callback.onDataReady(applyMask(svgInputStream));
            } else {
                _callback.onDataReady(svgInputStream);
            }
        } else {
            _callback.onDataReady(data);
        }

    }

    private InputStream applyMask(InputStream data) {
        // Copied into a mutable ARGB_8888 bitmap because a Canvas can only draw into a mutable
        // bitmap.
        Bitmap foreground = BitmapFactory.decodeStream(data).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap background = BitmapFactory.decodeFile(PlaceholderImages.INSTANCE.getPlaceholderThumbnailPath(MediaApplication.getInstance2()));

        Canvas canvas = new Canvas(foreground);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole placeholder is scaled to the foreground's size; with SRC_IN the result keeps
        // placeholder colour only where the foreground has alpha, taking the foreground's alpha as
        // the mask.
        canvas.drawBitmap(background,new Rect(0,0,background.getWidth(),background.getHeight()),new Rect(0,0,foreground.getWidth(),foreground.getHeight()),paint);
        return toPngStream(foreground);
    }

    /**
     * Looks the material up by its unique ID and, given a non-empty download URL, updates glideUrl
     * and calls the inherited loadData directly, which skips the disk check in this class's
     * loadData.
     */
    private void retryWithDownloadUrl(Priority priority, final DataFetcher.DataCallback<InputStream> callback) {
        MaterialInjector.INSTANCE.obtainComponent(MediaApplication.getInstance2()).getMaterialApi()
                .getMaterial(glideUrl.getMaterial().getUniqueId())
                .compose(new ApiResponseTransformer<Material>())
                .subscribe(new Observer<ApiResponse<Material>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ApiResponse<Material> materialApiResponse) {
                        // A null data object and an empty URL both count as failure; the retry
                        // callback forwards that to Glide because the retry flag is already set.
                        if (materialApiResponse.data != null && !TextUtils.isEmpty(materialApiResponse.data.getDownloadUrl())) {
                            glideUrl.setDownloadUrl(materialApiResponse.data.getDownloadUrl());
                            MaterialDataFetcher.super.loadData(priority, callback);
                        } else {
                            callback.onLoadFailed(new NullPointerException("DownloadUrl is null"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback accepts only Exception, so an Error or other Throwable is
                        // wrapped and keeps only its message.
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

    public InputStream toPngStream(Bitmap croppedBmp) {
        // 将Bitmap转换为字节数组输出流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        croppedBmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        
        // 转成InputStream
        return new ByteArrayInputStream(bos.toByteArray());
    }

}
