package com.fendevan.data.bean

/**
 * type is not stored. Each given number equals the constant's ordinal.
 */
enum class EditorItemType(type: Int) {
    // 自动拼接
    AUTO_LAYOUT(0),

    GROUP(1),

    // 分屏拼接
    GRID_LAYOUT(2),

    // 主轨道类型
    MAIN(3),

    // 贴纸类型
    STICKER(4),

    // 字幕
    SUBTITLE(5),

    // 绘制字幕
    VIDEO_DRAWABLE(6),

    // 音乐
    MUSIC(7),

    // 特效
    EFFECT(8),

    //录音
    RECORD(9)
}
