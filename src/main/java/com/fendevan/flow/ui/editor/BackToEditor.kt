/*
 * A singleton editor menu event whose base EditorMenuEvent is built through its no-argument
 * constructor.
 */
package com.fendevan.flow.ui.editor

object BackToEditor : EditorMenuEvent()
