/*
 * Nine anchor points of a box; one stays fixed while resizing.
 */
package com.fendevan.data.bean

enum class EditorComponentPinPosition {
    LEFT_TOP,
    TOP_CENTER,
    RIGHT_TOP,
    LEFT_CENTER,
    CENTER,
    RIGHT_CENTER,
    LEFT_BOTTOM,
    BOTTOM_CENTER,
    RIGHT_BOTTOM,
}
