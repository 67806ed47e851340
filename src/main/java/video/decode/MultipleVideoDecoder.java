/*
 * Supplies timeline preview bitmaps for a list of slices. requestFrame routes each slice by its
 * type: video slices go to one decode thread, which reads samples with MediaExtractor, decodes
 * them with MediaCodec and converts the chosen frames to bitmaps through RenderScript; pictures,
 * stickers and the trailer placeholder go to a separate image thread; some slices get a black
 * frame. Each result is stored in the shared BitmapCache and pushed to the weakly held listeners
 * through onFrameReady, and getFrame and getCachedFrame read it back. The extractor, codec,
 * RenderScript and per-path track data are meant for the decode thread only. setCache must come
 * before any request, and release shuts everything down.
 */
package video.decode;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.RenderScript;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.logging.LogManager;
import app.timeline.preview.BitmapCache;
import app.timeline.preview.DecodeTask;
import app.timeline.preview.FrameExtractor;
import app.preview.PreviewPaths;
import app.videoslice.util.DalnoRelExtensionsKt;
import app.core.MediaApplication;
import com.fendevan.core.util.StoragePathUtils;

import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.core.mediacodec.AdvanceMediaCodecDecoder;
import com.fendevan.videogenerator.videocanvas.drawable.NewTrailerDrawable;
import com.fendevan.vlog.base.BackgroundHandler;

import app.media2.BitmapUtils;
import media.FileUtils;
import app.media2.MediaUtil;
import app.media2.VideoInfoUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import logcore.Logger;

/**
 * FrameExtractor实现。使用MediaCodec对单个视频(或多个视频、图片)进行帧提取。
 */
public class MultipleVideoDecoder implements FrameExtractor {
    @SuppressWarnings("unused")
    private final boolean enabled = true;

    private final Logger logger = LogManager.getInstance().getLogger("MultipleVideoExtractor");
    /**
     * Main-thread handler; in the shown code its only use is in release, which drops any callbacks
     * still queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 视频信息
     */
    private final CopyOnWriteArrayList<VideoInfo> videoInfos;
    /**
     * 对应的视频的流信息。key为视频的地址。在DecodeThread中访问
     */
    private final Map<String, TrackInfo> streamInfos = new HashMap<>();
    /**
     * 帧提取的线程
     */
    private final BackgroundHandler decodeThread = new BackgroundHandler("multi-video-decoder");
    /**
     * 图片读取的线程
     */
    private final BackgroundHandler imageThread = new BackgroundHandler("multi-image-parse");
    /**
     * 用来读取帧画面。在DecodeThread中访问
     */
    private RenderScript renderScript;
    private final ConcurrentLinkedQueue<String> pendingKeys = new ConcurrentLinkedQueue<>();
    /**
     * Slice ids that are queued for decoding but have not yet succeeded. requestFrame checks this
     * queue so the same slice is not scheduled twice, and decodeWithRetry removes an id once its
     * decode finishes without an exception.
     */
    private final ConcurrentLinkedQueue<Integer> pendingSliceIds = new ConcurrentLinkedQueue<>();
    /**
     * 是否已释放
     */
    private volatile boolean released;
    /**
     * Listeners are held weakly so this decoder does not keep them alive; a reference whose
     * listener has been collected is skipped when notifying.
     */
    private final CopyOnWriteArrayList<WeakReference<FrameListener>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Checked before each decoded frame is cached, so that the cache can be trimmed under low
     * memory.
     */
    private final ActivityManager activityManager;
    /**
     * 用来读取视频流。在DecodeThread中访问
     */
    private MediaExtractor extractor;
    /**
     * 帧提取的解码器。在DecodeThread中访问
     */
    private MediaCodec codec;
    /**
     * 当前提取器读取的视频
     */
    private String currentPath;
    /**
     * 当前播放器MIME编码类型。在DecodeThread中访问
     */
    private String codecMime;
    /**
     * 当前播放器播放视频地址。在DecodeThread中访问
     */
    private String codecPath;
    /**
     * Shared store for decoded frames, loaded images, stickers and the transition image. It is
     * null until setCache is called, and requestFrame and the getters return early while it is
     * null.
     */
    private BitmapCache cache;
    /**
     * 提取的图片的宽高。非视频的裁剪中也用到。
     */
    private int height = 10, width = 10;
    /**
     * 缓存路径，主要是预览视频的缓存路径
     */
    private final String cacheRoot;
    /**
     * Cache key and input for the trailer placeholder; type-3 requests do nothing while it is null
     * or empty.
     */
    private String pendingImagePath = null;
    /**
     * 用于替换的图片
     */
    private final Map<String, String> colorPreviewMap = new HashMap<>();

    /**
     * RenderScript creation is handed to the decode thread because frame conversion runs there. A
     * null list throws only after that task has already been handed over; the track scan is handed
     * over afterwards.
     */
    @MainThread
    public MultipleVideoDecoder(Context context, CopyOnWriteArrayList<VideoInfo> videoInfos) {
        // May be null; the low-memory check in decodeFrames tolerates that.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        decodeThread.runOnLooper(new Runnable() {
            @Override
            public void run() {
                renderScript = RenderScript.create(context);
            }
        });
        cacheRoot = PreviewPaths.getPreviewDirectory(context);
        if (videoInfos == null) {
            throw new NullPointerException("Video infos should not be null");
        }
        this.videoInfos = videoInfos;
        scanTrackInfos();
        initColorMap(context);
    }

    /**
     * No output surface is given, so decoded frames stay in codec buffers and are read back as
     * Images with getOutputImage. Flag 0 configures a decoder, not an encoder.
     */
    private void configureCodec(MediaFormat format) throws Exception {
        codec.configure(format, null, null, 0);
    }

    /**
     * 创建一个编解码器。在DecodeThread中调用。
     */
    private MediaCodec createCodec(MediaFormat format, String mime, String path)
            throws AdvanceMediaCodecDecoder.DecoderInitializationException {
        // The mime and path of the new codec are recorded so that getDecoder can later decide
        // between reusing it and recreating it.
        AdvanceMediaCodecDecoder decoder = new AdvanceMediaCodecDecoder(format, null);
        decoder.initCodec();
        MediaCodec codec = decoder.getMediaCodec();
        codecMime = mime;
        codecPath = path;
        return codec;
    }

    /**
     * 生成片尾的占位图片
     */
    private Bitmap createPlaceholderBitmap(String slice, int width, int height) {
        // RGB_565 takes 2 bytes per pixel, half of ARGB_8888, which suits an opaque placeholder.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        NewTrailerDrawable drawable = new NewTrailerDrawable(slice, 0.2F);
        drawable.draw(canvas, 0, -1);
        return result;
    }

    /**
     * 发起一个帧提取请求
     */
    private void scheduleSlice(DecodeTask request) {
        // Requests made after release are dropped. Otherwise the decode runs on the decode thread,
        // starting with retry count 0.
        if (released) {
            return;
        }
        decodeThread.runOnLooper(new Runnable() {
            @Override
            public void run() {
                decodeWithRetry(request, 0);
            }
        });
    }

    /**
     * 提取视频指定时间段的帧。
     *
     * @param request        解码请求
     * @param extractor      视频提取器（已经调用过setDatasource）
     * @param codec          帧解码器
     * @param rotation       视频偏转（自带的，如后置摄像头拍摄的视频，应该旋转90度再显示）
     * @param uSecPerFrame   帧耗时
     * @param reuseExtractor 读取的是否为预览视频
     */
    private void decodeFrames(DecodeTask request, MediaExtractor extractor,
                              MediaCodec codec, int rotation, long uSecPerFrame, boolean reuseExtractor)
            throws Exception {
        // frameTimes is consumed: each target time is removed as it is handled, so the caller's
        // list is emptied. Times are offsets from the first sample's timestamp, not absolute
        // timestamps.
        List<Long> uSecList = request.frameTimes;
        if (uSecList == null || uSecList.isEmpty()) {
            return;
        }

        // 定位到视频开头，获取起始时间
        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // baseTime is the timestamp of the first sync sample. Targets and the slice end are added
        // to it, so a stream whose first sample is at 33,000 µs still maps target 0 to its first
        // frame.
        long baseTime = extractor.getSampleTime();
        long uSecToDecode = uSecList.remove(0);
        VideoInfo info = request.slice.getVideoInfo();

        // Key-frame times are loaded once per VideoInfo and kept on it, so later requests for the
        // same video skip this scan.
        if (info.getKeyFrameTimeUsList() == null) {
            VideoInfoUtils.loadKeyFrameTimes(info, !reuseExtractor, extractor);
        }
        List<Long> keyFrameTimes = info.getKeyFrameTimeUsList();

        // Read position after the seek to 0. The check below decides whether decoding forward from
        // here reaches the first target without crossing a key frame; if it would cross one, the
        // extractor seeks instead.
        long uSecContent = extractor.getSampleTime();
        if (!isKeyFrameRange(uSecContent, baseTime + uSecToDecode, keyFrameTimes)) {
            extractor.seekTo(uSecToDecode, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            uSecContent = extractor.getSampleTime();
            long seekBackTime = uSecToDecode;
            // If the sync sample found lies after the target, the seek is retried, first at the
            // same time and then one second earlier on each pass, until it lands at or before the
            // target or seekBackTime drops below zero.
            while (uSecContent - baseTime > uSecToDecode && seekBackTime >= 0) {
                extractor.seekTo(seekBackTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                uSecContent = extractor.getSampleTime();
                seekBackTime -= 1000000L;
            }
        }

        if (released) {
            return;
        }

        MediaCodec.BufferInfo info2 = new MediaCodec.BufferInfo();
        // 当前帧的索引
        int currentIndex = Math.round(uSecToDecode / (1000000f / info.getFrameRate()));
        String currentKey = buildFrameKey(info.getVideoId(), currentIndex, request.slice.isReverse());
        boolean isEnd = false;
        boolean hasReadEnd = false;
        // Input feeding and output draining alternate, each waiting at most 10,000 µs, until the
        // codec emits its end-of-stream buffer or all targets have been served.
        while (!isEnd) {
            if (released) {
                return;
            }
            if (!hasReadEnd) {
                int inIndex = codec.dequeueInputBuffer(0xa * 1000);
                if (released) {
                    return;
                }
                if (inIndex >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(inIndex);
                    // readSampleData returns a negative size at the end of the stream, and
                    // end-of-stream is then signalled to the codec.
                    int sampleSize = extractor.readSampleData(buffer, 0);

                    if (sampleSize < 0) {
                        codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        hasReadEnd = true;
                    } else {
                        // The sample time must be read before advance, which moves to the next
                        // sample; the next sample's time decides whether this one is still inside
                        // the slice.
                        long sampleTime = extractor.getSampleTime();
                        extractor.advance();
                        long nextSampleTime = extractor.getSampleTime();
                        // A sample is queued if the stream has no later sample (getSampleTime
                        // gives -1), if the next sample is still before the slice end, or if the
                        // last seek position was before the slice end. uSecContent changes only on
                        // seeks, so the last condition holds for a whole run. Otherwise
                        // end-of-stream is queued to flush the frames still inside the codec.
                        if (nextSampleTime <= 0 || (nextSampleTime - baseTime < request.slice.getEnd()) ||
                                (uSecContent - baseTime < request.slice.getEnd())) {
                            codec.queueInputBuffer(inIndex, 0, sampleSize, sampleTime, 0);
                        } else {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            hasReadEnd = true;
                        }
                    }
                }
            }

            if (released) {
                return;
            }
            int outIndex;
            outIndex = codec.dequeueOutputBuffer(info2, 0xa * 1000);
            if (outIndex >= 0) {
                // The buffer that carries the end flag is still inspected below before the loop
                // ends.
                if ((info2.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    isEnd = true;
                }
                boolean doRender = (info2.size != 0);
                // Every sample must be decoded as a reference, but only a non-empty frame within
                // one frame duration of baseTime + target is kept. At 30 fps (33,333 µs) with
                // baseTime 0 and target 1,000,000, timestamps from 966,668 to 1,033,332 match.
                if (doRender && (Math.abs(info2.presentationTimeUs - uSecToDecode - baseTime) < uSecPerFrame)) {
                    Image image = codec.getOutputImage(outIndex);
                    if (image != null) {
                        if (activityManager != null) {
                            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                            activityManager.getMemoryInfo(mi);
                            // Under system low memory, the cache is cut to half before the new
                            // bitmap adds to it.
                            if (mi.lowMemory) {
                                cache.trimToRatio(0.5f);
                            }
                        }
                        // Scales the frame to the current width and height and applies the track
                        // rotation.
                        Bitmap data = MediaUtil.imageToBitmap(renderScript, image, width, height, rotation, true);
                        if (data != null) {
                            // Stored under the key of the requested time, not the decoded
                            // timestamp, so getFrame finds it by the index computed from the same
                            // time.
                            cache.putFrame(currentKey, data);
                            // 帧缓存到了，立即通知。
                            for (WeakReference<FrameListener> listener : listeners) {
                                FrameListener listener1 = listener.get();
                                if (listener1 != null) {
                                    // Listeners receive the video id and the requested offset, not
                                    // the presentation timestamp.
                                    listener1.onFrameReady(info.getVideoId(), uSecToDecode, data);
                                }
                            }
                        }
                    }
                    // With no targets left, the codec is left running; getDecoder resets it before
                    // the next request.
                    if (uSecList.isEmpty()) {
                        // 所有请求的帧都读完了
                        codec.releaseOutputBuffer(outIndex, false);
                        return;
                    }
                    // The next target is taken even when no bitmap was produced, so a failed
                    // conversion leaves that time uncached.
                    uSecToDecode = uSecList.remove(0);
                    currentIndex = Math.round(uSecToDecode / (1000000f / info.getFrameRate()));
                    currentKey = buildFrameKey(info.getVideoId(), currentIndex, request.slice.isReverse());
                    // 预览视频是原视频的副本，关键帧位置一样，所以没必要再检测了
                    if (reuseExtractor ||
                            !isKeyFrameRange(info2.presentationTimeUs, uSecToDecode + baseTime, keyFrameTimes)) {
                        extractor.seekTo(uSecToDecode, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        // 获取当前帧的时间点
                        uSecContent = extractor.getSampleTime();
                        long seekBackTime = uSecToDecode;
                        while (uSecContent - baseTime > uSecToDecode && seekBackTime >= 0) {
                            // 换关键帧找
                            extractor.seekTo(seekBackTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                            uSecContent = extractor.getSampleTime();
                            seekBackTime -= 1000000L;
                        }
                    }
                }
                // No surface is attached, so buffers are released without rendering; every
                // dequeued buffer must be returned or the codec runs out of output buffers.
                codec.releaseOutputBuffer(outIndex, false);
            }
        }
    }

    /**
     * 将一个空白帧发出去
     */
    private void deliverBlankFrame(int sliceId) {
        // Runs on the decode thread. One black bitmap at the size of the first call is created and
        // cached as the transition image; later calls reuse it even if setSize has changed since.
        // It is sent with the slice id in the id slot and time 0.
        decodeThread.runOnLooper(new Runnable() {
            @Override
            public void run() {
                Bitmap data = cache.getTransitionImage();
                if (data == null) {
                    data = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(data);
                    canvas.drawColor(Color.BLACK);
                    cache.putTransitionImage(data);
                }
                // 帧缓存到了，立即通知。
                for (WeakReference<FrameListener> listener : listeners) {
                    FrameListener listener1 = listener.get();
                    if (listener1 != null) {
                        listener1.onFrameReady(sliceId, 0, data);
                    }
                }
            }
        });
    }

    /**
     * Returns the video track index reported by MediaUtil, or a negative value when there is none.
     * A rejected selectTrack is only swallowed, and the index is still returned.
     */
    private int selectVideoTrack(MediaExtractor extractor) {
        int trackIndex = MediaUtil.getVideoTrackIndex(extractor);
        if (trackIndex >= 0) {
            try {
                extractor.selectTrack(trackIndex);
            } catch (IllegalArgumentException e) {
                // track not selected
            }
        }
        return trackIndex;
    }

    /**
     * 获取一个解码器，用来读取帧数据。必须在DecodeThread中调用
     */
    private MediaCodec getDecoder(MediaFormat format, String path) throws Exception {
        // Four cases. No codec yet: create one. Different path and different mime: release the
        // codec and create a new one. Different path with the same mime: reset and reconfigure,
        // and recreate if that fails. Same path: reset and reconfigure, with any failure passed up
        // to decodeWithRetry.
        String newMime = format.getString(MediaFormat.KEY_MIME);
        if (codec == null) {
            codec = createCodec(format, newMime, path);
        } else {
            if (!TextUtils.equals(codecPath, path)) {
                if (!TextUtils.equals(codecMime, newMime)) {
                    // 新解码器，需要重新创建
                    stopCodec();
                    codec = createCodec(format, newMime, path);
                } else {
                    try {
                        // 复用原来的解码器
                        restartCodec(format);
                    } catch (Exception e) {
                        logger.error("error while getDecoderForVideo,try create", e);
                        stopCodec();
                        codec = createCodec(format, newMime, path);
                    }
                }
            } else {
                restartCodec(format);
            }
        }
        return codec;
    }

    /**
     * 返回（创建后）提取器，必须在解码线程里面调用。
     */
    @WorkerThread
    private MediaExtractor openExtractor(String path) {
        // One extractor is kept for currentPath; a request for another path releases it and opens
        // a new one. A setDataSource failure is only logged, and the new extractor is still kept
        // and returned for that path. Empty or missing paths give null.
        checkDecodeThread();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        if (extractor == null || !TextUtils.equals(currentPath, path)) {
            if (extractor != null) {
                // 已经有解析器了，而且不是读当前的视频，则释放
                extractor.release();
            }
            extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
            } catch (IOException e) {
                logger.error("error while getMediaExtractorForVideo", e);
            }
            currentPath = path;
        }
        return extractor;
    }

    /**
     * 在解码线程扫描一遍所有视频的信息
     */
    private void scanTrackInfos() {
        // Runs once on the decode thread. For each video, the preview path if present, otherwise
        // the source path, is opened once to record its format, rotation and frame rate. A frame
        // rate of 0 in VideoInfo is replaced by the container's value and written back, so later
        // frame-index math uses it.
        decodeThread.runOnLooper(new Runnable() {
            @Override
            public void run() {
                for (VideoInfo info : videoInfos) {
                    String currentPath = resolvePath(info);
                    if (streamInfos.containsKey(currentPath)) {
                        continue;
                    }
                    MediaExtractor source = openExtractor(currentPath);
                    if (source == null) {
                        continue;
                    }

                    int index = selectVideoTrack(source);
                    if (index >= 0) {
                        TrackInfo trackInfo = new TrackInfo();
                        trackInfo.format = source.getTrackFormat(index);

                        if (trackInfo.format.containsKey(MediaFormat.KEY_ROTATION)) {
                            trackInfo.rotationDegrees = trackInfo.format.getInteger(MediaFormat.KEY_ROTATION);
                        }

                        // 获取帧率
                        trackInfo.frameRate = info.getFrameRate();
                        if (trackInfo.frameRate == 0) {
                            trackInfo.frameRate = trackInfo.format.getInteger(MediaFormat.KEY_FRAME_RATE);
                            info.setFrameRate(trackInfo.frameRate);
                        }
                        streamInfos.put(currentPath, trackInfo);
                    }
                }
            }
        });
    }

    /**
     * 返回一个视频对应的可提取路径。如存在预览视频则使用，否则使用原始视频。
     */
    private String resolvePath(VideoInfo info) {
        // The preview file's name is derived from cacheRoot and the source path; it is used only
        // if it exists on disk.
        String src = info.getVideoPath();
        String result = src;
        String preview = PreviewPaths.buildPreviewVideoPath(cacheRoot, src);
        if (FileUtils.fileExists(preview)) {
            // 如果有预览视频，则返回预览视频。
            result = preview;
        }
        return result;
    }

    /**
     * 返回一个视频对应的可提取路径。倒放且存在倒放视频时使用倒放视频；否则如存在预览视频则使用，否则使用原始视频。
     */
    private String resolveReversePath(VideoInfo info, boolean isReverse) {
        // A reverse file is used only for reversed slices and only when it exists, and it takes
        // priority over the preview file.
        String src = info.getVideoPath();
        String result = src;
        String preview = PreviewPaths.buildPreviewVideoPath(cacheRoot, src);
        if (isReverse && FileUtils.fileExists(info.getReverseVideoPath())) {
            return info.getReverseVideoPath();
        }
        if (FileUtils.fileExists(preview)) {
            // 如果有预览视频，则返回预览视频。
            result = preview;
        }
        return result;
    }

    /**
     * One mapping from the clear-color material to its preview image, so requestFrame and
     * getCachedFrame use the same cache key for it.
     */
    private void initColorMap(Context context) {
        colorPreviewMap.put(FileUtils.getMaterialFilePath(context, "asset_tag_color_clear.png", null),
                FileUtils.getMaterialFilePath(context, "asset_tag_color_clear_preview.png", null));
    }

    /**
     * 检测指定的时间段的提取，是否在同一个关键帧区间

     * @param startSampleTime 区间的开头,封锁区间
     * @param endTime         区间的末尾
     * @return 是否不会跨越关键帧区间
     */
    private boolean isKeyFrameRange(long startSampleTime, long endTime, List<Long> keyFrames) {
        // Returns true when decoding forward from startSampleTime reaches endTime without passing
        // a key frame. Intervals are [k(i), k(i+1)). With keys [0, 2s, 4s]: 0.5s to 1.5s gives
        // true, 0.5s to 3s gives false. An empty or null list gives false, which forces a seek. A
        // single key frame, or a start at or past the last key frame, gives true.
        if (keyFrames == null || keyFrames.isEmpty()) {
            return false;
        }
        if (keyFrames.size() == 1) {
            return true;
        }
        for (int i = 0; i < keyFrames.size() - 1; i++) {
            // Start at or before key frame k(i) and end not past it: no key frame lies between
            // them after the start.
            if (startSampleTime <= keyFrames.get(i)) {
                if (endTime <= keyFrames.get(i)) {
                    return true;
                }
            }
            if (startSampleTime >= keyFrames.get(i)
                    && startSampleTime < keyFrames.get(i + 1)) {
                if (endTime >= keyFrames.get(i) && endTime < keyFrames.get(i + 1)) {
                    return true;
                }
                if (endTime > keyFrames.get(i + 1)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 在图片线程中加载图片，缓存后通知监听者。
     */
    private void loadImageAsync(String path, int sliceId, Map<Integer, Object> options) {
        // Loads on the image thread, center-cropped to the current size with the slice options.
        // The second cache check means listeners are notified only when this task stores a new
        // image; an image already cached returns silently.
        imageThread.runOnLooper(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = cache.getImage(path);
                if (bitmap == null) {
                    bitmap = BitmapUtils.loadCenterCrop(path, width, height, options);
                }
                if (bitmap != null) {
                    if (cache.getImage(path) != null) {
                        return;
                    }
                    cache.putImage(path, bitmap);
                    // 帧缓存到了，立即通知。
                    for (WeakReference<FrameListener> listener : listeners) {
                        FrameListener listener1 = listener.get();
                        if (listener1 != null) {
                            listener1.onFrameReady(sliceId, 0, bitmap);
                        }
                    }
                }
            }
        });
    }

    /**
     * 在图片线程中生成片尾图片，缓存后通知监听者。
     */
    private void loadTrailerImageAsync(String key, int sliceId) {
        // Unlike loadImageAsync, this stores and notifies every time, even when the sticker was
        // already cached.
        imageThread.runOnLooper(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = cache.getSticker(key);
                if (bitmap == null) {
                    bitmap = createPlaceholderBitmap(key, width, height);
                }
                if (bitmap != null) {
                    cache.putSticker(key, bitmap);
                    // 帧缓存到了，立即通知。
                    for (WeakReference<FrameListener> listener : listeners) {
                        FrameListener listener1 = listener.get();
                        if (listener1 != null) {
                            listener1.onFrameReady(sliceId, 0, bitmap);
                        }
                    }
                }
            }
        });
    }

    /**
     * 发起一个帧提取请求。必须在DecodeThread中运行。
     */
    private void realDecode(DecodeTask request) throws Exception {
        // The decoded path is the reverse file, the preview file or the source file. isLookUp is
        // true when that path equals the VideoInfo's preview path. If the preview has no video
        // track, the source file is tried instead.
        checkDecodeThread();
        VideoInfo info = request.slice.getVideoInfo();
        String currentPath = resolveReversePath(info, request.slice.isReverse());
        boolean isLookUp = TextUtils.equals(info.getPreviewVideoPath(), currentPath);
        MediaExtractor source = openExtractor(currentPath);
        if (source == null) {
            return;
        }
        int index = selectVideoTrack(source);
        if (index < 0 && !isLookUp) {
            // 不是预览视频，直接返回
            source.release();
            return;
        }
        if (index < 0) {
            // 预览视频无法读取，退而求其次使用原视频
            source.release();
            source = openExtractor(info.getVideoPath());
            if (source != null) {
                index = selectVideoTrack(source);
                if (index < 0) {
                    source.release();
                    return;
                }
            }
        }
        if (index < 0) {
            return;
        }
        MediaFormat format = source.getTrackFormat(index);
        // Frame duration starts from VideoInfo's rate and is replaced by the container's rate when
        // present. The key may hold an int or a float; a float such as 29.97 is rounded to 30,
        // giving 33,333 µs.
        long uSecPerFrame = (long) (1000000f / info.getFrameRate());
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            try {
                uSecPerFrame = 1000000 / format.getInteger(MediaFormat.KEY_FRAME_RATE);
            } catch (ClassCastException e) {
                // assume it's a float value
                float rate = format.getFloat(MediaFormat.KEY_FRAME_RATE);
                uSecPerFrame = 1000000 / Math.round(rate);

            } catch (Exception e) {
                Log.e("MultipleVideoExtractor", "get frame rate error:", e);
            }
        }
        MediaCodec codec = getDecoder(format, currentPath);
        // Rotation is looked up by the path being decoded. A path the scan did not record, such as
        // a reverse file, gives rotation 0.
        TrackInfo trackinfo = streamInfos.get(currentPath);
        int rotate = trackinfo != null ? trackinfo.rotationDegrees : 0;
        decodeFrames(request, source, codec, rotate, uSecPerFrame, isLookUp);
    }

    /**
     * At most three attempts (counts 0, 1 and 2). Between attempts the codec is released and the
     * decode thread sleeps one second, so other queued decodes wait. After the third failure each
     * listener gets onDecodeError. Success removes the slice from pendingSliceIds.
     */
    private void decodeWithRetry(DecodeTask request, int currentRetryCount) {
        if (released) {
            return;
        }
        VideoSlice slice = request.slice;
        try {
            realDecode(request);
            pendingSliceIds.remove(slice.getSliceId());
        } catch (Exception e) {
            logger.error("error while realDecodeDalnoRelFrames,currentRetryCount:" +
                    currentRetryCount, e);
            if (currentRetryCount >= 2) {
                for (WeakReference<FrameListener> listener : listeners) {
                    FrameListener listener1 = listener.get();
                    if (listener1 != null) {
                        listener1.onDecodeError(slice.getVideoInfo(), e);
                    }
                }
                return;
            }

            Throwable cause = e;
            // The initialization wrapper is unwrapped so that the codec's recoverable and
            // transient flags can be logged.
            if (cause instanceof AdvanceMediaCodecDecoder.DecoderInitializationException) {
                cause = cause.getCause();
            }
            if (cause instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException codecException = (MediaCodec.CodecException) cause;
                logger.warn("error while realDecodeDalnoRelFrames, MediaCodec.CodecException " +
                        " isRecoverable:" + codecException.isRecoverable() + " isTransient:" + codecException.isTransient());
            }
            //需要stopCodec，不然耗用硬件资源
            stopCodec();
            try {
                Thread.sleep( 1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            decodeWithRetry(request,currentRetryCount+1);
        }
    }

    /**
     * 重启编解码器，准备新帧数据读取。
     * 必须在DecodeThread中调用。
     */
    private void restartCodec(MediaFormat format) throws Exception {
        // The MediaCodec state machine needs reset, then configure, then start before a new format
        // or stream can be decoded with the same instance.
        codec.reset();
        configureCodec(format);
        codec.start();
    }

    /**
     * Compares thread ids because the extractor and codec fields are not synchronized.
     */
    private void checkDecodeThread() {
        if (Thread.currentThread().getId() !=
                decodeThread.getLooper().getThread().getId()) {
            throw new RuntimeException("Decode should be called in decode thread");
        }
    }

    /**
     * Reversed and forward frames of the same index get distinct keys, e.g. (7, 30, true) gives
     * "7_30_true".
     */
    public String buildFrameKey(int videoId, int index, boolean reverse) {
        return videoId + "_" + index + "_" + reverse;
    }

    /**
     * The flag is set first so decode loops exit at their next check and new requests are dropped.
     * Codec and extractor teardown is queued on the decode thread, which then quits both threads.
     */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        released = true;
        pendingKeys.clear();
        listeners.clear();
        if (renderScript != null) {
            renderScript.destroy();
        }
        decodeThread.runOnLooper(new Runnable() {
            @Override
            public void run() {
                logger.info("release all");
                stopCodec();
                if (extractor != null) {
                    extractor.release();
                    extractor = null;
                }
                decodeThread.quit();
                imageThread.quit();
            }
        });
    }

    /**
     * 在DecodeThread中运行
     */
    public void stopCodec() {
        // Stop and release are tried independently, with failures logged, and the field is nulled
        // regardless so the next getDecoder creates a fresh codec.
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                logger.error("error while stop codec", e);
            } finally {
                try {
                    codec.release();
                } catch (Exception e) {
                    logger.error("error while release codec", e);
                } finally {
                    codec = null;
                }
            }
        }
    }

    @Override
    public void setCache(@Nullable BitmapCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Nullable
    @Override
    public Bitmap getCachedFrame(@Nullable String key, Map<Integer, Object> params) {
        // Reads only image entries from the cache, never decoded video frames.
        if (cache == null) {
            return null;
        }
        // The clear color asset is served from its preview image, the same mapping that
        // requestFrame uses when loading it.
        if (colorPreviewMap.containsKey(key)) {
            key = colorPreviewMap.get(key);
        }
        return cache.getImage(key);
    }

    /**
     * Looks for the exact frame and, when hasKey is set and the frame is missing, for the nearest
     * cached neighbor on either side.
     */
    @Nullable
    @Override
    public Bitmap getFrame(int videoId, long usec, boolean hasKey, boolean reverse) {
        if (cache == null) {
            return null;
        }
        VideoInfo info = findVideoInfo(videoId);
        if (info == null) {
            return null;
        }
        float uSecPerFrame = 1000000f / info.getFrameRate();
        int currentIndex = Math.round(usec / uSecPerFrame);
        Bitmap result = cache.getFrame(buildFrameKey(videoId, currentIndex, reverse));
        if (result == null && hasKey) {
            // Highest index to search, e.g. 10,000 ms at 30 fps gives 300.
            int endIndex = Math.round((info.getDurationMs() * 1000L) / uSecPerFrame);
            int startIndexUp = currentIndex - 1;
            int endIndexUp = currentIndex + 1;
            // 从当前位置向两侧查找最近的已缓存帧
            while (startIndexUp >= 0 || endIndexUp <= endIndex) {
                String startKey = buildFrameKey(videoId, startIndexUp, reverse);
                String endKey = buildFrameKey(videoId, endIndexUp, reverse);
                Bitmap start = cache.getFrame(startKey);
                Bitmap end = cache.getFrame(endKey);
                if (start != null || end != null) {
                    if (start != null && end != null) {
                        if (Math.abs(startIndexUp - currentIndex) < Math.abs(endIndexUp - currentIndex)) {
                            result = start;
                        } else {
                            result = end;
                        }
                        break;
                    } else {
                        result = (start == null) ? end : start;
                        break;
                    }
                }
                startIndexUp--;
                endIndexUp++;
            }
        }
        return result;
    }

    @Nullable
    @Override
    public Bitmap getTransitionFrame() {
        if (cache == null) {
            return null;
        }
        return cache.getTransitionImage();
    }

    /**
     * Affects only later decodes and image loads; bitmaps already cached keep their size.
     */
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    /**
     * Dispatches by slice type. Types 2 and color-clear -1 load an image. Types 0 and 4 decode
     * video, unless they use the blank transition path. Type 6 loads its first sticker image, type
     * 1 gets the black frame, and type 3 gets the trailer placeholder. Other types are ignored.
     */
    @Override
    public void requestFrame(@NonNull DecodeTask request) {
        if (cache == null) {
            return;
        }
        VideoSlice slice = request.slice;
        switch (slice.getType()) {
            case 2:
            case -1: {
                String path = null;
                if (slice.getType() == 2 || DalnoRelExtensionsKt.isColorClear(slice)) {
                    if (colorPreviewMap.containsKey(slice.getImagePath())) {
                        path = colorPreviewMap.get(slice.getImagePath());
                    } else {
                        path = slice.getImagePath();
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    if (cache.getImage(path) == null) {
                        loadImageAsync(path, request.slice.getSliceId(), DalnoRelExtensionsKt.toPlainParams(slice));
                    }
                }
                break;
            }
            case 0:
            case 4: {
                // Slices using the blank video path never reach the decoder. They get a black
                // frame instead.
                // BaseEditorActivity.getProjectPath()'s path, read with the running application
                // (BaseEditorActivity is its twin, not the application, so its getInstance() cast fails).
                if (TextUtils.equals(slice.getVideoInfo().getVideoPath(), StoragePathUtils.getSmallTransitionPath(MediaApplication.getInstance2()))) {
                    deliverBlankFrame(request.slice.getSliceId());
                    break;
                }
                // Skips slices already waiting for or undergoing a decode, so repeated requests
                // during scrolling do not queue duplicates.
                if (!pendingSliceIds.contains(request.slice.getSliceId())) {
                    pendingSliceIds.add(request.slice.getSliceId());
                    scheduleSlice(request);
                }
                break;
            }
            case 6: {
                if (slice.getStickerImages() != null && slice.getStickerImages().size() > 0) {
                    Bitmap data = cache.getImage((String) slice.getStickerImages().get(0));
                    if (data == null) {
                        loadImageAsync((String) slice.getStickerImages().get(0), request.slice.getSliceId(), null);
                    }
                }
                break;
            }
            case 1: {
                deliverBlankFrame(request.slice.getSliceId());
                break;
            }
            case 3: {
                if (!TextUtils.isEmpty(pendingImagePath) && cache.getSticker(pendingImagePath) == null) {
                    // 查找是否已经有了相同key的预览图片
                    loadTrailerImageAsync(pendingImagePath, request.slice.getSliceId());
                }
                break;
            }
        }
    }

    @Override
    public void addListener(@NonNull FrameListener listener) {
        // The caller must keep its own strong reference; once the listener is collected it
        // silently stops receiving frames.
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public void requestFrames(@NonNull List<DecodeTask> requests) {
        for (DecodeTask request : requests) {
            requestFrame(request);
        }
    }

    /**
     * 通过视频ID查找到视频信息
     */
    private VideoInfo findVideoInfo(int videoId) {
        // Linear scan; the first VideoInfo with a matching id is returned, or null.
        for (VideoInfo info : videoInfos) {
            if (info.getVideoId() == videoId) {
                return info;
            }
        }
        return null;
    }

    /**
     * Per-path track data recorded by scanTrackInfos on the decode thread.
     */
    private static class TrackInfo {
        MediaFormat format;
        int rotationDegrees;
        float frameRate;
    }
}
