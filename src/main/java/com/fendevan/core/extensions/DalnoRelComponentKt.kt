package com.fendevan.core.extensions

import android.text.TextUtils
import global.AppGlobals
import com.fendevan.core.util.svg.flow.FlowComponentJson
import com.fendevan.data.bean.DalnoRel
import org.json.JSONObject

fun DalnoRel.getCurrentIndex(defaultIndex: Int): Int {
    // Null or empty JSON gives defaultIndex, and so does JSON without a "currentIndex" key.
    // Malformed JSON throws JSONException.
    return if (TextUtils.isEmpty(componentJSON)) {
        defaultIndex
    } else JSONObject(componentJSON).optInt("currentIndex", defaultIndex)
}

/**
 * Set FlowComponentJson to DalnoRel
 */
fun DalnoRel.setComponentJson(componentJson: FlowComponentJson) {
    componentJSON = AppGlobals.getInstance().lazyNumberGson.toJson(componentJson);
}
