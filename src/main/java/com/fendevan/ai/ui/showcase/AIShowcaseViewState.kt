/*
 * Mavericks screen state holding the chosen AI kit, a load status and two showcase item lists,
 * which start empty.
 */
package com.fendevan.ai.ui.showcase

import com.airbnb.mvrx.MavericksState
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.ai.utils.AIKitHelper

data class AIShowcaseViewState(
    val aiKit: AIKitHelper.AIKit = AIKitHelper.AIKit.TextToImage,
    val status: ShowcaseStatus = ShowcaseStatus.UN_INIT,
    val showcaseLoadingList: List<ShowcaseItem> = emptyList(),
    val showcaseList: List<ShowcaseItem> = emptyList()
) : MavericksState {
    /**
     * Only the kit is taken from the screen argument; all other fields keep their defaults.
     */
    constructor(argument: AIShowcaseArgument) : this(
        aiKit = argument.kit
    )
}
