package com.fendevan.vlog.base.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Returns the scope stored under JOB_KEY, creating a SupervisorJob scope on
 * Dispatchers.Main.immediate only on first call.
 */
internal fun BaseViewDelegate.getViewDelegateScope(): CoroutineScope =
    get(ViewDelegateCoroutineScope.JOB_KEY)
        ?: put(ViewDelegateCoroutineScope.JOB_KEY, ViewDelegateCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
