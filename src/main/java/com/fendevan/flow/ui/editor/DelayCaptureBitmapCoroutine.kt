/*
 * Waits the given number of milliseconds, then posts EmptyCloseEvent as a UI effect.
 */
package com.fendevan.flow.ui.editor

import kotlinx.coroutines.delay

internal suspend fun  FlowEditorViewModel.runDelayCaptureBitmap(delayMillis: Long) {
	delay(delayMillis)
	postUiEffect(EmptyCloseEvent)
}
