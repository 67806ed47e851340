/*
 * A Throwable callback that ignores parse errors passed to it.
 */
package com.fendevan.data.project

private object ImportParseErrorNoOp : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {}
}
