/*
 * Another singleton action with no payload; like the close and shadows events, it passes true
 * upward.
 */
package com.fendevan.flow.ui.editor

object EmptyEditorEvent : EditorFlowAction(true)
