/*
 * Sealed base for the font-preset UI effects, which the view state queues in order.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

sealed class FontPresetsUiEffect
