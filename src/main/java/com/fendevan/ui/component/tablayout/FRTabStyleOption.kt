/*
 * Defines the two style options a tab layout can use.
 */
package com.fendevan.ui.component.tablayout

enum class FRTabStyleOption {
    DEFAULT,
    DARK_BACKGROUND
}
