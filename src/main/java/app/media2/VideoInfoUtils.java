/*
 * Builds VideoInfo records describing a media file's video and audio tracks. The main path reads
 * the file with Android's MediaExtractor. It turns to an FFmpeg probe when the extractor finds no
 * video track or throws, and it uses the probe to check audio durations and to fill in fields the
 * extractor lacks. Audio hardware support is decided with media3's DefaultAudioSink and
 * MediaCodecSelector. Related helpers cache key-frame times as JSON files, check whether a path
 * holds video, and create a VideoInfo with fixed values for the application's transition path.
 */
package app.media2;

import media.FileUtils;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import app.core.MediaApplication;
import app.permission.Md5Utils;
import logcore.Logger;
import app.logging.LogManager;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.MediaInformationSession;
import com.arthenica.ffmpegkit.StreamInformation;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.core.media.audio.AudioData;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import media.ffmpeg.FfmpegMediaInfoKt;
import media.ffmpeg.FfmpegProbe;
import media.ffmpeg.FfmpegSessionKt;
import media.ffmpeg.FfmpegStreamInfoKt;
import com.fendevan.core.util.HardwareCodecSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoInfoUtils {
    private static final Logger logger = LogManager.getInstance().getLogger("VideoInfoUtils");

    /**
     * Index of the first track whose MIME type starts with "audio/", or -1 if there is none.
     */
    public static int getAudioTrackIndex(MediaExtractor mediaExtractor) {
        return findTrackIndex(mediaExtractor, "audio/");
    }

    /**
     * Parses a ratio such as "30000/1001" into 29.97. It returns -1 for empty input, input without
     * a slash, anything that does not split into exactly two parts (such as "1/2/3"), and
     * unparsable numbers.
     */
    private static float parseFrameRate(String framerate) {
        if (TextUtils.isEmpty(framerate) || !framerate.contains("/")) {
            return -1f;
        }
        String[] frameRates = framerate.split("/");
        if (frameRates.length != 2) {
            return -1f;
        }
        float frameRateF = -1f;
        try {
            frameRateF = Float.parseFloat(frameRates[0]) / Float.parseFloat(frameRates[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0/0 yields NaN and is reported as -1 like the other failures.
        if (Float.isNaN(frameRateF)) {
            return -1f;
        }
        return frameRateF;
    }

    /**
     * Scans the tracks in order and returns the first whose MIME type starts with the given
     * prefix. A null extractor gives -1.
     */
    private static int findTrackIndex(MediaExtractor mediaExtractor, String type) {
        if (mediaExtractor == null) {
            return -1;
        }
        int trackCount = mediaExtractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = null;
            // A track whose format cannot be read is logged and skipped, and the scan continues
            // with the next index.
            try {
                trackFormat = mediaExtractor.getTrackFormat(i);
            } catch (IllegalArgumentException illegalArgumentException) {
                logger.error("getMediaTrackId: ", illegalArgumentException);
            }
            if (trackFormat != null && trackFormat.getString(MediaFormat.KEY_MIME).startsWith(type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same as createVideoInfo(true): source 3.
     */
    public static VideoInfo createDefaultVideoInfo() {
        return createVideoInfo(true);
    }

    /**
     * Builds a VideoInfo for the application's transition path with fixed values: no audio, 62 s
     * long, 128x128 pixels, 1 fps. Source is 3 when isSource is true, else 0.
     */
    public static VideoInfo createVideoInfo(boolean isSource) {
        String path = MediaApplication.getInstance2().getTransitionPath();
        VideoInfo info = new VideoInfo();
        info.setVideoPath(path);
        info.setSource(isSource ? (byte) 3 : (byte) 0);
        info.setChannelCount(0);
        info.setHasAACAudio(false);
        info.setDurationMs(62 * 1000);
        info.setWidth(128);
        info.setHeight(128);
        info.setFrameRate(1);
        return info;

    }

    public static String getDefaultVideoPath() {
        return MediaApplication.getInstance2().getTransitionPath();
    }

    /**
     * Returns null only when the FFmpeg fallback also fails or finds no video stream. Any
     * exception inside the extractor path drops the partial result and retries with the probe.
     */
    @Nullable
    public static VideoInfo getVideoInfo(String videoPath) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(videoPath);
            int videoTrackIndex = findVideoTrackIndex(mediaExtractor);
            // A file the extractor sees with no video track is handed to the probe, which may
            // still find one.
            if (videoTrackIndex < 0) {
                log.Logger.error("error get videoTrack for " + videoPath);
                mediaExtractor.release();
                return VideoInfoUtils.getVideoInfoFromFFprobe(videoPath);
            }
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setVideoPath(videoPath);
            // 检查音频轨道
            int audioTrackIndex = getAudioTrackIndex(mediaExtractor);
            boolean hasAudio = audioTrackIndex >= 0;
            videoInfo.setHasAACAudio(hasAudio);
            if (hasAudio) {
                // 选择音频轨道，并检查是否能读取到有效数据
                mediaExtractor.selectTrack(audioTrackIndex);
                log.Logger.d("getVideoInfo " + mediaExtractor.getSampleTime());
                // A sample time of -1 means no audio sample could be read. Such a track is marked
                // as unsupported by hardware and skips all audio checks.
                if (mediaExtractor.getSampleTime() != -1) {
                    MediaFormat mediaFormat1 = mediaExtractor.getTrackFormat(audioTrackIndex);
                    String string = mediaFormat1.getString(MediaFormat.KEY_MIME);
                    // 根据 MIME 类型判断是否为 AAC 音频
                    videoInfo.setAACAudio(MediaFormat.MIMETYPE_AUDIO_AAC.equals(string));

                    // 设置采样率和声道数
                    if (mediaFormat1.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        videoInfo.setSampleRate(mediaFormat1.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                    }
                    if (mediaFormat1.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                        videoInfo.setChannelCount(mediaFormat1.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                    }
                    int encoding;
                    // The PCM encoding key is read only on Android 7 (N) and later. Otherwise
                    // 16-bit PCM is assumed.
                    if (Util.SDK_INT >= Build.VERSION_CODES.N && mediaFormat1.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                        encoding = mediaFormat1.getInteger(MediaFormat.KEY_PCM_ENCODING);
                    } else {
                        encoding = C.ENCODING_PCM_16BIT;
                    }
                    if (mediaFormat1.containsKey(MediaFormat.KEY_DURATION)) {
                        long durationUs = mediaFormat1.getLong(MediaFormat.KEY_DURATION);
                        // ffprobe 取不到音频时，视为没有音频
                        StreamInformation ffmpega = probeStream(videoPath, "audio");
                        // If the probe reports no audio stream, the extractor's duration is still
                        // stored, but hasAACAudio is cleared.
                        if (ffmpega != null) {
                            // Durations that differ by less than AudioData.DURATION_TOLERANCE_US
                            // keep the extractor's value. A larger gap takes the probe's value.
                            if (Math.abs(durationUs - FfmpegStreamInfoKt.getDurationMicros(ffmpega)) < AudioData.DURATION_TOLERANCE_US) {
                                // 误差范围内，使用 MediaExtractor 的时长
                            } else {
                                // 相差太多，以 ffprobe 的时长为准
                                durationUs = FfmpegStreamInfoKt.getDurationMicros(ffmpega);
                            }
                            // The audio start time comes from the probe and is converted from
                            // microseconds to milliseconds.
                            videoInfo.setAudioSourceStartTimeMs(FfmpegStreamInfoKt.getStartTimeMicros(ffmpega) / 1000);
                        } else {
                            logger.warn("getVideoInfo " + videoPath + ",audio not exit by ffprobe");
                            videoInfo.setHasAACAudio(false);
                        }
                        videoInfo.setAudioDurationMs(durationUs / 1000);
                    } else {
                        // An audio track without a duration key counts as no audio.
                        videoInfo.setHasAACAudio(false);
                    }
                    DefaultAudioSink defaultAudioSink = new DefaultAudioSink.Builder()
                            .setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES)
                            .build();
                    // First guess: can the sink play 16-bit PCM with this channel count and sample
                    // rate.
                    boolean support = defaultAudioSink.supportsFormat(Util.getPcmFormat(C.ENCODING_PCM_16BIT, videoInfo.getChannelCount(), videoInfo.getSampleRate()));
                    List<MediaCodecInfo> decoderInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(string, false, false);
                    // With no decoder for the MIME type, support is forced to false and the loop
                    // below has nothing to check.
                    if (decoderInfos.isEmpty()) {
                        log.Logger.error("failed to find available codec for " + string);
                        support = false;
                    }
                    Format format = new Format.Builder()
                            .setSampleMimeType(string)
                            .setChannelCount(videoInfo.getChannelCount())
                            .setSampleRate(videoInfo.getSampleRate())
                            .setPcmEncoding(encoding)
                            .build();
                    // Any decoder that accepts the format, with the encoding chosen above, sets
                    // support to true, even if the sink check failed.
                    for (MediaCodecInfo decoderInfo : decoderInfos) {
                        if (decoderInfo.isFormatSupported(format)) {
                            support = true;
                            break;
                        }
                    }
                    videoInfo.setAudioSupportHW(support);
                } else {
                    videoInfo.setAudioSupportHW(false);
                }
                // Undoes the selectTrack above, so the video track is read next from an extractor
                // with nothing selected.
                mediaExtractor.unselectTrack(audioTrackIndex);
            } else {
                // The extractor found no audio track, so the probe is asked instead. When there
                // are several audio streams, the last one's values are kept.
                MediaInformationSession info = FfmpegProbe.probe(videoPath);
                if (isValidProbe(info)) {
                    for (StreamInformation s : info.getMediaInformation().getStreams()) {
                        if ("audio".equals(s.getType())) {
                            fillAudioInfo(videoInfo, s);
                        }
                    }
                }
            }
            MediaFormat mediaFormat2 = mediaExtractor.getTrackFormat(videoTrackIndex);
            // Whether a hardware decoder exists is decided from the video track's format.
            videoInfo.setSupportHW(HardwareCodecSupport.isSupported(mediaFormat2));
            boolean b2 = mediaFormat2.containsKey(MediaFormat.KEY_DURATION);
            long videoDurationMs = 0L;
            // KEY_DURATION is in microseconds. If it is missing, the probe's video stream duration
            // is used, and failing that the audio duration, which stays at its default when no
            // audio was found.
            if (b2) {
                videoDurationMs = mediaFormat2.getLong(MediaFormat.KEY_DURATION) / 1000L;
            } else {
                StreamInformation probe = probeStream(videoPath, "video");
                if (probe != null) {
                    videoDurationMs = FfmpegStreamInfoKt.getDurationMicros(probe) / 1000L;
                } else {
                    videoDurationMs = videoInfo.getAudioDurationMs();
                }

            }
            videoInfo.setDurationMs(videoDurationMs);
            int width = 0;
            int height = 0;
            // The display size is used only when both keys are present. Otherwise the coded width
            // and height are read.
            if (mediaFormat2.containsKey(KEY_DISPLAY_WIDTH) && mediaFormat2.containsKey(KEY_DISPLAY_HEIGHT)) {
                width = mediaFormat2.getInteger(KEY_DISPLAY_WIDTH);
                height = mediaFormat2.getInteger(KEY_DISPLAY_HEIGHT);
            } else {
                width = mediaFormat2.getInteger(MediaFormat.KEY_WIDTH);
                height = mediaFormat2.getInteger(MediaFormat.KEY_HEIGHT);
            }
            if (mediaFormat2.containsKey(MediaFormat.KEY_ROTATION)) {
                int rotation = mediaFormat2.getInteger(MediaFormat.KEY_ROTATION);
                videoInfo.setRotation((short) rotation);
                // A rotation of 90 or 270 swaps the sides: a 1920x1080 track rotated 90 is stored
                // as 1080 wide by 1920 high.
                if (rotation % 180 == 0) {
                    videoInfo.setWidth(width);
                    videoInfo.setHeight(height);
                } else {
                    videoInfo.setWidth(height);
                    videoInfo.setHeight(width);
                }
            } else {
                videoInfo.setWidth(width);
                videoInfo.setHeight(height);
            }
            float frameRate = 0f;
            // The capture rate wins over the frame rate.
            if (mediaFormat2.containsKey(MediaFormat.KEY_CAPTURE_RATE)) {
                frameRate = mediaFormat2.getFloat(MediaFormat.KEY_CAPTURE_RATE);
            } else if (mediaFormat2.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                // The frame-rate key may hold an int or a float. The int read throws
                // ClassCastException for a float, which is then read as a float.
                try {
                    frameRate = mediaFormat2.getInteger(MediaFormat.KEY_FRAME_RATE);
                } catch (ClassCastException e) {
                    frameRate = mediaFormat2.getFloat(MediaFormat.KEY_FRAME_RATE);
                }
            } else {
                // 30 fps when neither key is present.
                frameRate = 30f;
            }
            videoInfo.setFrameRate(frameRate);
            return videoInfo;
        } catch (Exception e2) {
            log.Logger.e(e2, "error while getVideoInfo " + videoPath);
            return VideoInfoUtils.getVideoInfoFromFFprobe(videoPath);
        } finally {
            // Runs on every exit, including after the probe fallback has returned.
            mediaExtractor.release();
        }
    }

    /**
     * Builds a VideoInfo only from the FFmpeg probe, with hardware support set to false for both
     * video and audio. Returns null if the probe is invalid or lists no video stream.
     */
    public static VideoInfo getVideoInfoFromFFprobe(String videoPath) {
        MediaInformationSession info = FfmpegProbe.probe(videoPath);
        if (!isValidProbe(info)) {
            return null;
        }
        MediaInformation mediaInformation = info.getMediaInformation();
        List<StreamInformation> streams = mediaInformation.getStreams();
        boolean vfound = false;
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoPath(videoPath);
        videoInfo.setSupportHW(false);
        videoInfo.setAudioSupportHW(false);
        // The container duration is set first and is overwritten by the duration of each video
        // stream found.
        videoInfo.setDurationMs(FfmpegMediaInfoKt.getDurationMillis(mediaInformation));
        for (StreamInformation s : streams) {
            if ("video".equals(s.getType())) {
                vfound = true;
                // Tries the real frame rate, then the average one; if both give -1, 30 fps stays. With several video
                // streams, the last one wins.
                float frameRate = 30f;
                float rate1 = parseFrameRate(s.getRealFrameRate());
                rate1 = rate1 != -1 ? rate1 : parseFrameRate(s.getAverageFrameRate());
                if (rate1 != -1) {
                    frameRate = rate1;
                }
                videoInfo.setFrameRate(frameRate);
                videoInfo.setWidth(s.getWidth().intValue());
                videoInfo.setHeight(s.getHeight().intValue());
                // The stream's own duration replaces the container value set above.
                videoInfo.setDurationMs(FfmpegStreamInfoKt.getDurationMillis(s));
            } else if ("audio".equals(s.getType())) {
                fillAudioInfo(videoInfo, s);
            }
        }
        return vfound ? videoInfo : null;
    }

    /**
     * Collects each slice's VideoInfo once, in order of first appearance, with duplicates detected
     * by VideoInfo.equals through contains. A null list gives null.
     */
    public static CopyOnWriteArrayList<VideoInfo> getUniqueVideoInfos(ArrayList<VideoSlice> originVideoSlices) {
        if (originVideoSlices == null) {
            return null;
        }
        CopyOnWriteArrayList<VideoInfo> uniqueVideoInfos = new CopyOnWriteArrayList<>();
        for (VideoSlice slice : originVideoSlices) {
            VideoInfo videoInfo = slice.getVideoInfo();
            if (!uniqueVideoInfos.contains(videoInfo)) {
                uniqueVideoInfos.add(videoInfo);
            }
        }
        return uniqueVideoInfos;
    }

    /**
     * Sets the video's list of key-frame times in microseconds, reading it from a cached JSON file
     * when one exists. It scans the extractor and writes the cache only when the cache is missing
     * or empty and keyFrameAdd is true. Otherwise the list may end up null or empty.
     */
    public static void loadKeyFrameTimes(VideoInfo videoInfo, boolean keyFrameAdd, MediaExtractor mediaExtractor) {
        //如果视频有预览文件，则使用预览文件的关键帧信息
        String md5OfPath = Md5Utils.md5OfString(FileUtils.fileExists(videoInfo.getPreviewVideoPath()) ? videoInfo.getPreviewVideoPath() : videoInfo.getVideoPath());
        // The cache file is keyed by the MD5 of the preview file path when that file exists, else
        // of the source path, so the two get separate caches.
        String keyFrameInfoFile = MediaApplication.getInstance2().keyFrameInfoFile(md5OfPath);
        ArrayList keyFrameTimes = null;
        final Gson gson = new Gson();
        // A cache file that cannot be read or parsed is treated like a missing one.
        if (FileUtils.fileExists(keyFrameInfoFile)) {
            try {
                keyFrameTimes = gson.fromJson(FileUtils.readFileSafely(keyFrameInfoFile), new TypeToken<ArrayList<Long>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ((keyFrameTimes == null || keyFrameTimes.isEmpty()) && keyFrameAdd) {
            keyFrameTimes = new ArrayList<>();
            // Reads samples from whatever tracks the caller selected, starting at the extractor's
            // current position, and records the time of each sample flagged SYNC. The loop runs
            // once before the first check, and it stops when getSampleTime turns negative at end
            // of stream.
            do {
                long sampleTime = mediaExtractor.getSampleTime();
                if ((mediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                    keyFrameTimes.add(sampleTime);
                }
                mediaExtractor.advance();
            }
            while (mediaExtractor.getSampleTime() >= 0);
            // 回退位置
            mediaExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // After the scan, the extractor is seeked back to the start, then the list is written
            // as JSON. It is written atomically so readers do not see a half-written file.
            FileUtils.writeTextFileAtomic(keyFrameInfoFile, gson.toJson(keyFrameTimes));
        }
        videoInfo.setKeyFrameTimeUsList(keyFrameTimes);
    }

    /**
     * Index of the first track whose MIME type starts with "video/", or -1.
     */
    private static int findVideoTrackIndex(MediaExtractor mediaExtractor) {
        return findTrackIndex(mediaExtractor, "video/");
    }

    /** The decoder's display-size format keys (they have no MediaFormat constant). */
    private static final String KEY_DISPLAY_WIDTH = "display-width";
    private static final String KEY_DISPLAY_HEIGHT = "display-height";

    /**
     * The first stream of the given type ("audio" or "video") that a probe of the file reports; null
     * when the probe fails or finds none.
     */
    @Nullable
    private static StreamInformation probeStream(String videoPath, String type) {
        // Each call runs a new probe, so getVideoInfo may probe the same file more than once.
        MediaInformationSession session = FfmpegProbe.probe(videoPath);
        if (!isValidProbe(session)) {
            return null;
        }
        for (StreamInformation s : session.getMediaInformation().getStreams()) {
            if (type.equals(s.getType())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Both the session completion check and the stream check must pass. The stream check runs only
     * after completion succeeds.
     */
    public static boolean isValidProbe(MediaInformationSession session) {
        return FfmpegSessionKt.isCompletedSuccessfully(session) && FfmpegMediaInfoKt.getHasStreams(session.getMediaInformation());
    }

    /**
     * False for a missing file. Otherwise the extractor is tried first, and only a negative answer
     * triggers the slower FFmpeg probe, which looks for any stream of type "video".
     */
    public static boolean isVideoFile(String videoPath) {
        if (!FileUtils.fileExists(videoPath)) {
            return false;
        }
        boolean b = hasVideoTrack(videoPath);
        if (b) {
            return true;
        }
        //用 ffmpeg 再次检查是否有视频流
        MediaInformationSession info = FfmpegProbe.probe(videoPath);
        if (!isValidProbe(info)) {
            return false;
        }
        boolean vfound = false;
        for (StreamInformation s : info.getMediaInformation().getStreams()) {
            if ("video".equals(s.getType())) {
                vfound = true;
                break;
            }
        }
        return vfound;
    }

    /**
     * An extractor that fails to open the file is logged and counts as having no video track. The
     * extractor is released in every case.
     */
    public static boolean hasVideoTrack(String videoPath) {
        if (!FileUtils.fileExists(videoPath)) {
            return false;
        }
        int videoTrackIndex = -1;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(videoPath);
            videoTrackIndex = findVideoTrackIndex(mediaExtractor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
        }
        return videoTrackIndex >= 0;
    }

    /**
     * Marks the audio as present but not AAC and not supported by hardware, and fills the
     * remaining fields from the probed stream.
     */
    private static void fillAudioInfo(@NonNull VideoInfo videoInfo, @NonNull StreamInformation s) {
        videoInfo.setAudioSupportHW(false);
        videoInfo.setHasAACAudio(true);
        videoInfo.setAACAudio(false);
        videoInfo.setSampleRate(FfmpegStreamInfoKt.getIndex(s));
        videoInfo.setChannelCount(FfmpegStreamInfoKt.getChannels(s));
        // The final channel count depends only on the layout: "stereo" or "2 channels" give 2. Any
        // other layout, including a missing one, gives 1.
        if ("stereo".equals(s.getChannelLayout()) || "2 channels".equals(s.getChannelLayout())) {
            videoInfo.setChannelCount(2);
        } else {
            videoInfo.setChannelCount(1);
        }
        // Duration and start time are taken from the stream in milliseconds.
        videoInfo.setAudioDurationMs(FfmpegStreamInfoKt.getDurationMillis(s));
        videoInfo.setAudioSourceStartTimeMs(FfmpegStreamInfoKt.getStartTimeMillis(s));
    }

}
