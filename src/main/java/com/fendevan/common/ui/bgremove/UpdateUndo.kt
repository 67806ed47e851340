package com.fendevan.common.ui.bgremove

/**
 * [isUndoAvailable] true表示可撤销
 * [isUndoAvailable] false表示不可撤销
 */
data class UpdateUndo(val isUndoAvailable: Boolean = false) : BgRemoveEvent()
