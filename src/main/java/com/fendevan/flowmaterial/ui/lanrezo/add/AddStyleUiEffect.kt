/*
 * Sealed root type for the UI effects queued in AddStyleViewState.pendingUiEffect.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

sealed class AddStyleUiEffect
