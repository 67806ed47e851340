/*
 * Sealed root of the one-off effects queued in the color-list state.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color

sealed class LanreZoColorUiEffect
