/*
 * Singleton UiEffect case without properties; comparisons against it are by identity.
 */
package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Reset : UiEffect()
