/*
 * Action carrying a byCancel flag; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

data class HideFunctionalView(val byCancel: Boolean) : EditorFlowAction()
