package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Default uiEffect value of BGRemoveViewState when none is given.
 */
@StabilityInferred(parameters = 1)
object Idle : UiEffect()
