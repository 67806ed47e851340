package com.fendevan.template.ui.selectmedia

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.component.model.TemplateMediaInfo

/**
 * Screen state for choosing template media. Only the first fields come from the route
 * argument, and the rest start at the defaults below. A template fills the slots of its draft; the
 * AI types (no draft) fill the slots given in [fillMedias].
 */
data class SelectTemplateMediaViewState(
    val draftBrief: DraftBrief?,
    val draftPage: DraftPage?,
    val draftMeta: DraftMeta?,
    val draft: Draft?,
    val mediaInfos: List<TemplateMediaInfo>,
    val type: SelectTemplateMediaType = SelectTemplateMediaType.TEMPLATE,
    val fillMedias: List<TemplateMedia> = listOf(),
    val editVideoSlices: List<VideoSlice> = listOf(),
    val editMedias: List<Media2> = listOf(),
    val hasSameFootage: Boolean = false,
    val currentIndex: Int = 0,
    val currentMinDuration: Long = Long.MIN_VALUE,
    val shouldScrollToCurrent: Boolean = true,
    val isEnable: Boolean = false,
    val selectedCount: Int = 0,
    val totalCount: Int = 0,
    val indexMap: MutableMap<Int, String> = mutableMapOf(),
    val pendingUiEffect: List<SelectMediaUiEffect> = listOf(),
    val transcodeRequest: Async<List<VideoSlice>> = Uninitialized,
    val nextRequest: Async<NextAction> = Uninitialized,
    //是否展示照片
    val showPhoto: Boolean = false,
    //是否更新
    val isUpdate: Boolean = false,
) : MavericksState {
    /**
     * Mavericks builds the initial state from the Argument through this constructor, so each
     * non-argument field keeps its default value.
     */
    constructor(argument: Argument) : this(
        draftBrief = argument.draftBrief,
        draftPage = argument.draftPage,
        draftMeta = argument.draftMeta,
        draft = argument.draft,
        mediaInfos = argument.mediaInfos,
    )
}
