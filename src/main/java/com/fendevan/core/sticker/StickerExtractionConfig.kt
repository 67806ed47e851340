/*
 * Bundles sticker extraction settings into an immutable data class, with defaults and three shared
 * presets built from it.
 */
package com.fendevan.core.sticker

data class StickerExtractionConfig(
    val maxDimension: Int = 1024,
    val compressionQuality: Int = 85,
    val yieldInterval: Int = 10,
    val enableDimensionLimiting: Boolean = true,
) {
    companion object {
        val DEFAULT: StickerExtractionConfig = StickerExtractionConfig()
        /**
         * Keeps the default yieldInterval of 10 but sets enableDimensionLimiting to false.
         */
        val HIGH_QUALITY: StickerExtractionConfig = StickerExtractionConfig(maxDimension = 2048, compressionQuality = 95, enableDimensionLimiting = false)
        /**
         * Keeps enableDimensionLimiting at its default of true.
         */
        val SMALL_THUMBNAIL: StickerExtractionConfig = StickerExtractionConfig(maxDimension = 512, compressionQuality = 75, yieldInterval = 5)
    }
}
