/*
 * Editor flow action carrying an AIResultInfo; its toString label reads ShowDallaTor.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.ai.AIResultInfo

data class ShowAIKitEvent(val aiResultInfo: AIResultInfo) : EditorFlowAction() {
    override fun toString(): String = "ShowDallaTor(aiResultInfo=$aiResultInfo)"
}
