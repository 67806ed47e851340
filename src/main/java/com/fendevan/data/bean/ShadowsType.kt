/*
 * Names the shadow kinds; they carry no explicit codes, only declaration order.
 */
package com.fendevan.data.bean

enum class ShadowsType {
    NONE,
    GLOW,
    DROP,
    OUTLINE,
    ANGLE
}
