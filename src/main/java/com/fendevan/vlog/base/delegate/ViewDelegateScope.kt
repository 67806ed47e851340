/*
 * Gives each delegate one coroutine scope on Dispatchers.Main.immediate, stored as a resource so
 * unbind cancels it.
 */
package com.fendevan.vlog.base.delegate

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun BaseViewDelegate.getViewDelegateScope(): CoroutineScope {
    // When called while unbound, putResource closes the new scope at once, so the next call builds
    // another one.
    return getResource(ViewDelegateCoroutineScope.JOB_KEY)
        ?: putResource(
            ViewDelegateCoroutineScope.JOB_KEY, with(Dispatchers.Main.immediate as CoroutineContext) {
                // A SupervisorJob keeps one failing coroutine from cancelling its siblings.
                CloseableCoroutineScope(SupervisorJob().plus(this))
            }
        )
}
