/*
 * A stateless singleton EditorMenuEvent for saving a draft, constructed with postDraftPage = true.
 */
package com.fendevan.flow.ui.editor

object SaveDraftEffect : EditorMenuEvent(postDraftPage = true)
