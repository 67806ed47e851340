/*
 * Singleton action with no payload that passes false for postDraftPage explicitly.
 */
package com.fendevan.flow.ui.editor

object ResetEditor : EditorFlowAction(false)
