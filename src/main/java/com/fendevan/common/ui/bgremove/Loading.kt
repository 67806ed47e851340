/*
 * Singleton UiEffect case holding no state, so every reference is the same object.
 */
package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Loading : UiEffect()
