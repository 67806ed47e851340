// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FFprobeKit {
    /**
     * Reads the file's tracks with MediaExtractor into ffprobe's property names. A file that can't be read
     * gives a FAILED session without media information.
     */
    public static MediaInformationSession getMediaInformation(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            List<StreamInformation> streams = new ArrayList<>();
            long maxDurationUs = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                Map<String, String> p = new HashMap<>();
                p.put("index", String.valueOf(i));
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null) {
                    int slash = mime.indexOf('/');
                    p.put("codec_type", slash > 0 ? mime.substring(0, slash) : mime);
                    // codec_name is the MIME subtype here, such as "avc" for video/avc, whereas
                    // ffprobe gives the codec's own name, such as h264.
                    p.put("codec_name", slash > 0 ? mime.substring(slash + 1) : mime);
                }
                if (format.containsKey(MediaFormat.KEY_WIDTH)) p.put("width", String.valueOf(format.getInteger(MediaFormat.KEY_WIDTH)));
                if (format.containsKey(MediaFormat.KEY_HEIGHT)) p.put("height", String.valueOf(format.getInteger(MediaFormat.KEY_HEIGHT)));
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    // The frame rate is a whole number over 1 here, and the average equals it,
                    // whereas ffprobe reports rationals such as 30000/1001.
                    String rate = format.getInteger(MediaFormat.KEY_FRAME_RATE) + "/1";
                    p.put("r_frame_rate", rate);
                    p.put("avg_frame_rate", rate);
                }
                if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) p.put("sample_rate", String.valueOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE)));
                if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                    int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    p.put("channels", String.valueOf(channels));
                    // More than two channels is only a count here, such as "6 channels", where
                    // ffprobe names the layout, such as 5.1.
                    p.put("channel_layout", channels == 1 ? "mono" : channels == 2 ? "stereo" : channels + " channels");
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    long durationUs = format.getLong(MediaFormat.KEY_DURATION);
                    maxDurationUs = Math.max(maxDurationUs, durationUs);
                    p.put("duration", seconds(durationUs));
                    // start_time is always zero here, unlike ffprobe, which reports the stream's
                    // real start.
                    p.put("start_time", "0.000000");
                }
                streams.add(new StreamInformation(p));
            }
            // The format duration is the longest track's here, where ffprobe reads the container's
            // own duration.
            MediaInformation info = new MediaInformation(maxDurationUs < 0 ? null : seconds(maxDurationUs), streams);
            return new MediaInformationSession(SessionState.COMPLETED, new ReturnCode(ReturnCode.SUCCESS), info);
        } catch (Exception e) {
            FFmpegKitConfig.log(Level.AV_LOG_ERROR, "probe failed for " + path + ": " + e);
            return new MediaInformationSession(SessionState.FAILED, new ReturnCode(1), null);
        } finally {
            extractor.release();
        }
    }

    /**
     * Runs a probe given as ffprobe arguments: "-i" names the file and "-select_streams a" or "v" keeps
     * that kind of stream; the output is ffprobe's JSON with "format" and "streams". Other arguments
     * change nothing.
     */
    public static FFprobeSession executeWithArguments(String[] arguments) {
        String path = null;
        String select = null;
        for (int i = 0; i + 1 < arguments.length; i++) {
            if ("-i".equals(arguments[i])) path = arguments[i + 1];
            if ("-select_streams".equals(arguments[i])) select = arguments[i + 1];
        }
        MediaInformationSession probe = getMediaInformation(path);
        if (probe.getMediaInformation() == null) {
            return new FFprobeSession(SessionState.FAILED, probe.getReturnCode(), "");
        }
        try {
            JSONObject root = new JSONObject();
            JSONObject format = new JSONObject();
            if (probe.getMediaInformation().getDuration() != null) {
                format.put("duration", probe.getMediaInformation().getDuration());
            }
            root.put("format", format);
            JSONArray streams = new JSONArray();
            for (StreamInformation stream : probe.getMediaInformation().getStreams()) {
                String type = stream.getType();
                if (select != null && (type == null || !type.startsWith(select.equals("a") ? "audio" : "video"))) {
                    continue;
                }
                streams.put(new JSONObject(stream.getProperties()));
            }
            root.put("streams", streams);
            return new FFprobeSession(SessionState.COMPLETED, new ReturnCode(ReturnCode.SUCCESS), root.toString());
        } catch (JSONException e) {
            return new FFprobeSession(SessionState.FAILED, new ReturnCode(1), "");
        }
    }

    private static String seconds(long micros) {
        return String.format(Locale.ROOT, "%.6f", micros / 1_000_000.0);
    }
}
