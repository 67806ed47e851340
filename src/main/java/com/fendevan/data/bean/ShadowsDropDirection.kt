/*
 * Names the drop-shadow directions; they carry no explicit codes, only declaration order.
 */
package com.fendevan.data.bean

enum class ShadowsDropDirection {
    AROUND,
    TOP,
    TOP_RIGHT,
    TOP_LEFT,
    BOTTOM,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    LEFT,
    RIGHT
}
