package com.fendevan.ai.ui.base

import com.fendevan.ai.component.dao.data.AIHistory

/**
 * The generation finished: the screen shows its result (the stored history).
 */
data class GenerateSuccessEffect(val history: AIHistory?) : AIUIEffect()
