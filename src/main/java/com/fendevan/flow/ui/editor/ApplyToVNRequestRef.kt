/*
 * Holds a property reference to FlowEditorState.applyToVNRequest, so callers can select that
 * field.
 */
package com.fendevan.flow.ui.editor

val applyToVNRequestRef = FlowEditorState::applyToVNRequest
