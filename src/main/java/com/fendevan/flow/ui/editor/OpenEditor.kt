/*
 * A singleton editor menu event that calls the base EditorMenuEvent constructor without arguments.
 */
package com.fendevan.flow.ui.editor

object OpenEditor : EditorMenuEvent()
