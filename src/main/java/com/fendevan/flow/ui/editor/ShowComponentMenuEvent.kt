package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

data class ShowComponentMenuEvent(val dalnoRel: DalnoRel) : EditorFlowAction() {
    /**
     * Prints the name without the "Event" suffix, plus the slice.
     */
    override fun toString(): String = "ShowComponentMenu(dalnoRel=$dalnoRel)"
}
