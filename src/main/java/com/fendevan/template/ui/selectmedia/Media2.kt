/*
 * Immutable data for one selected media slot; toString labels it "Media", not "Media2".
 */
package com.fendevan.template.ui.selectmedia

data class Media2(
    val index: Int,
    val color: Int,
    val durationUs: Long,
    val identifier: String?,
    val path: String?,
    val isCutout: Boolean
) {
    override fun toString(): String =
        "Media(index=$index, color=$color, durationUs=$durationUs, identifier=$identifier, path=$path, isCutout=$isCutout)"
}
