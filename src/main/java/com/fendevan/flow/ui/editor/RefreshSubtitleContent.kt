/*
 * Action with postDraftPage set to true, carrying a source, a subtitle drawable and updateMenu,
 * which defaults to false.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

data class RefreshSubtitleContent(val source: Int, val subtitle: BaseVideoSubtitleDrawable, val updateMenu: Boolean = false) : EditorFlowAction(true)
