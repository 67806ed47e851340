/*
 * Both extra hooks are empty, so keyframes get no path or field rewriting during save or load.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.Keyframe
import com.google.gson.JsonObject

class KeyframeAdapter : ProjectDataAdapter<Keyframe>() {
    override fun deserializeExtra(t: Keyframe, jsonObject: JsonObject) {
    }

    override fun serializeExtra(src: Keyframe, jsonObject: JsonObject) {
    }
}
