/*
 * An Int progress callback that discards every value it receives.
 */
package com.fendevan.data.project

private object ImportProgressNoOp : Function1<Int, Unit> {
    override fun invoke(progress: Int) {}
}
