/*
 * Builds the reducer that installs a loaded draft into the fill-edit state, setting brief,
 * metadata, draft, original and editable slices, index colors, subtitles and frame type as given.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import app.media2.TrackBuilder

internal class ConvertToDraftStateUpdate(
    val videoTimeModel: TrackBuilder,
    val draftBrief: DraftBrief,
    val draftMeta: DraftMeta,
    val draft: Draft,
    val originalVideoSliceMap: Map<String, VideoSlice>,
    val editVideoSlices: MutableList<VideoSlice>,
    val indexColors: Map<Int, Int>,
    val editSubtitles: MutableList<VideoTextureItem>,
    val frameType: Int
) : Function1<TemplateFillEditViewState, TemplateFillEditViewState> {
    override fun invoke(state: TemplateFillEditViewState): TemplateFillEditViewState {
        // Total duration is read from the TrackBuilder when the reducer runs, not when it is
        // built; templateInfoLoading is set to true on every apply, so each draft install marks
        // template info as loading again.
        return state.copy(
            draftBrief = draftBrief,
            draftMeta = draftMeta,
            draft = draft,
            originalVideoSliceMap = originalVideoSliceMap,
            editVideoSlices = editVideoSlices,
            indexColors = indexColors,
            editSubtitles = editSubtitles,
            totalDurationUs = videoTimeModel.totalDurationUs(),
            frameType = frameType,
            templateInfoLoading = true
        )
    }
}
