/*
 * Screen state that adds the chosen image paths and a selection cap to the id and config inherited
 * from AIKitConfigState.
 */
package com.fendevan.ai.ui.restyle

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState

data class RestylePhotoViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    val selectImageSavePathList: List<String> = emptyList(),
    val maxSelectImageNum: Int = 1
) : AIKitConfigState(dallaTorId, aiAppConfigArgument) {
    /**
     * Seeds the selection from the paths of argument.inputFiles, or empty when null, and keeps the
     * cap at 1.
     */
    constructor(
        argument: AIAppConfigArgument
    ) : this(argument.dallaTorId, argument, argument.inputFiles?.map { it.filePath } ?: emptyList())

}
