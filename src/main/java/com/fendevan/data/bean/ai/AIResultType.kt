/*
 * Lists the two kinds of media an AI result can be.
 */
package com.fendevan.data.bean.ai

import androidx.annotation.Keep

@Keep
enum class AIResultType {
    IMAGE,
    VIDEO
}
