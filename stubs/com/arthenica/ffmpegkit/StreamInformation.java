// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

import java.util.Map;

/** One stream, its properties keyed by ffprobe's JSON names ("codec_type", "width", "duration" ...). */
public class StreamInformation {
    private final Map<String, String> properties;

    public StreamInformation(Map<String, String> properties) {
        this.properties = properties;
    }

    Map<String, String> getProperties() {
        return properties;
    }

    public String getStringProperty(String key) {
        return properties.get(key);
    }

    private Long getNumberProperty(String key) {
        String value = properties.get(key);
        try {
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getIndexText() {
        return getStringProperty("index");
    }

    public String getType() {
        return getStringProperty("codec_type");
    }

    public String getCodec() {
        return getStringProperty("codec_name");
    }

    public Long getWidth() {
        return getNumberProperty("width");
    }

    public Long getHeight() {
        return getNumberProperty("height");
    }

    public String getSampleRate() {
        return getStringProperty("sample_rate");
    }

    public String getChannelLayout() {
        return getStringProperty("channel_layout");
    }

    public String getRealFrameRate() {
        return getStringProperty("r_frame_rate");
    }

    public String getAverageFrameRate() {
        return getStringProperty("avg_frame_rate");
    }
}
