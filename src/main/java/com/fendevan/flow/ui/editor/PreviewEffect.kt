/*
 * A stateless singleton EditorMenuEvent for preview that passes postDraftPage = true.
 */
package com.fendevan.flow.ui.editor

object PreviewEffect : EditorMenuEvent(postDraftPage = true)
