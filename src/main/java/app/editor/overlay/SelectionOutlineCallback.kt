/*
 * Marks the listener type that the selection outline drawer reports its events to.
 */
package app.editor.overlay

import com.fendevan.editorwidget.panel.EditorPanelListener

interface SelectionOutlineCallback : EditorPanelListener
