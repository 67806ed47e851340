/*
 * A singleton editor menu event whose base EditorMenuEvent takes no constructor arguments.
 */
package com.fendevan.flow.ui.editor

object ResumeEditor : EditorMenuEvent()
