package com.fendevan.flow.ui.editor

/**
 * Holds a property reference to FlowEditorState.isFullScreen, so that field can be selected by
 * reference.
 */
val isFullScreenRef = FlowEditorState::isFullScreen
