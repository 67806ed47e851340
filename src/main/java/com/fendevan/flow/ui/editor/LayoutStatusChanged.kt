/*
 * Action carrying a LayoutStatus value; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

data class LayoutStatusChanged(val layoutStatus: LayoutStatus) : EditorFlowAction()
