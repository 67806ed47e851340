/*
 * An Int callback that ignores progress change notifications entirely.
 */
package com.fendevan.data.project

private object ImportProjectChangeNoOp : Function1<Int, Unit> {
    override fun invoke(progress: Int) {}
}
