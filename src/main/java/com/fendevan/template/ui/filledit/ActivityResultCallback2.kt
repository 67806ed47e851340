/*
 * Forwards a launched activity's result to the fill-edit activity's onIntentResult, but only when
 * it is RESULT_OK and carries a non-null Intent.
 */
package com.fendevan.template.ui.filledit

import android.app.Activity
import android.content.Intent
import launcher.ActivityLauncher

class ActivityResultCallback2(private val activity: AbstractTemplateFillEditActivity) :
    ActivityLauncher.ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            activity.onIntentResult(data)
        }
    }
}
