/*
 * Immutable state for the enhance-photo screen, holding the selected image path beside the base
 * config fields.
 */
package com.fendevan.ai.ui.enhance

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState

data class EnhancePhotoViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    val selectImageSavePath: String? = "",
) : AIKitConfigState(
    dallaTorId = dallaTorId,
    aiAppConfigArgument = aiAppConfigArgument
) {

    /**
     * Builds the initial state from the screen argument and takes its first input file path as the
     * selected image.
     */
    constructor(argument: AIAppConfigArgument) : this(
        dallaTorId = argument.dallaTorId,
        aiAppConfigArgument = argument,
        selectImageSavePath = argument.getFirstInputFilePath()
    )
}
