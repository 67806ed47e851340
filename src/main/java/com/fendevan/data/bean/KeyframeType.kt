/*
 * Integer codes for keyframe kinds: image, text, group, free-size container and audio.
 */
package com.fendevan.data.bean

enum class KeyframeType(val type: Int) {
    // 图片素材
    KeyframeTypeImage(0),
    // 文字
    KeyframeTypeText(1),
    // 组合
    KeyframeTypeGroup(2),
    KeyframeTypeFreeSizeContainer(3),
    // 音频
    KeyframeTypeAudio(4),
}
