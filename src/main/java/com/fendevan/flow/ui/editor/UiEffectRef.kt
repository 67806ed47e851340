package com.fendevan.flow.ui.editor

/**
 * Holds a property reference to FlowEditorState.uiEffect, so that field can be selected by
 * reference.
 */
val uiEffectRef = FlowEditorState::uiEffect
