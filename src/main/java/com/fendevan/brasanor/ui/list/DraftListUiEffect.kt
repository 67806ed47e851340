/*
 * Sealed root type for the effects queued in DraftListState.pendingUiEffect.
 */
package com.fendevan.brasanor.ui.list

@Suppress("unused")
sealed class DraftListUiEffect
