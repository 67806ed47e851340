/*
 * Clearing cancels any pending model build first, so a queued rebuild does not run after onClear
 * resets state.
 */
package com.fendevan.vlog.base.epoxy

import com.airbnb.epoxy.EpoxyController

abstract class BaseEpoxyController : EpoxyController() {

    fun clear() {
        cancelPendingModelBuild()
        onClear()
    }

    abstract fun onClear()
}
