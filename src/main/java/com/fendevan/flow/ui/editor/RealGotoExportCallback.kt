/*
 * Closes the editor activity when the export screen returns RESULT_OK; any other result leaves the
 * editor open.
 */
package com.fendevan.flow.ui.editor

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback

class RealGotoExportCallback(private val activity: FlowEditorActivity) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if(resultCode == Activity.RESULT_OK){
            activity.finish()
        }
    }
}
