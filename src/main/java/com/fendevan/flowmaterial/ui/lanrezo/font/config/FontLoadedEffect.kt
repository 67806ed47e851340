/*
 * A stateless FontPresetsUiEffect singleton, so checks against it can use identity or type.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object FontLoadedEffect : FontPresetsUiEffect()
