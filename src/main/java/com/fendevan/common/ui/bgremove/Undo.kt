/*
 * Stateless UiEffect singleton; one instance is shared across all uses.
 */
package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Undo : UiEffect()
