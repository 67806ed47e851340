package com.fendevan.flow.ui.editor

/**
 * Holds a property reference to FlowEditorState.showAds, so callers can select that field.
 */
val showAdsRef = FlowEditorState::showAds
