/*
 * Singleton action with no payload that passes true for postDraftPage.
 */
package com.fendevan.flow.ui.editor

object ShowTimeline : EditorFlowAction(true)
