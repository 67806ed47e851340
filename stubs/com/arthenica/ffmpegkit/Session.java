// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

public interface Session {
    SessionState getState();

    ReturnCode getReturnCode();

    void cancel();
}
