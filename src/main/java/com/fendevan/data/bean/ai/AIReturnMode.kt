/*
 * Two return modes and the constant key string used to pass one.
 */
package com.fendevan.data.bean.ai

import androidx.annotation.Keep

@Keep
enum class AIReturnMode {
    DEFAULT,

    RETURN_TO_CALLER;


    companion object {
        const val EXTRA_AI_RETURN_MODE = "EXTRA_AI_RETURN_MODE"
    }
}
