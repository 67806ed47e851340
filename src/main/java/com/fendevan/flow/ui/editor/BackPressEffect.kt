/*
 * A stateless singleton EditorMenuEvent that takes every base constructor argument at its default.
 */
package com.fendevan.flow.ui.editor

object BackPressEffect : EditorMenuEvent()
