/*
 * Enumerates language choices, each carrying its string code.
 */
package com.fendevan.data.bean.ai

enum class LanguageCode(val code: String) {
    ALL("all"),
    EN("en")
}
