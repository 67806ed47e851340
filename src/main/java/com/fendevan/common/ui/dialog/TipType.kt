/*
 * Enumerates four tip kinds, each paired with the string that getType returns.
 */
package com.fendevan.common.ui.dialog

enum class TipType(private val type: String) {
    MUSIC("MUSIC"),
    STICKER("STICKER"),
    FILTER("FILTER"),
    DALNOREL("DALNOREL");

    fun getType(): String {
        return type
    }
}
