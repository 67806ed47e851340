/*
 * No-op (Throwable) -> Unit singleton that drops any throwable passed to invoke.
 */
package com.fendevan.data.project

internal object ParseProjectThrowableCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
