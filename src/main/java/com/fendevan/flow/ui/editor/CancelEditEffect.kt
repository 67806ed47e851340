/*
 * A stateless singleton EditorMenuEvent that passes postDraftPage = true, unlike BackPressEffect.
 */
package com.fendevan.flow.ui.editor

object CancelEditEffect : EditorMenuEvent(postDraftPage = true)
