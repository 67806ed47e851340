package com.fendevan.ai.component.generate

import com.fendevan.ai.component.dao.data.AIHistory

/**
 * A photo kit's generation: data-class equality and hashing use only the wrapped history.
 */
data class PhotoGenerateTaskConfig(
    override val history: AIHistory,
) : AIGenerateTaskConfig()
