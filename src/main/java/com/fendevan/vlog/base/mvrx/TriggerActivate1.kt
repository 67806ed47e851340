/*
 * A no-argument function object that always returns true.
 */
package com.fendevan.vlog.base.mvrx

internal object TriggerActivate1 : kotlin.jvm.functions.Function0<Boolean> {
        override fun invoke() = true
    }
