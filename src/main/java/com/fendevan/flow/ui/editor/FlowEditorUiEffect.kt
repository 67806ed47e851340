package com.fendevan.flow.ui.editor

/**
 * The editor's UI effect: the name the state and the view models use for [EditorFlowAction]
 * (one type; its subtypes say whether the current page's view model gets the effect too).
 */
typealias FlowEditorUiEffect = EditorFlowAction
