// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    /** No ffmpeg runs here: the session fails at once, and the log callback is told why. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegKitConfig.log(Level.AV_LOG_ERROR, "ffmpeg is not available: " + String.join(" ", arguments));
        return new FFmpegSession(SessionState.FAILED, new ReturnCode(1));
    }

    /** Nothing is ever running, so there is nothing to cancel. */
    public static void cancel() {
    }
}
