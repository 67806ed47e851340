/*
 * A Throwable callback that drops the error, for callers needing no failure handling.
 */
package com.fendevan.data.project

private object ImportErrorNoOp : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {}
}
