/*
 * Passes the caller's Intent through unchanged to launch, then reads a CoverResult parcelable back
 * from the returned Intent, giving null when the result isn't OK or has no data.
 */
package com.fendevan.common.ui.editor.cover

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class CoverResultContract : ActivityResultContract<Intent, CoverResult?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CoverResult? {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null
        }
        // Yields null as well when no extra exists under this key.
        return intent.getParcelableExtra("EXTRA_COVER_RESULT")
    }
}
