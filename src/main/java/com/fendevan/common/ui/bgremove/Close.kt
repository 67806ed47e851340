/*
 * Singleton UiEffect case with no fields; equality is identity with this one instance.
 */
package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Close : UiEffect()
