/*
 * Action carrying show and showPanelMenu flags; it passes true for postDraftPage.
 */
package com.fendevan.flow.ui.editor

data class MenuVisibleChanged(val show: Boolean, val showPanelMenu: Boolean) : EditorFlowAction(true)
