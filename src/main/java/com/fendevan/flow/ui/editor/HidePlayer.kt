/*
 * Singleton action with no payload; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

object HidePlayer : EditorFlowAction()
