package com.fendevan.flowmaterial.ui.lanrezo.add

fun String.normalizeHexColor(): String {
    val replaced = this.replace("#", "")
    // Examples: "#112233" and "112233" are returned as given. "#FF112233" becomes "#112233",
    // dropping the first two digits. Any other length is returned unchanged.
    if (replaced.length == 6) return this
    if (replaced.length == 8) return "#${replaced.substring(2)}"
    // NOTE: return original string, if it is not 8 digit.
    return this
}
