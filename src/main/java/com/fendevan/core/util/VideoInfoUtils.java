/*
 * Builds VideoInfo records from media files, first with Android's MediaExtractor and then with
 * ffprobe through MediaInformationLoader when no video track is found or the extractor throws.
 * getVideoInfo reads the audio format, checks the audio duration against MediaProbe and decides
 * hardware audio support from Media3's DefaultAudioSink and CodecQuery. It then reads the video
 * format for hardware support, duration, rotated display size and frame rate.
 * getVideoInfoFromFFprobe and fillAudioInfo fill the same fields from ffprobe stream data, with
 * hardware support set to false. Smaller helpers check for video tracks, build placeholder records
 * and remove duplicate infos from slice lists.
 */
package com.fendevan.core.util;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import app.core.MediaApplication;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.MediaInformationSession;
import com.arthenica.ffmpegkit.StreamInformation;
import com.fendevan.core.media.audio.AudioData;
import com.fendevan.core.mediacodec.CodecInfo;
import com.fendevan.core.mediacodec.CodecQuery;
import com.fendevan.core.util.ffmpegkit.MediaInformationExtensionsKt;
import com.fendevan.core.util.ffmpegkit.MediaInformationLoader;
import com.fendevan.core.util.ffmpegkit.SessionStatusKt;
import com.fendevan.core.util.ffmpegkit.StreamExtensionsKt;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;

import logapi.TagLogger;
import logfactory.LoggerFactory;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoInfoUtils {

    private static final TagLogger log = LoggerFactory.getInstance().getLogger("VideoInfoUtils");

    public static int getAudioTrackIndex(MediaExtractor extractor) {
        return findTrackIndex(extractor, "audio/");
    }

    /**
     * Parses a "num/den" rate. For example, "30000/1001" gives about 29.97 and "0/0" gives NaN,
     * which becomes -1. Input that is empty, has no slash, has other than two parts or is not
     * numeric also gives -1. A zero denominator with a nonzero numerator gives Infinity, which is
     * returned as it is.
     */
    private static float parseFrameRate(String frameRate) {
        if (!TextUtils.isEmpty(frameRate) && frameRate.contains("/")) {
            String[] fra = frameRate.split("/");
            if (fra.length != 2) {
                return -1;
            }
            float result = -1;
            try {
                result = Float.parseFloat(fra[0]) / Float.parseFloat(fra[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Float.isNaN(result)) {
                return -1;
            }
            return result;
        }
        return -1;
    }

    /**
     * Returns the first track whose MIME type starts with the prefix, or -1 for a null extractor
     * or no match. A track whose format read throws IllegalArgumentException is logged and
     * skipped.
     */
    private static int findTrackIndex(MediaExtractor extractor, String mimePrefix) {
        if (extractor == null) {
            return -1;
        }
        int trackIndex = -1;
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = null;
            try {
                format = extractor.getTrackFormat(i);
            } catch (IllegalArgumentException e) {
                log.error("getMediaTrackId: ", e);
            }

            if (format == null) {
                continue;
            }

            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(mimePrefix)) {
                trackIndex = i;
                break;
            }
        }
        return trackIndex;
    }

    public static VideoInfo createDefaultVideoInfo() {
        return createVideoInfo(true);
    }

    /**
     * Builds a placeholder on the transition path with no audio, 62000 ms (31 × 2000), 128x128 and
     * 1 fps. isCreate selects source 3, otherwise source 0.
     */
    public static VideoInfo createVideoInfo(boolean isCreate) {
        String currentVideoPath = VideoInfoUtils.getCurrentVideoPath();
        VideoInfo info = new VideoInfo();
        info.setVideoPath(currentVideoPath);
        info.setSource(isCreate ? (byte) 3 : (byte) 0);
        info.setChannelCount(0);
        info.setHasAACAudio(false);

        info.setDurationMs(31 * 2000);
        info.setWidth(128);
        info.setHeight(128);
        info.setFrameRate(1F);

        return info;
    }

    public static String getCurrentVideoPath() {
        return MediaApplication.getApplication().getTransitionPath();
    }

    @Nullable
    public static VideoInfo getVideoInfo(String videoPath) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            // Without a video track, the extractor result is dropped and the ffprobe path below is
            // used instead.
            int videoTrackIndex = findVideoTrackIndex(extractor);
            if (videoTrackIndex >= 0) {
                VideoInfo info = new VideoInfo();
                info.setVideoPath(videoPath);
                int audioTrackIndex = getAudioTrackIndex(extractor);
                boolean hasAudio = audioTrackIndex >= 0;
                // The has-audio flag is set for any audio track, whatever its codec; setAACAudio
                // below records whether the codec is actually AAC.
                info.setHasAACAudio(hasAudio);
                if (hasAudio) {
                    // The audio track is selected so getSampleTime reports its first sample. A
                    // value of -1 means no sample could be read.
                    extractor.selectTrack(audioTrackIndex);
                    Logger.debug("getVideoInfo " + extractor.getSampleTime());

                    // No readable audio sample: only the video is parsed
                    if (extractor.getSampleTime() != -1) {
                        MediaFormat mf = extractor.getTrackFormat(audioTrackIndex);
                        String mime = mf.getString(MediaFormat.KEY_MIME);
                        boolean aac = MediaFormat.MIMETYPE_AUDIO_AAC.equals(mime);
                        info.setAACAudio(aac);
                        if (mf.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                            info.setSampleRate(mf.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                        }
                        if (mf.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                            info.setChannelCount(mf.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                        }

                        // Below API 24, or when the format has no PCM encoding key, 16-bit PCM is
                        // assumed.
                        int pcmEncoding = Util.SDK_INT < 24 || !mf.containsKey(MediaFormat.KEY_PCM_ENCODING)
                                ? C.ENCODING_PCM_16BIT : mf.getInteger(MediaFormat.KEY_PCM_ENCODING);
                        if (mf.containsKey(MediaFormat.KEY_DURATION)) {
                            long duration = mf.getLong(MediaFormat.KEY_DURATION);
                            MediaProbe.StreamInfo stream = MediaProbe.getAudioStream(videoPath);
                            if (stream != null) {
                                // The ffprobe duration replaces the extractor's when the two
                                // differ by at least AudioData.MIN_FRAME_DURATION. When ffprobe
                                // finds no audio stream, the audio flag is cleared but the
                                // extractor duration is still stored.
                                if (Math.abs(duration - stream.getDurationUs()) >= AudioData.MIN_FRAME_DURATION) {
                                    duration = stream.getDurationUs();
                                }
                                info.setAudioSourceStartTimeMs(stream.getStartTimeUs() / 1000);
                            } else {
                                log.warn("getVideoInfo " + videoPath + ",audio not exit by ffprobe");
                                info.setHasAACAudio(false);
                            }
                            // Durations are converted from microseconds to milliseconds.
                            info.setAudioDurationMs(duration / 1000);
                        } else {
                            info.setHasAACAudio(false);
                        }

                        // The result starts from whether the sink accepts 16-bit PCM at this
                        // channel count and sample rate. It is forced false when no codec is
                        // listed for the MIME type, and set true when any listed codec supports
                        // the format. So the sink's answer stands only when codecs exist but none
                        // of them matches.
                        AudioSink audioSink = new DefaultAudioSink.Builder().setAudioCapabilities(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES).build();
                        boolean supportHWDecode = audioSink.supportsFormat(Util.getPcmFormat(C.ENCODING_PCM_16BIT, info.getChannelCount(), info.getSampleRate()));
                        final List<CodecInfo> codecs = CodecQuery.instance.findCodecs(mime, false);
                        if (codecs.isEmpty()) {
                            supportHWDecode = false;
                            Logger.error("failed to find available codec for " + mime);
                        }
                        final Format format = new Format.Builder()
                                .setSampleMimeType(mime)
                                .setChannelCount(info.getChannelCount())
                                .setSampleRate(info.getSampleRate())
                                .setPcmEncoding(pcmEncoding)
                                .build();
                        // 判断硬件解码器
                        for (CodecInfo codec : codecs) {
                            if (codec.supportsFormat(format)) {
                                supportHWDecode = true;
                                break;
                            }
                        }
                        info.setAudioSupportHW(supportHWDecode);
                    } else {
                        // Without a readable sample, hardware audio support is false, but the
                        // has-audio flag set above stays true.
                        info.setAudioSupportHW(false);
                    }

                    // Unselecting the track leaves only the defaults before the video format is
                    // read from the same extractor.
                    extractor.unselectTrack(audioTrackIndex);
                } else {

                    //没有AACAudio 则以ffprobe兜底
                    MediaInformationSession session = MediaInformationLoader.getMediaInformation(videoPath);
                    // Each audio stream with a codec is passed to fillAudioInfo in turn, so the
                    // last such stream's values are the ones kept.
                    if (isProbeValid(session)) {
                        for (StreamInformation ts : session.getMediaInformation().getStreams()) {
                            if ("audio".equals(ts.getType()) && ts.getCodec() != null) {
                                fillAudioInfo(info, ts);
                            }
                        }
                    }
                }

                MediaFormat mf = extractor.getTrackFormat(videoTrackIndex);
                info.setSupportHW(HardwareCodecSupport.isSupported(mf));

                long duration;
                // "durationUs" is the MediaFormat duration key. Without it, the ffprobe video
                // stream duration is used, and the audio duration is the last fallback.
                if (mf.containsKey("durationUs")) {
                    duration = mf.getLong("durationUs") / 1000;
                } else {
                    MediaProbe.StreamInfo stream = MediaProbe.getVideoStream(videoPath);
                    duration = stream != null ? stream.getDurationUs() / 1000 : info.getAudioDurationMs();
                }
                info.setDurationMs(duration);
                int videoWidth;
                int videoHeight;
                // Display dimensions are used first when both are present; otherwise the coded
                // width and height are used.
                if (mf.containsKey("display-width") && mf.containsKey("display-height")) {
                    videoWidth = mf.getInteger("display-width");
                    videoHeight = mf.getInteger("display-height");
                } else {
                    videoWidth = mf.getInteger(MediaFormat.KEY_WIDTH);
                    videoHeight = mf.getInteger(MediaFormat.KEY_HEIGHT);
                }
                if (mf.containsKey(MediaFormat.KEY_ROTATION)) {
                    int rotation = mf.getInteger(MediaFormat.KEY_ROTATION);
                    info.setRotation((short) rotation);

                    // For example, a 1920x1080 track with rotation 90 is stored as width 1080 and
                    // height 1920, while rotation 180 keeps 1920x1080.
                    if (rotation % 180 == 0) {
                        info.setWidth(videoWidth);
                        info.setHeight(videoHeight);
                    } else {
                        // Rotated by 90 or 270 degrees: width and height swap
                        info.setWidth(videoHeight);
                        info.setHeight(videoWidth);
                    }
                } else {
                    info.setWidth(videoWidth);
                    info.setHeight(videoHeight);
                }

                // The frame rate defaults to 30 and prefers capture-rate. The frame-rate key can
                // be stored as an int or a float, so a ClassCastException retries the read as a
                // float.
                float frameRate = 30;
                if (mf.containsKey("capture-rate")) {
                    frameRate = mf.getFloat("capture-rate");
                } else if (mf.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    try {
                        frameRate = mf.getInteger(MediaFormat.KEY_FRAME_RATE);
                    } catch (ClassCastException e) {
                        frameRate = mf.getFloat(MediaFormat.KEY_FRAME_RATE);
                    }
                }
                info.setFrameRate(frameRate);
                return info;
            } else {
                Logger.error("error get videoTrack for " + videoPath);
                extractor.release();
                return getVideoInfoFromFFprobe(videoPath);
            }
        } catch (Exception e) {
            // Any exception during extraction, including a failed setDataSource, falls back to
            // ffprobe. The finally block still releases the extractor.
            Logger.error(e, "error while getVideoInfo " + videoPath);
            return getVideoInfoFromFFprobe(videoPath);
        } finally {
            extractor.release();
        }
    }

    /**
     * Returns null when the probe is invalid or no video stream exists. The duration starts from
     * the container value, and each video stream then overwrites it. For the frame rate, the
     * average rate is tried first, then the real rate, then 30.
     */
    public static VideoInfo getVideoInfoFromFFprobe(String path) {
        MediaInformationSession session = MediaInformationLoader.getMediaInformation(path);
        if (!isProbeValid(session)) {
            return null;
        }
        MediaInformation info = session.getMediaInformation();
        List<StreamInformation> streams = info.getStreams();
        boolean hasV = false;
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoPath(path);
        videoInfo.setSupportHW(false);
        videoInfo.setAudioSupportHW(false);
        videoInfo.setDurationMs(MediaInformationExtensionsKt.getDurationMs(info));
        for (StreamInformation ts : streams) {
            if ("video".equals(ts.getType())) {
                hasV = true;
                float frameRate = parseFrameRate(ts.getAverageFrameRate());
                if (frameRate == -1) {
                    frameRate = parseFrameRate(ts.getRealFrameRate());
                }
                if (frameRate == -1) {
                    frameRate = 30;
                }
                videoInfo.setFrameRate(frameRate);
                videoInfo.setWidth(ts.getWidth().intValue());
                videoInfo.setHeight(ts.getHeight().intValue());
                videoInfo.setDurationMs(StreamExtensionsKt.getDurationMs(ts));
            } else if ("audio".equals(ts.getType())) {
                fillAudioInfo(videoInfo, ts);
            }

        }
        return hasV ? videoInfo : null;
    }

    /**
     * Duplicates are removed by VideoInfo.equals, keeping each first occurrence in slice order. A
     * null list returns null.
     */
    public static CopyOnWriteArrayList<VideoInfo> distinctVideoInfos(ArrayList<VideoSlice> videoSlices) {
        if (videoSlices == null) {
            return null;
        }
        CopyOnWriteArrayList<VideoInfo> result = new CopyOnWriteArrayList<>();
        for (VideoSlice item : videoSlices) {
            if (!result.contains(item.getVideoInfo())) {
                result.add(item.getVideoInfo());
            }
        }
        return result;
    }

    private static int findVideoTrackIndex(MediaExtractor extractor) {
        return findTrackIndex(extractor, "video/");
    }

    /**
     * True only when the session succeeded and its media information lists at least one stream.
     */
    public static boolean isProbeValid(MediaInformationSession session) {
        return SessionStatusKt.isSuccess(session) && MediaInformationExtensionsKt.hasStreams(session.getMediaInformation());
    }

    public static boolean hasVideoTrack(String videoPath) {
        if (!StoragePathUtils.fileExists(videoPath)) {
            return false;
        }
        boolean hasVideoTrack = VideoInfoUtils.hasVideoTrackByExtractor(videoPath);
        if (!hasVideoTrack) {
            //支持 extractor 无法 支持的格式
            MediaInformationSession session = MediaInformationLoader.getMediaInformation(videoPath);
            // An invalid probe returns false; otherwise any stream typed "video" counts.
            if (!VideoInfoUtils.isProbeValid(session)) {
                return false;
            }
            for (StreamInformation ts : session.getMediaInformation().getStreams()) {
                if ("video".equals(ts.getType())) {
                    hasVideoTrack = true;
                    break;
                }
            }
        }
        return hasVideoTrack;
    }

    /**
     * A missing file, a source that cannot be opened or any other exception gives false.
     */
    public static boolean hasVideoTrackByExtractor(String videoPath) {
        if (!StoragePathUtils.fileExists(videoPath)) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            return VideoInfoUtils.findVideoTrackIndex(extractor) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return false;
    }

    /**
     * Marks audio as present, not AAC and without hardware support. A sample rate that cannot be
     * parsed is logged and leaves the earlier value.
     */
    private static void fillAudioInfo(@NonNull VideoInfo videoInfo, @NonNull StreamInformation ts) {
        videoInfo.setAudioSupportHW(false);
        videoInfo.setHasAACAudio(true);
        videoInfo.setAACAudio(false);
        String sampleRate = ts.getSampleRate();
        if (!TextUtils.isEmpty(sampleRate)) {
            try {
                videoInfo.setSampleRate(Integer.parseInt(sampleRate));
            } catch (NumberFormatException e) {
                log.error("fillAudioInfo: ", e);
            }
        }
        // The channel count read here is then overwritten: the layouts "stereo" and "2 channels"
        // give 2, and every other layout gives 1, so a six-channel layout is stored as 1.
        videoInfo.setChannelCount(StreamExtensionsKt.getChannels(ts));
        if ("stereo".equals(ts.getChannelLayout()) || "2 channels".equals(ts.getChannelLayout())) {
            videoInfo.setChannelCount(2);
        } else {
            videoInfo.setChannelCount(1);
        }
        videoInfo.setAudioDurationMs(StreamExtensionsKt.getDurationMs(ts));
        videoInfo.setAudioSourceStartTimeMs(StreamExtensionsKt.getStartTimeMs(ts));
    }
}
