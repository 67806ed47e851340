package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

/**
 * Each call builds an EnterEditMode action for this slice's uuid.
 */
class EnterEditModeProvider(
    private val dalnoRel: DalnoRel
) : () -> EditorFlowAction {
    override fun invoke(): EditorFlowAction {
        return EnterEditMode(dalnoRel.getUUID())
    }
}
