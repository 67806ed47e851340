package com.fendevan.ai.ui.tts

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitIdAdConfig

data class TextToSpeechViewState(
    override val dallaTorId: String,
    val aiAppConfigArgument: AIAppConfigArgument,

    val inputText: String = "",
    val hintText: String = "", // 默认文案
    val maxTextLength: Int = 2_000, // 最大文本长度
    val cost: Float = 0.000f,
    val balance: Float = 0.000f,
) : AIKitIdAdConfig(dallaTorId) {
    /**
     * Takes dallaTorId from the argument itself, so the two can never disagree; the other fields keep
     * their defaults.
     */
    constructor(
        argument: AIAppConfigArgument
    ) : this(
        dallaTorId = argument.dallaTorId,
        aiAppConfigArgument = argument
    )
}
