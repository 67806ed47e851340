/*
 * Editor action carrying a uuid string; it passes true for postDraftPage.
 */
package com.fendevan.flow.ui.editor

data class EnterEditMode(val uuid: String) : EditorFlowAction(true)
