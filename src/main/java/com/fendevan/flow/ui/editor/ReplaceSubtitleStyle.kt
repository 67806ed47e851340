/*
 * Action carrying a subtitle drawable; postDraftPage keeps the false default.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

data class ReplaceSubtitleStyle(val subtitle: BaseVideoSubtitleDrawable) : EditorFlowAction()
