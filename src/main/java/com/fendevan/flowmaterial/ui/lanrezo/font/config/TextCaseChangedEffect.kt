/*
 * A data-less singleton FontPresetsUiEffect; being an object, it needs no construction or
 * arguments.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object TextCaseChangedEffect : FontPresetsUiEffect()
