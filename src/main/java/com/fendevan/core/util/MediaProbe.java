/*
 * Runs ffprobe on a file to describe its first audio or video stream. probeStream runs FFprobeKit
 * with JSON output limited to one stream type and parses the session logs into MediaInformation.
 * It builds a StreamInfo from the first stream. When that stream's duration is no longer than
 * AudioData.frameDurationUs, it runs a full FfmpegProbe.probe for the container duration. It
 * returns null unless the final duration is above that threshold, and it hands back the full-probe
 * session when one was made. getAudioStream reuses that session or probes again to refine the
 * duration of audio-only files, while getVideoStream returns the stream as it is.
 */
package com.fendevan.core.util;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.FFprobeSession;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.MediaInformationJsonParser;
import com.arthenica.ffmpegkit.MediaInformationSession;
import com.arthenica.ffmpegkit.StreamInformation;
import com.fendevan.core.media.audio.AudioData;

import app.media2.VideoInfoUtils;
import media.FileUtils;
import media.ffmpeg.FfmpegMediaInfoKt;
import media.ffmpeg.FfmpegProbe;
import media.ffmpeg.FfmpegSessionKt;
import media.ffmpeg.FfmpegStreamInfoKt;

import java.util.List;

import logging.Logger;

public class MediaProbe {

    @Nullable
    public static StreamInfo getAudioStream(String path) {
        // "a" limits ffprobe to audio streams. A null pair means a missing file, a failed probe or
        // a duration too short.
        Pair<StreamInfo, MediaInformationSession> pair = probeStream(path, "a");
        if (pair == null || pair.first == null) {
            return null;
        }
        StreamInfo stream = pair.first;
        Logger.d("getAudioStream==>>getMediaInformation start");
        // Reusing the fallback session from probeStream avoids running a second full probe on the
        // same file.
        MediaInformationSession session = pair.second == null ? FfmpegProbe.probe(path) : pair.second;
        Logger.d("getAudioStream==>>getMediaInformation end");
        if (VideoInfoUtils.isValidProbe(session)) {
            List<StreamInformation> streams = session.getMediaInformation().getStreams();
            // Only a file whose whole container holds exactly one audio stream takes the container
            // duration. For a video with sound, the stream's own duration is kept.
            if (streams.size() == 1) {
                StreamInformation s = streams.get(0);
                if ("audio".equals(s.getType())) {
                    long duration = FfmpegMediaInfoKt.getDurationMicros(session.getMediaInformation());
                    // The container duration replaces the stream value only when it is longer than
                    // one audio frame.
                    if (duration > AudioData.frameDurationUs) {
                        stream.setDurationUs(duration);
                        Logger.d("getAudioStream==>>durationUs:%s", stream.getDurationUs());
                    }
                }
            }
        }
        return stream;
    }

    @Nullable
    private static Pair<StreamInfo, MediaInformationSession> probeStream(String path, String selectStream) {
        // A missing file returns null without starting ffprobe.
        if (!FileUtils.fileExists(path)) {
            return null;
        }
        try {
            Logger.d("getStream==>>FFprobe.execute start");
            // "-v quiet" and "-hide_banner" keep the session log to the JSON report, because that
            // log text is what gets parsed below.
            FFprobeSession probeSession = FFprobeKit.executeWithArguments(new String[]{"-v", "quiet", "-hide_banner",
                    "-print_format", "json", "-show_format", "-show_streams", "-select_streams", selectStream, "-i", path});
            Logger.d("getStream==>>FFprobe.execute end==>>rc:%s", probeSession.getReturnCode());
            MediaInformationSession infoSession = null;
            if (FfmpegSessionKt.isCompletedSuccessfully(probeSession)) {
                MediaInformation info = null;
                try {
                    // Waits up to 5000 ms for log delivery. A parse failure is printed and leaves
                    // info null.
                    info = MediaInformationJsonParser.fromWithError(probeSession.getAllLogsAsString(5000));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (FfmpegMediaInfoKt.getHasStreams(info)) {
                    StreamInformation firstStream = info.getStreams().get(0);
                    if (firstStream != null) {
                        StreamInfo stream = new StreamInfo();
                        stream.setDurationUs(FfmpegStreamInfoKt.getDurationMicros(firstStream));
                        // The index comes from text. A non-numeric value throws here and ends in
                        // the outer catch as null.
                        Integer index = Integer.parseInt(firstStream.getIndexText());
                        stream.setIndex(index);
                        stream.setChannels(FfmpegStreamInfoKt.getChannels(firstStream));
                        stream.setCodecName(firstStream.getCodec());
                        stream.setStartTimeUs(FfmpegStreamInfoKt.getStartTimeMicros(firstStream));
                        // A stream-level duration at or below one frame is treated as unknown, and
                        // the container-level probe supplies it instead. That session is kept so
                        // getAudioStream can reuse it.
                        if (stream.getDurationUs() <= AudioData.frameDurationUs) {
                            Logger.d("getStream : stream.getDurationUs() <= AudioData.frameDurationUs");
                            infoSession = FfmpegProbe.probe(path);
                            if (VideoInfoUtils.isValidProbe(infoSession)) {
                                stream.setDurationUs(FfmpegMediaInfoKt.getDurationMicros(infoSession.getMediaInformation()));
                            }
                        }
                        // If even the container duration is no longer than one frame, the method
                        // falls through and returns null.
                        if (stream.getDurationUs() > AudioData.frameDurationUs) {
                            return new Pair<>(stream, infoSession);
                        }
                    }
                }
            }
            return null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static StreamInfo getVideoStream(String path) {
        Pair<StreamInfo, MediaInformationSession> pair = probeStream(path, "v");
        return pair == null ? null : pair.first;
    }

    /**
     * Holds the probed values for one stream. Duration and start time are in microseconds.
     */
    public static class StreamInfo {
        private long durationUs;
        private int index;
        private int channels;
        private String codecName;
        private long startTimeUs;

        public String getCodecName() {
            return codecName;
        }

        public long getDurationUs() {
            return durationUs;
        }

        public long getStartTimeUs() {
            return startTimeUs;
        }

        public void setChannels(int channels) {
            this.channels = channels;
        }

        public void setCodecName(String codecName) {
            this.codecName = codecName;
        }

        public void setDurationUs(long durationUs) {
            this.durationUs = durationUs;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setStartTimeUs(long startTimeUs) {
            this.startTimeUs = startTimeUs;
        }

    }
}
