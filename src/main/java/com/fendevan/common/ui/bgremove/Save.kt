/*
 * Data-free UiEffect singleton, reused wherever this case is signalled.
 */
package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Save : UiEffect()
