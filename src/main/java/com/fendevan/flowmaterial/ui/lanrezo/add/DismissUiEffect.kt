/*
 * A single shared UiEffect instance that holds no data.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object DismissUiEffect : UiEffect()
