// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves any more. Written from the
// project's callers (media/ffmpeg, app/media2): ffmpeg itself is not rebuilt, so a command session ends FAILED;
// probing is real, done with Android's MediaExtractor (see FFprobeKit).
package com.arthenica.ffmpegkit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaInformationJsonParser {
    /** Reads ffprobe's JSON ({"format": {...}, "streams": [...]}); throws on text that is not JSON. */
    public static MediaInformation fromWithError(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject format = root.optJSONObject("format");
        List<StreamInformation> streams = new ArrayList<>();
        JSONArray array = root.optJSONArray("streams");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject stream = array.getJSONObject(i);
            Map<String, String> properties = new HashMap<>();
            for (Iterator<String> keys = stream.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, String.valueOf(stream.get(key)));
            }
            streams.add(new StreamInformation(properties));
        }
        String duration = format == null || !format.has("duration") ? null : format.getString("duration");
        return new MediaInformation(duration, streams);
    }
}
