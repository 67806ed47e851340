/*
 * Runs FFmpeg command lines through FFmpegKit to grab a single frame or cut a clip, and can cancel
 * whatever is running. Before each run it installs a log callback that forwards only warnings and
 * worse to the "audio" named logger. Times arrive in microseconds and are turned into the seconds
 * strings that FFmpeg accepts.
 */
package app.media2;

import media.FileUtils;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

import app.logging.LogManager;

public class FFmpegUtils {

    /**
     * FFmpegKit.cancel() with no session id stops every running session, not only the ones started
     * here.
     */
    public static void cancelAllSessions() {
        FFmpegKit.cancel();
    }

    // 只记录警告及以上级别的 FFmpeg 日志
    private static void setupFFmpegLogging() {
        // FFmpegKitConfig holds a single global log callback, so installing it again before each
        // run replaces the previous one rather than stacking copies.
        FFmpegKitConfig.enableLogCallback(new LogCallback() {
            @Override
            public void apply(Log log) {
                if (log == null) {
                    return;
                }
                if (log.getLevel() == Level.AV_LOG_WARNING
                        || log.getLevel() == Level.AV_LOG_ERROR
                        || log.getLevel() == Level.AV_LOG_FATAL) {
                    LogManager.getInstance().getNamedLogger("audio", "FFmpegUtils").warn(log.getMessage());
                }
            }
        });
    }

    /**
     * Returns null without running anything when the video file does not exist. Otherwise it
     * returns the session that executeWithArguments yields once the command has finished, and the
     * caller checks its return code.
     */
    public static FFmpegSession extractFrame(String videoPath, long timeUs, String outputImagePath) {
        if (!FileUtils.fileExists(videoPath)) {
            return null;
        }
        // Because -ss follows -i, FFmpeg decodes up to the target time instead of seeking the
        // input. timeUs 1500000 becomes "1.5s", and one video frame is written to the output path.
        String[] command = new String[]{
                "-i", videoPath,
                "-ss", (timeUs * 1.0 / (1000 * 1000)) + "s",
                "-vframes", "1",
                outputImagePath
        };
        setupFFmpegLogging();
        return FFmpegKit.executeWithArguments(command);
    }


    /**
     * Cuts clipDurationUs microseconds starting at startPointUs. A resolution is passed only when
     * both width and height are positive.
     */
    public static FFmpegSession transcodeClip(String inputPath, String outputPath, long startPointUs, long clipDurationUs, int width, int height) {
        // Starts under 10 ms are sent as "0:0:0". Otherwise the value is formatted as h:m:s with
        // fractional seconds. For example, 3725500000 us gives hours 1, minutes 125500000 /
        // 60000000 = 2, seconds 5500000 / 1e6 = 5.5, so "1:2:5.5".
        String startPoint = startPointUs < 10000 ? "0:0:0" : ((startPointUs / (3600L * 1000 * 1000)) + ":" + (startPointUs % (3600L * 1000 * 1000) / (60 * 1000 * 1000)) + ":" + (startPointUs % (60 * 1000 * 1000) / (1000f * 1000)));
        // The duration is a float number of seconds, so 2500000 us becomes "2.5".
        String duration = "" + clipDurationUs / (1000f * 1000);
        boolean changeResolution = width > 0 && height > 0;
        // Room for 9 arguments when "-s WxH" is added, 7 otherwise, with the output path always
        // last.
        String[] command = new String[changeResolution ? 9 : 7];
        command[0] = "-i";
        command[1] = inputPath;
        command[2] = "-ss";
        command[3] = startPoint;
        command[4] = "-t";
        command[5] = duration;
        if (changeResolution) {
            // Odd sizes are rounded up to even, so 721x405 becomes 722x406.
            if (width % 2 != 0) {
                width += 1;
            }
            if (height % 2 != 0) {
                height += 1;
            }
            String resolution = width + "x" + height;
            command[6] = "-s";
            command[7] = resolution;
            command[8] = outputPath;
        } else {
            command[6] = outputPath;
        }
        setupFFmpegLogging();
        return FFmpegKit.executeWithArguments(command);
    }

}
