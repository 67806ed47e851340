package com.fendevan.core.sticker

/**
 * The frame fields are null until extraction fills them. Width and height are the output size.
 */
data class StickerExtractResult(
    val title: String,
    val filePath: String,
    val width: Int,
    val height: Int,
    var framesDirPath: String? = null,
    var framesPath: List<String>? = null,
    var framesDurations: List<Int>? = null,
    var durationMs: Long = 0L,
)
