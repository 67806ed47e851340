package com.fendevan.editorwidget.subtitle.type

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

/**
 * EventBus event: SubtitleTypeView posts the subtitle being edited, and each SubtitleTypeFragment
 * page rebuilds its styles for it.
 */
class AddStyleColorState(val subtitleDrawable: BaseVideoSubtitleDrawable)
