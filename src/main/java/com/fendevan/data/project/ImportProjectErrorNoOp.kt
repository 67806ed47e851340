/*
 * A Throwable callback that silently ignores import errors passed in.
 */
package com.fendevan.data.project

private object ImportProjectErrorNoOp : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {}
}
