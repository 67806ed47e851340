/*
 * Casts the activity to MavericksView and posts an invalidate of its view.
 */
package com.fendevan.template.ui.filledit

import app.util.BaseActivity
import com.airbnb.mvrx.MavericksView

suspend fun ActivityViewModelPostInvalidateCoroutine(activity: BaseActivity) {
    (activity as MavericksView).postInvalidate()
}
