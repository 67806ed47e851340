/*
 * Forwards the progress integer to onProgressChanged without scaling or clamping.
 */
package com.fendevan.data.project

internal fun parseProjectProgressValue(onProgressChanged: (Int) -> Unit, progress: Int) {
    onProgressChanged(progress)
}
