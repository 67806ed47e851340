/*
 * Immutable feedback screen state: the chosen type, selected photo paths, queued UI effects, and
 * flags for similar-feedback search and auto pop-up.
 */
package com.fendevan.common.ui.feedback

import com.airbnb.mvrx.MvRxState

data class FeedbackViewState(
    val type: FeedbackType,
    val selectPhotoPaths: Set<String> = emptySet(),
    val pendingUiEffects: List<PendingUiEffect> = emptyList(),
    val update: Boolean = false,
    // search
    val hideSimilarSearchBrief: Boolean = false,
    val hideSimilarSearch: Boolean = false,
    val similarFeedbackList: List<String> = emptyList(),
    // Auto pop up feedback
    val autoPopUp: Boolean = false,
    val showSubmitLog: Boolean = false,
    val showUploadPhoto: Boolean = false
) : MvRxState {
    /**
     * Builds the initial state from the argument; only type and autoPopUp come from it, and every
     * other field keeps its default.
     */
    constructor(argument: FeedbackArgument) : this(
        type = argument.type,
        autoPopUp = argument.autoPopUp
    )
}
