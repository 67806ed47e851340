/*
 * Contract for a preview frame source: a cache is attached, decode work is requested through
 * tasks, results arrive asynchronously through registered listeners, and callers can read frames
 * that are already cached synchronously.
 */
package app.timeline.preview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoInfo;

import java.util.List;
import java.util.Map;

/**
 * 抽帧器
 */

public interface FrameExtractor {
    void setCache(BitmapCache bitmapCache);

    @Nullable
    Bitmap getFrame(int sliceId, long timeUs, boolean readyIfNoFrame, boolean isReverse);

    @Nullable
    Bitmap getTransitionFrame();

    /**
     * 请求位图帧
     */
    void requestFrames(@NonNull List<DecodeTask> decodeTasks);


    void requestFrame(@NonNull DecodeTask decodeTask);
    /**
     * 请求位图帧监听回调
     */
    void addListener(@NonNull FrameListener frameAvailableListener);

    void setSize(int width, int height);

    /**
     * 获得缓存图片，key由path和params的hash组成
     */
    @Nullable
    Bitmap getCachedFrame(@Nullable String path, Map<Integer, Object> params);

    /**
     * 是否已释放
     */
    boolean isReleased();

    /**
     * Receives each bitmap once it has been decoded or drawn, and an error report once decoding of
     * a video has failed for good.
     */
    interface FrameListener {
        void onFrameReady(int videoId, long position, @NonNull Bitmap bitmap);

        void onDecodeError(VideoInfo videoInfo, Exception e);
    }
}
