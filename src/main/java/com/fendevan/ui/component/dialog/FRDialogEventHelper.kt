/*
 * Turns each event from a flow into dialog content held in Compose state.
 */
package com.fendevan.ui.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

/**
 * Each event gets a fresh random id and a composable that calls dialogBuilder with it. A later
 * event replaces the earlier one, and any dismiss clears both states. Collection runs in the
 * receiver scope until it is cancelled.
 */
internal fun CoroutineScope.collectDialogEvents(
    eventFlow: Flow<Any>,
    dialogId: MutableState<String?>,
    dialogBuilderFun: MutableState<(@Composable () -> Unit)?>,
    dialogBuilder: @Composable (Any, dismissFun: () -> Unit) -> Unit
) {
    eventFlow
        .onEach { it ->
            dialogId.value = UUID.randomUUID().toString()
            dialogBuilderFun.value = {
                dialogBuilder(it) {
                    dialogId.value = null
                    dialogBuilderFun.value = null
                }
            }
        }
        .launchIn(this)
}
