package com.fendevan.ai.component.generate

import com.fendevan.ai.component.dao.data.AIHistory
import kotlinx.coroutines.flow.Flow

/**
 * A kind of generation task: runs one config and emits the history once its results are saved.
 */
abstract class GenerateHistoryFlow<C : AIGenerateTaskConfig> {
    abstract fun execute(config: C): Flow<AIHistory>
}
