package app.videoslice.util

import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.util.svg.flow.FlowComponentJson
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Falls back to defaultIndex when the JSON is null, empty, or has no integer "currentIndex".
 * Malformed JSON throws JSONException.
 */
fun VideoSlice.getCurrentIndex(defaultIndex: Int): Int {
    return if (componentJSON.isNullOrEmpty()) {
        defaultIndex
    } else {
        JSONObject(componentJSON).optInt("currentIndex", defaultIndex)
    }
}

fun VideoSlice.writeComponentJson(componentJson: FlowComponentJson) {
    componentJSON = Gson().toJson(componentJson)
}
