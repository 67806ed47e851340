/*
 * Holds the page's launch params and takes the id for AIKitIdAdConfig from the model's app ID, so
 * building from an AIGenerateArgument needs no separate id.
 */
package com.fendevan.ai.ui.generate

import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.basebusiness.AIGenerateArgument
import com.fendevan.basebusiness.AIGenerateParam

data class AIGenerateViewState(
    override val dallaTorId: String,
    val params: AIGenerateParam,
) : AIKitIdAdConfig(dallaTorId) {

    constructor(
        argument: AIGenerateArgument,
    ) : this(
        dallaTorId = argument.params.aiResultInfo.modelInfo.appID,
        params = argument.params,
    )
}
