package com.fendevan.common.ui.bgremove

/**
 * [isRedoAvailable] true表示可再撤销
 * [isRedoAvailable] false表示不可再撤销
 */
data class UpdateRedo(val isRedoAvailable: Boolean = false) : BgRemoveEvent()
