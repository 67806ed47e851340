package com.fendevan.flowmaterial.ui.lanrezo.color

/**
 * Handled by calling onResultEffect on the hosting LanreZoManageActivity.
 */
object ResultEffect : UiEffect()
