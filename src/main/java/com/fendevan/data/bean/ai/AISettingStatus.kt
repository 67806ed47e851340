/*
 * Each status pairs an enum constant with its lowercase string form.
 */
package com.fendevan.data.bean.ai

/**
 * 用于控制 ai 应用场景入口设置的状态，主要控制应用入口的可见状态，以及是否不可点击。
 */
enum class AISettingStatus(val status: String) {
    Normal("normal"),
    Disabled("disabled"),
    Hide("hide")
}
