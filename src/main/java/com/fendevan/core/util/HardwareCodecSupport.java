package com.fendevan.core.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

/**
 * What the device's hardware codecs take, read from MediaCodecList.
 */
public class HardwareCodecSupport {

    /**
     * {encoder width, encoder height, 0, 0, decoder width, decoder height}: the largest width among
     * the AVC encoders (decoders) and the largest height they support at that width; zeros when there
     * is none.
     */
    public static int[] getCodecSizes() {
        int[] sizes = new int[6];
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            for (String type : info.getSupportedTypes()) {
                if (!MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                    continue;
                }
                MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                if (video == null) {
                    continue;
                }
                int width = video.getSupportedWidths().getUpper();
                int height = video.getSupportedHeightsFor(width).getUpper();
                int at = info.isEncoder() ? 0 : 4;
                if (width > sizes[at]) {
                    sizes[at] = width;
                    sizes[at + 1] = height;
                }
            }
        }
        return sizes;
    }

    /**
     * True when a hardware (not software-only) decoder of the format's mime type accepts the format.
     */
    public static boolean isSupported(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime == null) {
            return false;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || info.isSoftwareOnly()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime) && info.getCapabilitiesForType(type).isFormatSupported(format)) {
                    return true;
                }
            }
        }
        return false;
    }
}
