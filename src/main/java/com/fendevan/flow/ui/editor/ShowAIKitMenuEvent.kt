/*
 * Editor flow action carrying an AIEntryArgument; toString labels it ShowDallaTorMenu, not its
 * class name.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.ai.AIEntryArgument

data class ShowAIKitMenuEvent(val entryArgument: AIEntryArgument) : EditorFlowAction() {
    override fun toString(): String = "ShowDallaTorMenu(entryArgument=$entryArgument)"
}
