/*
 * Builds ffmpeg argument lists for grabbing one frame and for trimming with optional resizing,
 * then runs them through FFmpegKit.executeWithArguments and returns the session. Before each run,
 * a log callback is registered that forwards only warning, error and fatal messages to the "audio"
 * logger.
 */
package com.fendevan.core.util;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Level;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

import logging.LoggerFactory;

public class FFmpegUtils {
    /**
     * Registered again before every command; null entries and messages below warning level are
     * dropped.
     */
    private static void setupLogForwarding() {
        FFmpegKitConfig.enableLogCallback(new LogCallback() {
            @Override
            public void apply(Log ffmpegLog) {
                if (ffmpegLog == null) {
                    return;
                }
                if (ffmpegLog.getLevel() == Level.AV_LOG_WARNING
                        || ffmpegLog.getLevel() == Level.AV_LOG_ERROR
                        || ffmpegLog.getLevel() == Level.AV_LOG_FATAL) {
                    LoggerFactory.getInstance().getLogger("audio", "FFmpegUtils").log(ffmpegLog.getMessage());
                }
            }
        });
    }

    public static FFmpegSession extractFrame(String videoInputPath, long positionUs, String imageOutputPath) {
        // Returns null without running anything when StoragePathUtils.isVideoFile rejects the
        // input path.
        if (!StoragePathUtils.isVideoFile(videoInputPath)) {
            return null;
        }
        double positionSecond = positionUs * 1d / 1_000_000;
        // Position is passed in seconds with an "s" suffix, so 1,500,000 us becomes "1.5s";
        // -vframes 1 writes a single image.
        String[] commands = { "-i", videoInputPath, "-ss", positionSecond + "s", "-vframes", "1", imageOutputPath };
        setupLogForwarding();
        FFmpegSession session = FFmpegKit.executeWithArguments(commands);
        return session;
    }

    public static FFmpegSession trimVideo(String videoInputPath, String videoOutputPath, long startUs, long durationUs, int width, int height) {
        String startStr;
        String durationStr;
        // Starts under 10,000 us are sent as zero; otherwise 3,723,500,000 us splits into hour 1,
        // minute 2 and seconds 3.5, giving "1:2:3.5".
        if (startUs < 10000) {
            startStr = "0:0:0";
        } else {
            long hour = startUs / 3600000000L; // div 1000000 * 3600
            long min = (startUs % 3600000000L) / 60000000L; // div 1000000 * 60
            float sec = (startUs % 60000000L) / 1_000_000f;
            startStr = hour + ":" + min + ":" + sec;
        }
        float durationSec = durationUs * 1f / 1_000_000;
        durationStr = durationSec + "";
        boolean hasTargetSize = width > 0 && height > 0;
        // Seven slots hold the input, start, duration and output; the size pair needs two more,
        // used only when both dimensions are positive.
        String[] commands = new String[hasTargetSize ? 9 : 7];
        int index = 0;
        commands[index++] = "-i";
        commands[index++] = videoInputPath;
        commands[index++] = "-ss";
        commands[index++] = startStr; // start time
        commands[index++] = "-t";
        commands[index++] = durationStr; // duration
        if (hasTargetSize) {
            // Odd sizes are rounded up, so 721x405 becomes 722x406, because 4:2:0 video encoders
            // need even dimensions.
            if (width % 2 != 0) {
                width++;
            }
            if (height % 2 != 0) {
                height++;
            }
            commands[index++] = "-s";
            commands[index++] = width + "x" + height; // target size
            commands[index++] = videoOutputPath;
        } else {
            commands[index++] = videoOutputPath;
        }

        setupLogForwarding();
        FFmpegSession session = FFmpegKit.executeWithArguments(commands);
        return session;
    }
}
