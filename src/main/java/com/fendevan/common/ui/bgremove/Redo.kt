/*
 * Stateless UiEffect singleton; a single shared instance stands for every occurrence.
 */
package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Redo : UiEffect()
