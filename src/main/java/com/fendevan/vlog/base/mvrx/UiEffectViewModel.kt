package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.i1_2

/**
 * base class for ViewModel handling ui effects
 */
open class UiEffectViewModel<S : i1_2>(initialState: S)
    : BaseMvRxViewModel<S>(initialState) {

    /**
     * One manager per view model instance, visible only to subclasses.
     */
    protected val uiEffectManager = UiEffectManager()
}
