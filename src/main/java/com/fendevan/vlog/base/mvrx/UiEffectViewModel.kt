package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksState

/**
 * base class for ViewModel handling ui effects
 */
open class UiEffectViewModel<S : MavericksState>(initialState: S)
    : BaseMvRxViewModel<S>(initialState) {

    /**
     * One manager per view model instance, visible only to subclasses.
     */
    protected val uiEffectManager = UiEffectManager()
}
