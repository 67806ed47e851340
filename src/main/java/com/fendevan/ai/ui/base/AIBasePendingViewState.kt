package com.fendevan.ai.ui.base

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DraftBrief

/**
 * State of AIBasePendingViewModel: what a screen does with generated results (save, share, open in
 * an editor) and the one-shot effects it has not handled yet.
 */
data class AIBasePendingViewState(
    val basePendingUIEffect: List<BasePendingUIEffect> = emptyList(),
    val downloadGenerateResultRequest: Async<Boolean> = Uninitialized,
    val shareGenerateResultRequest: Async<List<String>> = Uninitialized,
    val gotoFlowEditorRequest: Async<DraftBrief?> = Uninitialized,
    val gotoVNEditorRequest: Async<List<VideoSlice>> = Uninitialized,
) : MavericksState
