/*
 * A Throwable callback that does nothing with import failures.
 */
package com.fendevan.data.project

private object ImportProjectFailureNoOp : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {}
}
