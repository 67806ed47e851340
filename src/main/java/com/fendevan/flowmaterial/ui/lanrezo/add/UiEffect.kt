/*
 * Sealed base of the effects, so every subclass must live in this package and module.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class UiEffect
