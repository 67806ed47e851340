/*
 * Drives a shared MutableState flag from a press gesture, so any composable that reads
 * showOriginal recomposes when it flips.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PhotoItemPressHandler(
    private val showOriginal: MutableState<Boolean>
) {
    // Shows the original while the press lasts.
    suspend fun handle(scope: PressGestureScope, offset: Offset) {
        showOriginal.value = true
        // Returns on release or cancel alike, and both paths reset the flag.
        scope.tryAwaitRelease()
        showOriginal.value = false
    }
}
