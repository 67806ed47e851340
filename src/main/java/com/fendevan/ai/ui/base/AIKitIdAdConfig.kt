package com.fendevan.ai.ui.base

import com.airbnb.mvrx.MavericksState

/**
 * State of an AI screen that knows which AI kit (dallaTorId) it runs: the AI base view models read
 * the id from it.
 */
abstract class AIKitIdAdConfig(open val dallaTorId: String) : MavericksState
