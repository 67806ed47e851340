/*
 * Adapts a media-selector screen to the Activity Result API. The caller builds the complete
 * Intent, and createIntent passes it through unchanged. parseResult turns an OK result into a
 * Multiple that holds the selected media and video slices.
 */
package com.fendevan.mediaselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import mediaselector.MediaSelector

class MatisseContract : ActivityResultContract<Intent, MatisseResult?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MatisseResult? {
        if (resultCode == Activity.RESULT_OK) {
            val mSelected = MediaSelector.obtainSelectedMedia(intent)
            val videoSlices = MediaSelector.obtainVideoSlices(intent)
            return MatisseResult.Multiple(mSelected, videoSlices)
        } else {
            // Any result other than RESULT_OK, such as a cancel, yields null rather than an empty
            // Multiple.
            return null
        }
    }
}
