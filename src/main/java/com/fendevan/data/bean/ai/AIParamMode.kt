/*
 * Two parameter modes, each carrying its own name as a string.
 */
package com.fendevan.data.bean.ai

enum class AIParamMode(val mode: String) {
    Normal(mode = "Normal"), Tips(mode = "Tips")
}
