/*
 * A field-free singleton subtype of FontPresetsUiEffect; every reference shares one instance.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object FontChangedEffect : FontPresetsUiEffect()
