/*
 * A stateless singleton EditorMenuEvent for confirming that sets postDraftPage to true.
 */
package com.fendevan.flow.ui.editor

object ConfirmEditEffect : EditorMenuEvent(postDraftPage = true)
