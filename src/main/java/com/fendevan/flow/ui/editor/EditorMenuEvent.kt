/*
 * Sealed base for menu events; it passes postDraftPage (default false) on to EditorFlowAction.
 */
package com.fendevan.flow.ui.editor

sealed class EditorMenuEvent(
    postDraftPage: Boolean = false
) : EditorFlowAction(postDraftPage)
