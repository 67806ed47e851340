// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

import java.util.List;

public class MediaInformation {
    private final String duration;
    private final List<StreamInformation> streams;

    public MediaInformation(String duration, List<StreamInformation> streams) {
        this.duration = duration;
        this.streams = streams;
    }

    /** The container duration in seconds, as text; null when unknown. */
    public String getDuration() {
        return duration;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
