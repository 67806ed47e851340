/*
 * Holds the ID photo screen state on top of AIKitConfigState, adding a selected image path and a
 * photo size description text.
 */
package com.fendevan.ai.ui.idphoto

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState

data class IDPhotoViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    val selectImageSavePath: String? = "",
    val generatePhotoSizeDescription: String = ""
) : AIKitConfigState(dallaTorId, aiAppConfigArgument) {

    /**
     * Builds the state from the argument alone, taking the image path from its first input file
     * path; the size description keeps its default.
     */
    constructor(argument: AIAppConfigArgument): this(
        dallaTorId = argument.dallaTorId,
        aiAppConfigArgument = argument,
        selectImageSavePath = argument.getFirstInputFilePath()
    )

}
