/*
 * Holds the draft and the async VN edit request, whose success value is a file path. The
 * one-argument constructor builds state from the fragment argument.
 */
package com.fendevan.brasanor.ui.dialog.videoduration

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief

data class VideoDurationViewState(
    val draftBrief: DraftBrief,
    val editWithVNRequest: Async<String> = Uninitialized,
    val pendingUiEffectList: List<Any> = emptyList()
) : MavericksState {

    constructor(arg: DraftBrief) : this(draftBrief = arg)
}
