/*
 * Logs the applied cutout stroke as an analytics event. The stroke type number is turned into a
 * label and sent under ImageStroke/Apply with the key Value_Android.
 */
package com.fendevan.common.ui.bgremove

import app.core.MediaApplication
import java.util.HashMap

object CutoutStrokeReporter : (BgRemoveViewState) -> Unit {
    override fun invoke(it: BgRemoveViewState) {
        // Maps the applied stroke type to its analytics value
        val cutoutStroke = when (it.cutoutStroke?.type) {
            // A missing stroke and type 0 both log as none.
            null -> "none"
            0 -> "none"
            1 -> "singleLayer"
            2 -> "dashed"
            3 -> "solid"
            4 -> "polyline"
            5 -> "offset"
            6 -> "solidGlowing"
            7 -> "singleLayerGlowing"
            8 -> "glowing"
            else -> "unknown ${it.cutoutStroke?.type}"
        }
        val params = HashMap<String, String>()
        params["Value_Android"] = cutoutStroke
        MediaApplication.getApplication().appModule.logEventWithParams("ImageStroke", "Apply", params)
    }
}
