/*
 * Casts the activity to MavericksView and asks it to post an invalidate.
 */
package com.fendevan.template.ui.filledit

import app.util.BaseActivity
import com.airbnb.mvrx.MavericksView

internal suspend fun ViewModelInvalidateCoroutine(activity: BaseActivity) {
    (activity as MavericksView).postInvalidate()
}
