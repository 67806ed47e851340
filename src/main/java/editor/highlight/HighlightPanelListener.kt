/*
 * Listener type for the highlight panel, adding nothing to EditorOperationListener.
 */
package editor.highlight

import com.fendevan.editorwidget.panel.EditorOperationListener

interface HighlightPanelListener : EditorOperationListener {
}
