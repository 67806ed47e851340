/*
 * Holds a property reference to FlowEditorState.exitDirectlyRequest, letting callers select that
 * field by reference.
 */
package com.fendevan.flow.ui.editor

val exitDirectlyRequestRef = FlowEditorState::exitDirectlyRequest
