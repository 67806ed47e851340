package com.fendevan.flow.ui.editor

/**
 * Holds a property reference to FlowEditorState.stayAtFlowRequest for selecting that field.
 */
val stayAtFlowRequestRef = FlowEditorState::stayAtFlowRequest
