package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MavericksState
import com.fendevan.vlog.base.BaseActivity

// Redraws the view whenever the activity view model emits a new state
suspend fun BaseActivity.postInvalidateOnState(state: MavericksState) {
    (this as MvRxView).postInvalidate()
}
