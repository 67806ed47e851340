/*
 * A singleton editor menu event whose base event is built with postDraftPage set to true.
 */
package com.fendevan.flow.ui.editor

object HideMenu2 : EditorMenuEvent(postDraftPage = true)
