/*
 * Holds the Mavericks state for the local template list: the launch values, the media filter (ALL
 * by default), the loaded templates, and the request status, which starts Uninitialized.
 */
package com.fendevan.template.ui.local

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.TemplateMediaInfo

data class LocalTemplateListState(
    val sourceType: Int,
    val creationTypes: List<Int>,
    val mediaInfos: List<TemplateMediaInfo>,
    val selectType: SelectType = SelectType.ALL,
    val templates: List<LocalTemplate> = emptyList(),
    val templatesRequest: Async<List<LocalTemplate>> = Uninitialized
): MavericksState {

    /**
     * Mavericks builds the initial state from the fragment's Argument through this constructor, so
     * the other fields keep their defaults.
     */
    constructor(argument: Argument) : this(
        sourceType = argument.sourceType,
        creationTypes = argument.creationTypes,
        mediaInfos = argument.mediaInfos
    )
}
