/*
 * Action carrying a subtitle drawable; it passes true for postDraftPage.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

data class ShowSubtitleMenu(val subtitle: BaseVideoSubtitleDrawable) : EditorFlowAction(true)
