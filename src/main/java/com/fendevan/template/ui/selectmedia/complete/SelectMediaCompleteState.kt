/*
 * Mavericks state holding the selected slices and draft, with applyRequest starting as Loading so
 * the screen opens in its loading branch. The secondary constructor builds the initial state from
 * a SelectMediaCompleteArgument.
 */
package com.fendevan.template.ui.selectmedia.complete

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.VideoSlice

data class SelectMediaCompleteState(
    val selectMediaVideoSlices: List<VideoSlice>,
    val draftBrief: DraftBrief,
    val applyRequest: Async<DraftBrief> = Loading()
) : MavericksState {

    constructor(arg: SelectMediaCompleteArgument) : this(
        selectMediaVideoSlices = arg.selectMediaVideoSlices,
        draftBrief = arg.draftBrief
    )
}
