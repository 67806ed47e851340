package com.fendevan.ai.ui.santacall

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState
import com.fendevan.data.bean.ai.AIAppModelSetting

/**
 * The Santa call page: the kit's adjustable settings and the values chosen for them (keyed by
 * paramName).
 */
data class SantaCallViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    val dynamicSettings: List<AIAppModelSetting> = emptyList(),
    val paramValues: Map<String, String> = emptyMap(),
) : AIKitConfigState(dallaTorId, aiAppConfigArgument) {

    constructor(argument: AIAppConfigArgument) : this(argument.dallaTorId, argument)

    /** Every required setting has a value. */
    val canGenerate: Boolean
        get() = dynamicSettings.none { it.required == true && paramValues[it.paramName].isNullOrEmpty() }
}
