/*
 * Singleton menu event that, unlike the default, sets postDraftPage to true.
 */
package com.fendevan.flow.ui.editor

object HideOverlay : EditorMenuEvent(postDraftPage = true)
