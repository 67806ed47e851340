/*
 * Sticker formats the detector reports; extraction handles only GIF and WEBP_ANIMATED.
 */
package com.fendevan.videogenerator.sticker

enum class StickerType {
    GIF,
    WEBP_ANIMATED,
    UNKNOWN
}
