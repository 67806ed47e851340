/*
 * Holds one guideline card's image URL, tip lines and optional title.
 */
package com.fendevan.ai.ui.widget.compose

data class PhotoGuidelineItem(
    val imageUrl: String,
    val tips: List<String>,
    val guideTitle: String?,
)
