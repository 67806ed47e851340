package com.fendevan.flowmaterial.ui.lanrezo.color

/**
 * Handled by calling onFinishEffect on the hosting LanreZoManageActivity.
 */
object FinishEffect : UiEffect()
