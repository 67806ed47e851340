/*
 * A singleton editor menu event built from the argument-free EditorMenuEvent constructor.
 */
package com.fendevan.flow.ui.editor

object ReturnToEditor : EditorMenuEvent()
