/*
 * Holds the color-style editor state, seeded from an optional color so that an existing entry
 * opens prefilled.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

import com.airbnb.mvrx.MavericksState

data class AddStyleColorViewState(
    val uniqueId: String = "",
    val styleName: String = "",
    val addColors: Set<String> = emptySet(),
    val update: Boolean = false,
    val pendingUiEffect: List<AddStyleUiEffect> = emptyList(),
    val error: CreateColorError = CreateColorError.NULL,
) : MavericksState {
    constructor(arg: Argument) : this(
        uniqueId = arg.color?.uniqueId.orEmpty(),
        styleName = arg.color?.name.orEmpty(),
        addColors = arg.color?.colorList?.map { "#$it" }?.toSet().orEmpty(),
        update = false,
        error = CreateColorError.NULL,
    )
}
