/*
 * Editor flow action for the magnifier menu; magnifier may be null, and isAddAction travels
 * alongside it.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Magnifier

data class ShowMagnifierMenuEvent(val magnifier: Magnifier?, val isAddAction: Boolean) : EditorFlowAction() {
    override fun toString(): String = "ShowMagnifierMenu(magnifier=$magnifier, isAddAction=$isAddAction)"
}
