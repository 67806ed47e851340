/*
 * Mutable holder for one activity result, filled in by ActivityResultFragment.
 */
package activityresult

import android.content.Intent

data class ActivityResultInfo (
    var requestCode: Int = 0,
    var resultCode: Int = 0,
    var data: Intent? = null
)
