package com.fendevan.ai.ui.base

import com.fendevan.ai.component.dao.data.AIHistory

/**
 * The generation finished: the screen shows its result (the stored history), or hands on a
 * [result] that is no history (the text-to-speech audio).
 */
data class GenerateSuccessEffect(val history: AIHistory?, val result: Any? = history) : AIUIEffect()
