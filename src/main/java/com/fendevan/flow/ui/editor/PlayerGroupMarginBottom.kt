/*
 * Action with postDraftPage set to true; marginBottom is mutable and still counts in equality.
 */
package com.fendevan.flow.ui.editor

data class PlayerGroupMarginBottom(var marginBottom: Int, val useTranslationY: Boolean) : EditorFlowAction(true)
