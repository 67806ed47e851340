/*
 * Reads and writes a video slice's componentJSON string: getCurrentIndex pulls one int from it,
 * and setComponentJson replaces it with a serialized FlowComponentJson.
 */
package com.fendevan.core.extensions

import android.text.TextUtils
import global.AppGlobals
import com.fendevan.core.util.svg.flow.FlowComponentJson
import com.fendevan.data.bean.VideoSlice
import org.json.JSONObject

fun VideoSlice.getCurrentIndex(defaultIndex: Int): Int {
    return if (TextUtils.isEmpty(componentJSON)) {
        defaultIndex
    } else JSONObject(componentJSON).optInt("currentIndex", defaultIndex)
}

/**
 * Set FlowComponentJson to VideoSlice
 */
fun VideoSlice.setComponentJson(componentJson: FlowComponentJson) {
    componentJSON = AppGlobals.getInstance().lazyNumberGson.toJson(componentJson);
}
