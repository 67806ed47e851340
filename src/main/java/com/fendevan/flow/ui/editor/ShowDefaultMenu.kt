/*
 * Singleton menu event with no payload, so postDraftPage stays false.
 */
package com.fendevan.flow.ui.editor

object ShowDefaultMenu : EditorMenuEvent()
