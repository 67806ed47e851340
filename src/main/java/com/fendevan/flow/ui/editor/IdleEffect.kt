/*
 * Provides one stateless UI effect object shared by every reference.
 */
package com.fendevan.flow.ui.editor

object IdleEffect : FlowEditorUiEffect()
