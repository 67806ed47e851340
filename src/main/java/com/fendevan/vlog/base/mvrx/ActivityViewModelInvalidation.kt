package com.fendevan.vlog.base.mvrx

import app.util.BaseActivity
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.T_2

/**
 * state is unused. The activity must also be a T_2, or the cast throws.
 */
fun onActivityState(activity: BaseActivity, state: MvRxState) {
    (activity as T_2).postInvalidate()
}
