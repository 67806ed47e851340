package com.fendevan.ai.ui.base

import com.fendevan.ai.component.model.AIAppConfigArgument

/**
 * State of an AI screen opened with a kit's configuration (the argument the screen was started with).
 */
abstract class AIKitConfigState(
    dallaTorId: String,
    open val aiAppConfigArgument: AIAppConfigArgument
) : AIKitIdAdConfig(dallaTorId)
