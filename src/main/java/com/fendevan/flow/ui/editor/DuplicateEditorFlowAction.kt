/*
 * Supplier that returns a new EnterEditMode action for the stored component UUID on each call.
 */
package com.fendevan.flow.ui.editor

internal class DuplicateEditorFlowAction(
  private val duplicateComponentUUID: String
) : () -> EditorFlowAction {

  override fun invoke(): EditorFlowAction {
    return EnterEditMode(duplicateComponentUUID)
  }
}
