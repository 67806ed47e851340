package com.fendevan.vlog.base.mvrx

import app.util.BaseActivity
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.MavericksView

/**
 * state is unused. The activity must also be a MavericksView, or the cast throws.
 */
fun onActivityState(activity: BaseActivity, state: MvRxState) {
    (activity as MavericksView).postInvalidate()
}
