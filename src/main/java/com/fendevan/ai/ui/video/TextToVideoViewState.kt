package com.fendevan.ai.ui.video

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState

data class TextToVideoViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument
) : AIKitConfigState(dallaTorId, aiAppConfigArgument) {

    /**
     * Takes dallaTorId from the argument itself, so the two fields always agree.
     */
    constructor(argument: AIAppConfigArgument) : this(
        argument.dallaTorId,
        argument
    )
}
