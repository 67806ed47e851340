package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

/**
 * As a data class, events with equal dalnoRel values compare equal.
 */
data class ShowRemoveAIConfirmDialog(
    val dalnoRel: DalnoRel
) : EditorMenuEvent()
