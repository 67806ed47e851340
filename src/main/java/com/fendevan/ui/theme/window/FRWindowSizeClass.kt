package com.fendevan.ui.theme.window

/**
 * Enum to represent the window size class.
 */
enum class FRWindowSizeClass {
    /**
     * Declared smallest to largest, so reordering changes ordinal-based comparisons.
     */
    COMPACT,
    MEDIUM,
    EXPANDED
}
