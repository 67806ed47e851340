/*
 * Combines the no-op panel listener base with the selection outline callback interface.
 */
package app.editor.overlay

import com.fendevan.editorwidget.panel.EmptyEditorPanelListener

open class EditorSelectionDrawerBase : EmptyEditorPanelListener(), SelectionOutlineCallback
