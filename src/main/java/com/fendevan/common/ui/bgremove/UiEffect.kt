/*
 * Sealed root of the effect cases, so a when over it can omit else.
 */
package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class UiEffect
