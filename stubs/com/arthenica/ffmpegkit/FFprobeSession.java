// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    private final String output;

    FFprobeSession(SessionState state, ReturnCode returnCode, String output) {
        super(state, returnCode);
        this.output = output;
    }

    /** What the probe printed (ffprobe's JSON); it has finished, so there is nothing to wait for. */
    public String getAllLogsAsString(int waitTimeout) {
        return output;
    }
}
