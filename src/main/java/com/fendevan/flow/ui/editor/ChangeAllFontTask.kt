/*
 * Renames one font across every subtitle in a draft and then bumps the editor's draft update time.
 * Subtitles are changed in place, so the new timestamp is the only field that makes the resulting
 * state differ.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle

class ChangeAllFontTask(
    private val draft: Draft,
    private val viewModel: FlowEditorViewModel,
    private val startFontName: String,
    private val changedFontName: String
) {

    fun run() {
        val entityList = mutableListOf<SubtitleTextStyle>()
        // A null subtitle list, or drawables that are neither plain subtitles nor template stacks,
        // add nothing here, but the update time is still bumped.
        draft.subtitleItems?.map { it.videoSubtitleDrawable }
            ?.forEach { element ->
                when (element) {
                    is VideoSubtitleDrawable -> {
                        val fontName = element.fontName
                        if (fontName == startFontName) {
                            entityList.add(element)
                        }
                    }
                    is SubtitleTemplateStackContainer -> {
                        // Each text element of a template stack is matched on its own, so one
                        // stack can add several entries.
                        element.getTextElements().forEach { item ->
                            val materialFont = item
                            if (materialFont?.fontName == startFontName) {
                                entityList.add(item)
                            }
                        }
                    }
                }
            }
        entityList.forEach { subtitle ->
            subtitle.fontName = changedFontName
        }
        val currentTimeMillis = System.currentTimeMillis()
        viewModel.reduceStateFromModel(
            ChangeAllFontReducer(
                draftUpdateTime = currentTimeMillis
            )
        )
    }
}
