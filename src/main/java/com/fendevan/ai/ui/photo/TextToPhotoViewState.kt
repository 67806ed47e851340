/*
 * Holds the text-to-photo screen's state: only the id and config argument that the base config
 * state already carries.
 */
package com.fendevan.ai.ui.photo

import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState

/**
 * Both values are also passed unchanged to AIKitConfigState, so the base class and this data class
 * agree.
 */
@StabilityInferred(parameters = 0)
data class TextToPhotoViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument
) : AIKitConfigState(dallaTorId, aiAppConfigArgument) {
    /**
     * When built from the argument alone, dallaTorId always matches argument.dallaTorId.
     */
    constructor(argument: AIAppConfigArgument) : this(
        argument.dallaTorId, argument
    )
}
