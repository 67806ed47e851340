package com.fendevan.common.ui.bgremove

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Default uiEffect value of BgRemoveViewState when none is given.
 */
@StabilityInferred(parameters = 1)
object Idle : UiEffect()
