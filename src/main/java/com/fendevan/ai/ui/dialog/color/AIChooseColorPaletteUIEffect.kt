/*
 * Sealed base type for the one-time effects queued in the palette dialog's state.
 */
package com.fendevan.ai.ui.dialog.color

sealed class AIChooseColorPaletteUIEffect
