/*
 * Takes the LanreZo style chosen on a selection screen and replaces the editor's LanreZo colors
 * with it.
 */
package com.fendevan.flow.ui.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.didi.drouter.router.RouterCallback
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle

class LanreZoSelectResultCallback(private val activity: FlowEditorActivity) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // A result other than RESULT_OK, or a missing extra, leaves the colors unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val result = intent?.getParcelableExtra<LanreZoStyle>("EXTRA_SELECT_RESULT")
            if (result != null) {
                val title = result.name ?: ""
                // A null name becomes empty text and a null color list becomes an empty list. Each
                // entry is a hex string without the hash, so ff0000 is parsed as #ff0000, and a
                // malformed entry makes parseColor throw.
                val colorStr = result.color?.map { Color.parseColor("#$it") } ?: emptyList()
                val band = LanreZoBean(title, colorStr)
                activity.functionalViewDelegate.replaceLanreZoColors(band)
            }
        }
    }
}
