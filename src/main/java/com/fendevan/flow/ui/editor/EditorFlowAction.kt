/*
 * Sealed base of every editor action here, so a when over them can be exhaustive; postDraftPage is
 * false unless a subclass passes true.
 */
package com.fendevan.flow.ui.editor

sealed class EditorFlowAction(val postDraftPage: Boolean = false)
