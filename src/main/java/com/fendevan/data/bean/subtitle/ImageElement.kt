/*
 * Image element holding a path, looping, resize settings and total duration, then runtime fields
 * such as GIF frames and duration; colorMap and cloudPath have no defaults, so callers must pass
 * them.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import java.util.HashMap

@Keep
data class ImageElement(
    override var id: Int,
    override var keyframeAnimation: ElementKeyframeAnimation?,
    override var effectId: Int,
    var path: String,
    var loop: Boolean,
    val resizeMode: Int,
    val resizeCapPadding: LayoutContentInset?,
    val totalDuration: Float,

    /**
     * 下面是运行时需要解析或者附加的信息
     */
    var isGif: Boolean = false,
    var images: List<String> = emptyList(),
    var frameDurations: List<Int> = emptyList(),
    var duration: Long = 0L,
    var colorMap: HashMap<String, String>?,
    var cloudPath: String?
) : Element()
