/*
 * Outcome of one extraction. Width and height are the output size after any limiting, and the
 * frame lists, filled after rendering, share frame order.
 */
package com.fendevan.videogenerator.sticker

data class StickerExtractResult(var title: String,
                                var filePath: String,
                                val width:Int,
                                val height:Int,
                                var framesDirPath: String? = null,
                                var framesPath: List<String>? = null,
                                var framesDurations: List<Int>? = null,
                                var durationMs: Long = 0L)
