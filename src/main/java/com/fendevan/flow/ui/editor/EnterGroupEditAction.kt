/*
 * A deferred action that, when invoked, builds EnterEditMode from the held group component's UUID.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.StickerGroupComponent

internal class EnterGroupEditAction(
    private val activatedGroupingComponent: StickerGroupComponent
) : () -> EditorFlowAction {
    override fun invoke(): EditorFlowAction {
        return EnterEditMode(activatedGroupingComponent.getUUID())
    }
}
