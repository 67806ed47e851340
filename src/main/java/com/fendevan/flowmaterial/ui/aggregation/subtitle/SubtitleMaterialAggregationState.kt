/*
 * Holds the Mavericks state for a subtitle aggregation screen. It stores the screen's type, the
 * async request and its resulting map of subtitles grouped by category, recently used subtitles
 * with their count, an optional default LanreZoStyle and a template width. Two boolean flags, both
 * false by default, mark when the recent subtitles or the default style should be updated.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.aggregation.Argument

data class SubtitleMaterialAggregationState(val type: String,
                                    val updateSubtitlesRecently: Boolean = false,
                                    val subtitlesRequest: Async<Map<SubtitleTypeCategory, List<SubtitleType>>> = Uninitialized,
                                    val subtitles: Map<SubtitleTypeCategory, List<SubtitleType>> = mutableMapOf(),
                                    val recentlyUsedSubtitles: List<SubtitleType> = listOf(),
                                    val recentlyUsedSubtitlesCount: Int = 0,
                                    val defaultLanreZoStyle: LanreZoStyle? = null,
                                    val updateDefaultLanreZoStyle: Boolean = false,
                                    val subtitleTemplateWidth: Int = 0) : MavericksState {
    /**
     * Mavericks can build the initial state from the screen's Argument through this constructor,
     * which copies only its type and leaves every other field at its default.
     */
    constructor(argument: Argument) : this(type = argument.type)
}
