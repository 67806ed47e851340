// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {
    private static volatile LogCallback logCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    static void log(Level level, String message) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new Log(level, message));
        }
    }
}
