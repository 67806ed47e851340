/*
 * Chooses the preview generation size and quality for a lazily created singleton, using hardware
 * codec size limits and stored preferences. computeSize reads codec sizes into the fields, caps
 * the encoder size at 3840x2160 and may log a one-time device event. It then calls
 * loadGenerateSize to turn the decoder width into a size bucket. Stored preferences get the final
 * say on size and quality. All of this state lives in instance fields, so later calls reuse the
 * sizes read earlier.
 */
package com.fendevan.core.util;

import android.os.Build;

import tracking.EventTracker;
import app.core.MediaApplication;
import app.settings.VideoEditorPrefs;

public class GenerateSizeHelper {

    private static GenerateSizeHelper instance;
    private final VideoEditorPrefs settings;
    private int generateSize = 1088;
    private int generateQuality = 90;
    private int encoderWidth, encoderHeight, decoderWidth, decoderHeight;
    private EventTracker logger;

    private GenerateSizeHelper() {
        settings = new VideoEditorPrefs(MediaApplication.getInstance2());
    }

    private String getDeviceInfo() {
        return Build.BRAND + ' ' +
                Build.MODEL + ' ' +
                Build.HARDWARE + ' ' +
                Build.BOARD + ' ' +
                Build.VERSION.RELEASE;
    }

    /**
     * The instance is created on the first call, inside a lock on the class, and every later call
     * returns that same object.
     */
    public static GenerateSizeHelper getInstance() {
        if (instance == null) {
            synchronized (GenerateSizeHelper.class) {
                if (instance == null) {
                    instance = new GenerateSizeHelper();
                }
            }
        }
        return instance;
    }

    public void computeSize() {
        // Codec sizes are queried only while a decoder dimension is still zero, so a device that
        // reports zero is queried again on every call. Only indices 0, 1, 4 and 5 of the returned
        // array are read.
        if (decoderHeight == 0 || decoderWidth == 0) {
            int[] sizes = HardwareCodecSupport.getCodecSizes();
            encoderWidth = sizes[0];
            encoderHeight = sizes[1];
            decoderWidth = sizes[4];
            decoderHeight = sizes[5];
        }

        if (encoderWidth > 3840) {
            encoderWidth = 3840;
        }
        if (encoderHeight > 2160) {
            encoderHeight = 2160;
        }

        // The sent flag is stored in preferences, so the event is logged at most once across
        // launches. With no logger set, the flag stays unset and a later call can still log.
        if (!settings.isSentEvent() && logger != null) {
            if (encoderWidth <= 0 || encoderHeight <= 0) {
                logger.logEvent("GenerateVideoHelper", "Error", getDeviceInfo());
            } else {
                logger.logEvent("GenerateVideoHelper", "MaxSize",
                        getDeviceInfo() + " encoder size=" + encoderWidth + 'x' + encoderHeight + " decoder size=" + decoderWidth + 'x' + decoderHeight);
            }
            settings.setSentEvent(true);
        }

        loadGenerateSize();

        // The bucket from loadGenerateSize is passed as the default, so a stored preference
        // replaces it.
        generateSize = settings.getPreviewVideoSize(generateSize);
        generateQuality = settings.getPreviewVideoFrameRate();
    }

    public void loadGenerateSize() {
        logging.Logger.d("loadGenerateSize " + decoderWidth + "* " + decoderHeight);

        // The buckets are matched from the top down. For example, decoderWidth 1920 gives 1440,
        // and 1000 gives 540.
        if (decoderWidth >= 2160) {
            generateSize = 2160;
        } else if (decoderWidth >= 1440) {
            generateSize = 1440;
        } else if (decoderWidth >= 1080) {
            generateSize = 1080;
        } else {
            // Only in the lowest bucket are the encoder dimensions also reset, to 1920x1080.
            encoderWidth = 1920;
            encoderHeight = 1080;
            generateSize = 540;
        }
    }

    public void setLogger(EventTracker logger) {
        this.logger = logger;
    }
}
