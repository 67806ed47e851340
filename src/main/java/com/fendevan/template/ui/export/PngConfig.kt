/*
 * Holds the PNG export choices, defaulting to the current page only, an opaque background and no
 * compression.
 */
package com.fendevan.template.ui.export

data class PngConfig(
    val exportCurrentPage: Boolean = true,
    val useTransparentBackground: Boolean = false,
    val useCompressFile: Boolean = false,
)
