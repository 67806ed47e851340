package com.fendevan.flow.ui.editor.domain

/**
 * Pure Kotlin class responsible for creating template subtitle drawables.
 *
 * The creation logic handles 3 different text types with different styling:
 * - 0: ALIGN_NORMAL, Inter-Light, 17
 * - 1: ALIGN_CENTER, Inter-Regular, 24
 * - 2: ALIGN_CENTER, Inter-Bold, 36
 */
class TemplateSubtitleFactory {

    /**
     * Create a new template subtitle drawable with initial properties.
     *
     * @param textType The text type of the subtitle (used to determine styling)
     * @return A configured TemplateSubtitle instance
     */
    fun createTemplateSubtitle(textType: Int): com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle {
        // This needs an accessible no-arg constructor. Any constructor failure propagates to the
        // caller.
        val templateSubtitle =
            com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle::class.java.newInstance()

        // Set text type and anchor alignment
        templateSubtitle.textType = textType
        templateSubtitle.anchorTextBoxAlignment =
            com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_TOP

        // Alignment and font depend on the text type
        when (textType) {
            // Any textType other than 0, 1 or 2 keeps the constructor's alignment, font and size.
            // Only textType and the anchor alignment are set.
            0 -> {
                templateSubtitle.alignment = android.text.Layout.Alignment.ALIGN_NORMAL
                templateSubtitle.fontName = "Inter-Light"
                templateSubtitle.fontSize = 17f
            }
            1 -> {
                templateSubtitle.alignment = android.text.Layout.Alignment.ALIGN_CENTER
                templateSubtitle.fontName = "Inter-Regular"
                templateSubtitle.fontSize = 24f
            }
            2 -> {
                templateSubtitle.alignment = android.text.Layout.Alignment.ALIGN_CENTER
                templateSubtitle.fontName = "Inter-Bold"
                templateSubtitle.fontSize = 36f
            }
        }

        return templateSubtitle
    }
}
