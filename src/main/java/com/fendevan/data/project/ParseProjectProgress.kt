/*
 * Reads the IntRef's element at call time and forwards it to onProgressChanged.
 */
package com.fendevan.data.project

import kotlin.jvm.internal.Ref

internal fun parseProjectProgress(onProgressChanged: (Int) -> Unit, currentProgress: Ref.IntRef) {
    onProgressChanged(currentProgress.element)
}
