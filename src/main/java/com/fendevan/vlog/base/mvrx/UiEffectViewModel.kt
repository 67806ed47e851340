package com.fendevan.vlog.base.mvrx

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksState
import io.reactivex.disposables.Disposable

/**
 * base class for ViewModel handling ui effects
 */
open class UiEffectViewModel<S : MavericksState>(initialState: S)
    : BaseMvRxViewModel<S>(initialState) {

    /**
     * One manager per view model instance, visible only to subclasses.
     */
    protected val uiEffectManager = UiEffectManager()

    /** Start-up work of a view model; subclasses that load on creation override it. */
    open fun initialize() {}

    /** Called from init by view models that carry one-off effects; those kept in the state need no set-up. */
    protected fun initEffects() {}

    /** Disposes the subscription together with this view model. */
    protected fun addDisposable(disposable: Disposable) {
        disposable.disposeOnClear()
    }
}
