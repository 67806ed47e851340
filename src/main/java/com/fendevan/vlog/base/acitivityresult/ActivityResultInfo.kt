/*
 * Holds one activity result: its request code, result code and returned intent.
 */
package com.fendevan.vlog.base.acitivityresult

import android.content.Intent

data class ActivityResultInfo(
    var requestCode: Int = 0,
    var resultCode: Int = 0,
    var data: Intent? = null
)
