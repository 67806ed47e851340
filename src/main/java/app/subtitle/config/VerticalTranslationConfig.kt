package app.subtitle.config

/**
 * Bounds, vertical center and ratio used for a vertical translation.
 */
data class VerticalTranslationConfig(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val centerY: Int,
    val ratio: Float
)
