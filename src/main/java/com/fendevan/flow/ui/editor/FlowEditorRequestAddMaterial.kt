/*
 * Asks the UI to open the material home to add material, not replace it.
 */
package com.fendevan.flow.ui.editor

internal suspend fun FlowEditorViewModel.requestAddMaterial() {
    postUiEffect(GotoMaterialHome(isReplace = false, homeShowFlag = 506, elementShowFlag = 1))
}
