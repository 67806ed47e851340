/*
 * No-op (Int) -> Unit singleton that ignores every progress value passed to it.
 */
package com.fendevan.data.project

internal object ParseProjectProgressCallback : (Int) -> Unit {
    override fun invoke(progress: Int) {
    }
}
