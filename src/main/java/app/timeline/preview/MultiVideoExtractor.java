/*
 * Turns decode tasks for timeline slices into preview bitmaps. Video slices are queued to a single
 * decode thread that pulls frames with one reusable MediaMetadataRetriever, while images and
 * stickers are decoded or drawn on a separate image thread. Results go into the attached
 * BitmapCache and are then pushed to weakly held listeners from the worker thread that produced
 * them. getFrame and getCachedFrame read that same cache synchronously, with getFrame optionally
 * falling back to the nearest cached frame. setCache must come before requestFrame, which does
 * nothing while no cache is set, and release stops new work and tears down the retriever and both
 * threads on the decode thread.
 */
package app.timeline.preview;

import app.util.ThreadDispatcher;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.fendevan.core.extensions.DalnoRelExtensionsKt;
import com.fendevan.core.util.BitmapUtils;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.core.util.VideoInfoUtils;
import com.fendevan.videogenerator.videocanvas.drawable.NewTrailerDrawable;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;

import log.Logger;
import logging.LoggerFactory;
import videocache.VideoCachePaths;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Preview 解码逻辑
 * 视频帧在单独的解码线程中抽取，图片在图片线程中解码，结果通过监听回调发出
 */
public class MultiVideoExtractor implements FrameExtractor {

    private final Logger logger = LoggerFactory.getInstance().getLogger("MultipleVideoExtractor");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean enabled = true;
    //预解码线程
    private final ThreadDispatcher decodeThread = new ThreadDispatcher("multi-video-decoder");
    //图片线程
    private final ThreadDispatcher imageThread = new ThreadDispatcher("multi-image-parse");
    private final ConcurrentLinkedQueue<String> pendingPaths = new ConcurrentLinkedQueue<>();
    //已加入解码队列、尚未解码完成的片段id
    private final ConcurrentLinkedQueue<Integer> queuedSliceIds = new ConcurrentLinkedQueue<>();
    //素材路径到其预览图路径的映射
    private final Map<String, String> stickerPreviewMap = new HashMap<>();
    //bitmap缓存
    private BitmapCache frameCache;
    //回调
    private final CopyOnWriteArrayList<WeakReference<FrameListener>> listeners = new CopyOnWriteArrayList<>();
    //视频数据源
    private final CopyOnWriteArrayList<VideoInfo> videoInfos;
    //是否已释放
    private volatile boolean released;
    //系统信息
    private final ActivityManager activityManager;
    //用于抽帧
    private MediaMetadataRetriever retriever;
    //输出帧高度
    private int height = 10;
    //输出帧宽度
    private int width = 10;
    /**
     * Source for type 3 slices; requestFrame skips those slices while this is null or empty.
     */
    private String currentVideoPath = null;

    /**
     * Path the open retriever was created for; openRetriever compares it with the requested path
     * to decide whether the retriever can be reused.
     */
    private String dataSourcePath;
    /**
     * Directory in which VideoCachePaths looks for cached copies of videos; resolvePath reads it.
     */
    private final String cacheDirectory;

    @MainThread
    public MultiVideoExtractor(Context context, CopyOnWriteArrayList<VideoInfo> videoInfos) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //先向解码线程提交一个空任务
        decodeThread.runOnThread(new Runnable() {
            @Override
            public void run() {

            }
        });
        cacheDirectory = VideoCachePaths.getCacheDir(context);
        if (videoInfos == null) {
            throw new NullPointerException("Video infos should not be null");
        }
        this.videoInfos = videoInfos;
        initState();
        loadAssetTags(context);
    }

    /**
     * Picks the file to decode in priority order: the reversed copy when reverse is requested and
     * that file exists, otherwise the cached copy when it exists, otherwise the original path,
     * which may itself be missing.
     */
    private String resolvePath(VideoInfo videoInfo, boolean reverse) {
        String videoPath = videoInfo.getVideoPath();
        String cachedPath = VideoCachePaths.getCachedVideoPath(cacheDirectory, videoPath);
        if (reverse && StoragePathUtils.fileExists(videoInfo.getReverseVideoPath())) {
            return videoInfo.getReverseVideoPath();
        }
        if (StoragePathUtils.fileExists(cachedPath)) {
            return cachedPath;
        }
        return videoPath;
    }

    private void initState() {
    }

    /**
     * 把清除色素材映射到它的预览图
     */
    private void loadAssetTags(Context context) {
        // Keys are resolved material file paths, so requestFrame and getCachedFrame substitute the
        // preview only for exactly the same path string.
        stickerPreviewMap.put(
                StoragePathUtils.getMaterialFileWithSuffix(context, "asset_tag_color_clear.png", null),
                StoragePathUtils.getMaterialFileWithSuffix(context, "asset_tag_color_clear_preview.png", null)
        );
    }

    /**
     * 加载贴纸，在图片线程解码，缓存后发给监听者
     */
    private void loadStickerBitmap(final String stickerPath, final int sliceId, @Nullable final Map<Integer, Object> params) {
        // The cache key is the path followed by the params hash, or by 0 when params is null; for
        // example, path p with null params gives p0. This is the same key that getCachedFrame
        // builds.
        imageThread.runOnThread(
                new Runnable() {
                    @Override
                    public void run() {
                        int hashCode = params == null ? 0 : params.hashCode();
                        //缓存逻辑
                        String key = stickerPath + hashCode;


                        Bitmap decoded = frameCache.getImage(key);

                        if (decoded == null) {
                            decoded = BitmapUtils.decodeCenterCroppedBitmap(stickerPath, width, height, params);
                        }
                        if (decoded != null) {
                            // A cache hit above also reaches this point with a non-null bitmap, so
                            // only a bitmap decoded by this run is stored and announced. Listeners
                            // never hear about a sticker that was already cached, and they always
                            // receive position 0.
                            if (frameCache.getImage(key) == null) {
                                frameCache.putImage(key, decoded);
                                for (ListIterator<WeakReference<FrameListener>> iterator = listeners.listIterator(); iterator.hasNext(); ) {
                                    FrameListener listener = iterator.next().get();
                                    if (listener != null) {
                                        listener.onFrameReady(sliceId, 0, decoded);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加载图片，在图片线程绘制，缓存后发给监听者
     */
    private void loadImageBitmap(final String imagePath, final int sliceId) {
        // Unlike loadStickerBitmap, this uses the sticker cache keyed by the bare path and
        // notifies listeners on every run, whether the bitmap came from the cache or was just
        // drawn.
        imageThread.runOnThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Bitmap decoded = frameCache.getSticker(imagePath);
                        if (decoded == null) {
                            // Draws the trailer for this path onto a new RGB_565 bitmap at the
                            // current output size rather than decoding a file.
                            decoded = renderTrailer(imagePath, width, height);
                        }
                        if (decoded != null) {
                            frameCache.putSticker(imagePath, decoded);
                            for (ListIterator<WeakReference<FrameListener>> iterator = listeners.listIterator(); iterator.hasNext(); ) {
                                FrameListener listener = iterator.next().get();
                                if (listener != null) {
                                    listener.onFrameReady(sliceId, 0, decoded);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 具体视频解码，在解码线程里面
     *
     * @param task 任务
     * @throws Exception 所有异常都抛出，由调用方重试并回调listener
     */
    private void decodeSliceFrames(DecodeTask task) throws Exception {
        checkDecodeThread();
        VideoInfo currentVideoInfo = task.slice.getVideoInfo();
        String path = resolvePath(currentVideoInfo, task.slice.isReverse());
        MediaMetadataRetriever mediaMetadataRetriever = openRetriever(path);
        // If the reversed or cached file cannot be opened, the original video path is tried next.
        if (mediaMetadataRetriever == null) {
            mediaMetadataRetriever = openRetriever(currentVideoInfo.getVideoPath());
        }
        // Neither path opened: the method returns normally, so the caller counts the task as done
        // and reports no error.
        if (mediaMetadataRetriever == null) {
            return;
        }
        extractFrames(task, mediaMetadataRetriever);

    }

    /**
     * 具有容错能力的解码，非细粒度容错（整个task），
     * 发生错误自动重试2次，且必须在解码线程调用
     *
     * @param task              解码任务
     * @param currentRetryCount 当前重试次数
     */
    private void decodeWithRetry(DecodeTask task, int currentRetryCount) {
        // Runs the whole task up to three times with counts 0, 1 and 2. When the attempt with
        // count 2 fails, every listener gets onDecodeError and the method stops.
        if (released) {
            return;
        }
        VideoSlice slice = task.slice;
        try {
            decodeSliceFrames(task);
            // The id leaves queuedSliceIds only here, after a run without exception; after the
            // final failed attempt it stays in the queue, so requestFrame skips that slice from
            // then on.
            queuedSliceIds.remove(slice.getSliceId());
        } catch (Exception e) {
            logger.error("error while realDecodeDalnoRelFrames,currentRetryCount:" + currentRetryCount, e);
            if (currentRetryCount >= 2) {
                for (ListIterator<WeakReference<FrameListener>> iterator = listeners.listIterator(); iterator.hasNext(); ) {
                    FrameListener listener = iterator.next().get();
                    if (listener != null) {
                        listener.onDecodeError(slice.getVideoInfo(), e);
                    }
                }
                return;
            }
            // The retry runs synchronously on the same thread and restarts from the first
            // timestamp, so frames produced before the failure are extracted and announced again.
            decodeWithRetry(task, currentRetryCount + 1);
        }
    }

    /**
     * Compares the current thread id with the decode dispatcher's looper thread and throws on a
     * mismatch, so use of the shared retriever from any other thread fails at once.
     */
    private void checkDecodeThread() {
        long id = Thread.currentThread().getId();
        long id1 = decodeThread.getLooper().getThread().getId();
        if (id != id1) {
            throw new RuntimeException("Decode should be called in decode thread");
        }
    }

    private Bitmap renderTrailer(String assetTag, int width, int height) {
        Bitmap decoded = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(decoded);
        NewTrailerDrawable trailerDrawable = new NewTrailerDrawable(assetTag, 0.2f);
        trailerDrawable.draw(canvas, 0, -1);
        return decoded;
    }

    /**
     * A task posted before release still runs, but it returns at once through the released check
     * in decodeWithRetry.
     */
    private void scheduleDecode(final DecodeTask task) {
        if (released) {
            return;
        }
        decodeThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                decodeWithRetry(task, 0);
            }
        });
    }

    private void extractFrames(DecodeTask task, MediaMetadataRetriever mediaMetadataRetriever) throws Exception {
        List<Long> frameTimes = task.frameTimes;
        if (frameTimes == null || frameTimes.isEmpty()) {
            return;
        }
        VideoInfo videoInfo = task.slice.getVideoInfo();
        //被停止了
        if (released) {
            return;
        }
        for (Long frameTime : frameTimes) {
            long targetFrameTime = frameTime;
            // Maps the timestamp to a frame index by dividing it by the frame duration and
            // rounding. At 30 fps, 1,000,000 us gives 30 and 50,000 us gives 1.5, which rounds to
            // 2. getFrame uses the same formula, so the keys agree; a frame rate of 0 makes the
            // duration infinite in float arithmetic, which maps every timestamp to index 0.
            int frameNum = Math.round(targetFrameTime / (1000000f / videoInfo.getFrameRate()));
            // The key uses the video id, not the slice id, so slices cut from the same video share
            // cached frames.
            String frameKey = buildFrameKey(videoInfo.getVideoId(), frameNum, task.slice.isReverse());
            Bitmap decoded;
            MediaMetadataRetriever thisSliceMediaMetadataRetriever = mediaMetadataRetriever;
            // From API 27 the retriever scales the frame to fit the output size itself; older
            // versions fetch the full frame and then scale and center crop it. OPTION_CLOSEST_SYNC
            // returns the nearest sync frame, so the bitmap may show a nearby time while still
            // being cached under the requested index.
            if (Build.VERSION.SDK_INT >= 27) {
                decoded = thisSliceMediaMetadataRetriever.getScaledFrameAtTime(targetFrameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
            } else {
                decoded = thisSliceMediaMetadataRetriever.getFrameAtTime(targetFrameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (decoded != null) {
                    decoded = BitmapUtils.scaleAndCenterCrop(decoded, width, height);
                }
            }
            // Memory is checked after every frame; while the system reports low memory, all three
            // caches are trimmed to half their limits before the new frame is added.
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                if (memoryInfo.lowMemory) {
                    frameCache.trimToRatio(0.5f);
                }
            }
            if (decoded != null) {
                frameCache.putFrame(frameKey, decoded);
                for (ListIterator<WeakReference<FrameListener>> iterator = listeners.listIterator(); iterator.hasNext(); ) {
                    FrameListener listener = iterator.next().get();
                    if (listener != null) {
                        // Listeners get the video id and the requested timestamp, not the time of
                        // the sync frame actually returned.
                        listener.onFrameReady(videoInfo.getVideoId(), targetFrameTime, decoded);
                    }
                }
            }
        }
    }

    private void sendTransitionFrame(final int sliceId) {
        // Runs on the decode thread, so it is delivered after the decode tasks already queued
        // there. The black bitmap is created once at the output size of that moment and reused
        // from the image cache until it is evicted, even if setSize changes the size later.
        decodeThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = frameCache.getTransitionImage();
                if (decoded == null) {
                    decoded = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(decoded);
                    canvas.drawColor(Color.BLACK);
                    frameCache.putTransitionImage(decoded);
                }
                for (ListIterator<WeakReference<FrameListener>> iterator = listeners.listIterator(); iterator.hasNext(); ) {
                    FrameListener listener = iterator.next().get();
                    if (listener != null) {
                        listener.onFrameReady(sliceId, 0, decoded);
                    }
                }
            }
        });
    }

    /**
     * 获取当前视频解码器
     */
    @WorkerThread
    private MediaMetadataRetriever openRetriever(String path) {
        checkDecodeThread();
        // An empty path or a missing file returns null without touching the retriever that is
        // already open.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!new File(path).exists()) {
            return null;
        }
        // The open retriever is reused while the path stays the same; otherwise the old one is
        // released first, so at most one is open at a time.
        if (retriever == null || !TextUtils.equals(dataSourcePath, path)) {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    // An unchecked rethrow here counts as a failed attempt in decodeWithRetry,
                    // which catches every exception.
                    throw new RuntimeException(e);
                }
            }
            retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
            } catch (Exception e) {
                logger.error("error while getMediaMetadataRetrieverForVideo", e);
                try {
                    retriever.release();
                } catch (IOException ignore) {

                }
                // Both fields are cleared so that the next call opens a fresh retriever instead of
                // reusing the one that failed.
                retriever = null;
                dataSourcePath = null;
                return null;
            }
            dataSourcePath = path;
        }
        return retriever;
    }

    /**
     * Linear search by video id over the shared list, which is held by reference, so later changes
     * to the caller's list are seen; returns the first match or null.
     */
    private VideoInfo findVideoInfo(int videoId) {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.getVideoId() == videoId) {
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * Keys look like 12_30_false; the direction is part of the key, so forward and reversed frames
     * with the same index are cached apart.
     */
    public String buildFrameKey(int sliceId, int frameNum, boolean reverse) {
        return sliceId + "_" + frameNum + "_" + reverse;
    }

    /**
     * 释放抽帧器
     */
    public void release() {
        //取消消息回调
        mainHandler.removeCallbacksAndMessages(null);
        // released is volatile and is set before anything is posted, so tasks already queued on
        // either thread see it and stop early.
        released = true;
        //清空队列和回调
        pendingPaths.clear();
        // Clearing here means later listener loops notify no one, although a loop that is already
        // iterating keeps its snapshot of the list.
        listeners.clear();
        // Releasing the retriever and quitting both threads are posted to the decode thread, where
        // the retriever is used, so they run after the decode work queued before them.
        decodeThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                logger.debug("release all");
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException ignore) {

                    }
                    retriever = null;
                }
                decodeThread.quit();
                imageThread.quit();
            }
        });
    }

    /**
     * With a null cache, getFrame, getTransitionFrame and getCachedFrame return null and
     * requestFrame does nothing.
     */
    @Override
    public void setCache(@Nullable BitmapCache bitmapCache) {
        this.frameCache = bitmapCache;
    }

    /**
     * The first argument is matched against video ids, the same id that extractFrames puts into
     * the key.
     */
    @Nullable
    @Override
    public Bitmap getFrame(int sliceId, long timeUs, boolean loadNearby, boolean isReverse) {
        if (frameCache == null) {
            return null;
        }
        VideoInfo videoInfo = findVideoInfo(sliceId);
        if (videoInfo == null) {
            return null;
        }
        float frameTimeUs = 1000000f / videoInfo.getFrameRate();
        int fps = Math.round(timeUs / (frameTimeUs));
        int frameNum = fps;
        String frameKey = buildFrameKey(sliceId, frameNum, isReverse);
        Bitmap searchedBitmap = frameCache.getFrame(frameKey);
        // Searches outward one index at a time on both sides until a cached frame turns up, or
        // until the search is below index 0 and past the last index. Both sides move in step, so a
        // hit on both is always equally far away and the tie goes to the later frame. At 30 fps
        // with a 2,000 ms video, last is 60; asking for frame 10 with frames 7 and 14 cached
        // returns frame 7 after three steps.
        if (searchedBitmap == null && loadNearby) {
            long durationUs = videoInfo.getDurationMs() * 1000L;
            int last = Math.round(durationUs / frameTimeUs);
            int smallFps = fps - 1;
            int bigFps = fps + 1;
            //从当前位置开始找最近的帧
            while (!(smallFps < 0 && bigFps > last)) {
                String smallKey = buildFrameKey(sliceId, smallFps, isReverse);
                String bigKey = buildFrameKey(sliceId, bigFps, isReverse);
                Bitmap smallBitmap = frameCache.getFrame(smallKey);
                Bitmap bigBitmap = frameCache.getFrame(bigKey);
                if (smallBitmap == null && bigBitmap == null) {
                    smallFps--;
                    bigFps++;
                    continue;
                }
                //两边都有，获取近的
                if (smallBitmap != null && bigBitmap != null) {
                    int disSmall = Math.abs(smallFps - fps);
                    int disBig = Math.abs(bigFps - fps);
                    //选择小的
                    if (disSmall < disBig) {
                        searchedBitmap = smallBitmap;
                    }
                    //选择大的
                    else {
                        searchedBitmap = bigBitmap;
                    }
                    break;
                } else if (smallBitmap == null) {
                    searchedBitmap = bigBitmap;
                    break;
                }
                searchedBitmap = smallBitmap;
                break;
            }
        }
        return searchedBitmap;
    }

    @Nullable
    @Override
    public Bitmap getTransitionFrame() {
        return frameCache == null ? null : frameCache.getTransitionImage();
    }

    @Override
    public void requestFrames(@NonNull List<DecodeTask> decodeTasks) {
        for (DecodeTask task : decodeTasks) {
            requestFrame(task);
        }
    }

    /**
     * Dispatches on slice type. Types 0 and 4 queue a video decode, 1 sends the black transition
     * frame, 3 draws a trailer for currentVideoPath, and 6 loads the first sticker image. Types -1
     * and 2 fall through to the image loading below, and any other type is ignored.
     */
    @Override
    public void requestFrame(@NonNull DecodeTask decodeTask) {
        if (frameCache != null) {
            VideoSlice slice = decodeTask.slice;
            String imagePathToLoad;
            switch (slice.getType()) {
                case 0:
                case 4: {
                    //需要时实时抽帧
                    //-------------------------1.当前视频直接发送纯黑帧------------------------
                    if (TextUtils.equals(slice.getVideoInfo().getVideoPath(), VideoInfoUtils.getCurrentVideoPath())) {
                        sendTransitionFrame(decodeTask.slice.getSliceId());
                        return;
                    }
                    //--------------------------2.任务队列中不能重复解码-----------------------
                    if (queuedSliceIds.contains(decodeTask.slice.getSliceId())) {
                        return;
                    }
                    //--------------------------3.发送至队列，等待解码完毕-------------------
                    queuedSliceIds.add(decodeTask.slice.getSliceId());
                    scheduleDecode(decodeTask);
                    return;
                }
                case 1: {
                    sendTransitionFrame(decodeTask.slice.getSliceId());
                    return;
                }
                case 3:
                    if (!TextUtils.isEmpty(currentVideoPath)) {
                        if (frameCache.getSticker(currentVideoPath) == null) {
                            loadImageBitmap(currentVideoPath, decodeTask.slice.getSliceId());
                        }
                    }
                    return;
                case 6: {
                    //贴纸动画和字体动画
                    if (slice.getStickerImages() != null) {
                        if (slice.getStickerImages().size() > 0) {
                            String image = slice.getStickerImages().get(0);
                            if (frameCache.getImage(image) == null) {
                                loadStickerBitmap(image, decodeTask.slice.getSliceId(), DalnoRelExtensionsKt.buildBasicPropertyMap(slice));
                            }
                        }
                    }
                    return;
                }
                case -1:
                case 2:
                    break;
                default:
                    return;
            }
            // Type 2 always goes on to load, while type -1 loads only for a clear-colour slice. A
            // path found in stickerPreviewMap is swapped for its preview, the same substitution
            // getCachedFrame applies, so both build the same cache key.
            if (decodeTask.slice.getType() != 2 &&
                    !DalnoRelExtensionsKt.isColorClear(slice)) {
                imagePathToLoad = null;
            } else if (stickerPreviewMap.containsKey(slice.getImagePath())) {
                //图片直接加载
                imagePathToLoad = stickerPreviewMap.get(slice.getImagePath());
            } else {
                imagePathToLoad = slice.getImagePath();
            }
            if (!TextUtils.isEmpty(imagePathToLoad)) {
                if (frameCache.getImage(imagePathToLoad) == null) {
                    loadStickerBitmap(imagePathToLoad, decodeTask.slice.getSliceId(), DalnoRelExtensionsKt.buildBasicPropertyMap(slice));
                }
            }
        }
    }

    /**
     * Only a weak reference is stored, so the caller must keep the listener reachable; adding the
     * same listener twice makes it get called twice.
     */
    @Override
    public void addListener(@NonNull FrameListener frameAvailableListener) {
        listeners.add(new WeakReference<>(frameAvailableListener));
    }

    /**
     * Affects only bitmaps produced afterwards; cached frames keep their old size, because cache
     * keys do not include the size.
     */
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Looks up the key that loadStickerBitmap stores; a null path is concatenated as the text
     * null.
     */
    @Nullable
    @Override
    public Bitmap getCachedFrame(@Nullable String path, Map<Integer, Object> params) {
        if (frameCache == null) {
            return null;
        }
        int hashCode = params == null ? 0 : params.hashCode();
        if (stickerPreviewMap.containsKey(path)) {
            path = stickerPreviewMap.get(path);
        }
        String key = path + hashCode;
        return frameCache.getImage(key);
    }

    @Override
    public boolean isReleased() {
        return released;
    }
}
