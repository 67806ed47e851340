/*
 * Reads an audio file's track format through MediaExtractor and caches the result per path, so
 * later lookups of the same path skip the extractor. fillInfo copies the cached or freshly read
 * values into an AudioInfo, refining duration, start time and codec with MediaProbe, then fills a
 * missing artist from MediaMetadataRetriever. createInfo builds a new AudioInfo and hands it to
 * fillInfo. loadBasicInfo reads the same fields with the extractor alone and stores them in the
 * same cache with a start time of 0, so if it runs first for a path, fillInfo later reuses that
 * entry without the probe corrections. getMuteInfo lazily builds one shared AudioInfo for a silent
 * asset.
 */
package com.fendevan.core.util;

import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.MediaApplication;
import app.permission.Md5Utils;
import com.fendevan.core.media.audio.AudioData;
import com.fendevan.data.bean.AudioBasicInfo;
import com.fendevan.data.bean.AudioInfo;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class AudioInfoLoader {

    /**
     * Built once by getMuteInfo and returned to every caller, so a change made through one
     * reference is seen by all of them.
     */
    private static AudioInfo muteInfo;
    /**
     * Keyed by the exact path string, so a differently written path to the same file gets its own
     * entry. A concurrent map lets fillInfo and loadBasicInfo read and write it from several
     * threads.
     */
    private static final ConcurrentHashMap<String, AudioBasicInfo> basicInfoCache = new ConcurrentHashMap<>();

    public static AudioInfo createInfo(String uri) {
        AudioInfo info = new AudioInfo();
        info.setPath(uri);
        info.setType(0);
        return fillInfo(info);
    }

    public static AudioInfo fillInfo(AudioInfo info) {
        // The name hashes the source path plus System.nanoTime(), so each call gets a fresh temp
        // file name even for the same source. It is set before the cache lookup, so a cache hit
        // gets one too.
        String path = MediaApplication.getApplication().getMusicFile(Md5Utils.md5OfString(info.getPath() + System.nanoTime()) + ".m4a");
        info.setTransTempPath(path);
        AudioBasicInfo basicInfo = basicInfoCache.get(info.getPath());

        if (basicInfo != null) {
            info.setSampleRate(basicInfo.getSampleRate());
            info.setSourceDuration(basicInfo.getDurationUs());
            info.setChannelCount(basicInfo.getChannelCount());
            info.setMimeType(basicInfo.getMimeType());
            info.setIsAAC(basicInfo.isAAC());
            info.setPcmEncoding(basicInfo.getPcmEncoding());
            info.setSourceStartTimeUs(basicInfo.getSourceStartTimeUs());
        } else {
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(info.getPath());
                int track = findAudioTrack(mediaExtractor);
                // With no audio track nothing is cached and the format fields stay unset, but the
                // artist lookup below still runs.
                if (track >= 0) {

                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(track);
                    // A missing duration key counts as 0, and a non-positive duration returns
                    // null. The finally block still releases the extractor.
                    long durationUs = trackFormat.containsKey(MediaFormat.KEY_DURATION) ? trackFormat.getLong(MediaFormat.KEY_DURATION) : 0L;
                    if (durationUs <= 0) {
                        return null;
                    }

                    long sourceStartTimeUs = 0;
                    MediaProbe.StreamInfo streamInfo = MediaProbe.getAudioStream(info.getPath());
                    if (streamInfo != null) {
                        // Prefer the probed duration when the extractor's differs by a frame or more
                        if (Math.abs(durationUs - streamInfo.getDurationUs()) < AudioData.frameDurationUs) {
                            sourceStartTimeUs = streamInfo.getStartTimeUs();
                        } else {
                            durationUs = streamInfo.getDurationUs();
                            sourceStartTimeUs = streamInfo.getStartTimeUs();
                        }
                    }

                    int sampleRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    int channelCount = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);

                    // When the probe names the codec flac but the extractor reports another MIME
                    // type, the MIME type is replaced. isAAC is computed afterwards, so it follows
                    // the corrected value.
                    if (streamInfo != null && "flac".equals(streamInfo.getCodecName()) && !MediaFormat.MIMETYPE_AUDIO_FLAC.equals(mimeType)) {
                        mimeType = MediaFormat.MIMETYPE_AUDIO_FLAC;
                    }

                    boolean isAAC = MediaFormat.MIMETYPE_AUDIO_AAC.equals(mimeType);
                    // A track without a PCM encoding key defaults to 16-bit.
                    int pcmEncoding = trackFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) ? trackFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;

                    basicInfo = new AudioBasicInfo(durationUs, sampleRate, channelCount, mimeType, isAAC, pcmEncoding, sourceStartTimeUs);
                    // The entry is stored before the setters run, so the next call for this path
                    // takes the cache branch.
                    basicInfoCache.put(info.getPath(), basicInfo);

                    info.setSampleRate(sampleRate);
                    info.setSourceDuration(durationUs);
                    info.setChannelCount(channelCount);
                    info.setMimeType(mimeType);
                    info.setIsAAC(isAAC);
                    info.setPcmEncoding(pcmEncoding);
                    info.setSourceStartTimeUs(sourceStartTimeUs);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mediaExtractor.release();
            }
        }

        // Fall back to the metadata retriever when the artist is missing or unknown
        if (TextUtils.isEmpty(info.getAuthor()) || info.getAuthor().toLowerCase().contains("unknown")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(info.getPath());
                info.setAuthor(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // Exceptions from release are swallowed so they cannot replace the info being
                // returned.
                try {
                    retriever.release();
                } catch (Exception ignore) {
                }
            }
        }

        return info;
    }

    /**
     * Scans the tracks in order and returns the index of the first whose MIME type starts with
     * "audio/". For example, a file with a video track at 0 and audio at 1 gives 1. It returns -1
     * for a null extractor or when there is no audio track.
     */
    public static int findAudioTrack(MediaExtractor extractor) {
        if (extractor == null) {
            return -1;
        }
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public static AudioBasicInfo loadBasicInfo(String path) {
        AudioBasicInfo info = basicInfoCache.get(path);

        if (info != null) {
            return info;
        }

        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
            int track = findAudioTrack(mediaExtractor);
            if (track < 0) {
                return info;
            }
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(track);
            long durationUs = trackFormat.containsKey(MediaFormat.KEY_DURATION) ? trackFormat.getLong(MediaFormat.KEY_DURATION) : 0L;
            if (durationUs > 0) {
                int sampleRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                int channelCount = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
                boolean isAAC = MediaFormat.MIMETYPE_AUDIO_AAC.equals(mimeType);
                int pcmEncoding = trackFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) ? trackFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
                info = new AudioBasicInfo(durationUs, sampleRate, channelCount, mimeType, isAAC, pcmEncoding, 0L);
                basicInfoCache.put(path, info);
            } else {
                return null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            mediaExtractor.release();
        }

        return info;
    }

    /**
     * Synchronized so that concurrent first calls build the instance only once. Source and slice
     * duration share one value and begin is 0, so the slice spans the whole asset.
     */
    public synchronized static AudioInfo getMuteInfo() {
        if (muteInfo == null) {

            muteInfo = new AudioInfo();
            muteInfo.setType(0);
            muteInfo.setSourceDuration(264490000L);
            muteInfo.setPath("/android_asset/audio/mute.m4a");
            muteInfo.setBegin(0L);
            muteInfo.setSampleRate(44100);
            muteInfo.setChannelCount(2);
            muteInfo.setSliceDuration(264490000L);
        }
        return muteInfo;
    }
}
