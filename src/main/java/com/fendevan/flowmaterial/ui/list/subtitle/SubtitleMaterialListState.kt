/*
 * MvRx state for a subtitle material list: the request key and category, the load and use request
 * status, loaded types, counts, width and a paging flag.
 */
package com.fendevan.flowmaterial.ui.list.subtitle

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory

/**
 * subtitle
 */
data class SubtitleMaterialListState constructor(
    val requestKey: String,
    val subtitleTypeCategory: SubtitleTypeCategory?,
    val subtitleRequest: Async<Any?> = Uninitialized,
    val subtitleTypes: List<SubtitleType> = emptyList(),
    val subtitleCategoryCounts: Int = 0,
    val subtitleStyleWidth: Int = 0,
    val hasNextPage: Boolean = true,
    val useSubtitleRequest: Async<SubtitleType> = Uninitialized
) : MvRxState {
    /**
     * Built from the argument alone, so requests start Uninitialized, the list is empty and
     * hasNextPage is true.
     */
    constructor(argument: SubtitleRequestArgument) : this(
        argument.requestKey,
        argument.subtitleTypeCategory
    )
}
