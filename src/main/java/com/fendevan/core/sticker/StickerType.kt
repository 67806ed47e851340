package com.fendevan.core.sticker

/**
 * UNKNOWN covers every file not matched as GIF or animated WebP.
 */
enum class StickerType {
    GIF,
    WEBP_ANIMATED,
    UNKNOWN,
}
