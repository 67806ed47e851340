/*
 * Action carrying a tip string; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

data class ShowToast(val tip: String) : EditorFlowAction()
