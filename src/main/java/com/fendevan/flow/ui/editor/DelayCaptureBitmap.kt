/*
 * Waits the given milliseconds, then posts a cancel-edit effect.
 */
package com.fendevan.flow.ui.editor

import kotlinx.coroutines.delay

suspend fun FlowEditorViewModel.delayCaptureBitmap(timeMillis: Long) {
    delay(timeMillis)
    postUiEffect(CancelEditEffect)
}
