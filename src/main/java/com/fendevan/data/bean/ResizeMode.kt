/*
 * Maps stored integer codes to resize modes; parse turns null or any unknown code, such as 7, into
 * NONE.
 */
package com.fendevan.data.bean

/**
 * enum-mode
 * 0   no-resize
 * 1   stretch
 * 2   tile
 * 3   grid9
 * 4   grid25
 */
enum class ResizeMode(val mode: Int) {
    NONE(0),
    STRETCH(1),
    TILE(2),
    GRID9(3),
    GRID25(4);

    companion object {
        fun parse(mode: Int?): ResizeMode {
            return values().find { it.mode == mode } ?: NONE
        }
    }
}
