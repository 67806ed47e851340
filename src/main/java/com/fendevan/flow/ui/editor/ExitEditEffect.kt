/*
 * A stateless singleton EditorMenuEvent for exiting an edit, with postDraftPage set to true.
 */
package com.fendevan.flow.ui.editor

object ExitEditEffect : EditorMenuEvent(postDraftPage = true)
