/*
 * Holds a property reference to FlowEditorState.exportRequest, so callers can select that state
 * field.
 */
package com.fendevan.flow.ui.editor

val exportRequestRef = FlowEditorState::exportRequest
