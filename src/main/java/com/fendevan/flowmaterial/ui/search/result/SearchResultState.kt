/*
 * Immutable MvRx state for the search result screen: the async status of first-page and next-page
 * requests, the loaded materials, grid containers, subtitles and a template width. The defaults
 * describe a screen on which no request has started.
 */
package com.fendevan.flowmaterial.ui.search.result

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.api.model.Material

data class SearchResultState(
    val firstPageSearchRequest: Async<Unit> = Uninitialized,
    val nextPageSearchRequest: Async<Unit> = Uninitialized,
    val materials: List<Material> = emptyList(),
    val isMaterialCategorySquare: Boolean? = null,
    val gridContainers: List<GridContainer>? = null,
    val searchGridContainers: List<GridContainer> = emptyList(),
    val searchSubtitles: List<SubtitleType> = emptyList(),
    val textTemplateWidth: Int = 0,
    val hasNextPage: Boolean = true
) : MvRxState
