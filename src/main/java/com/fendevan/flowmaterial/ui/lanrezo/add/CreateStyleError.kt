package com.fendevan.flowmaterial.ui.lanrezo.add

/**
 * Error values for style creation, one per missing or insufficient input, plus NULL.
 */
enum class CreateStyleError {
    NULL, NAME_REQUIRED, TITLE_FONT_REQUIRED, SUBTITLE_FONT_REQUIRED, ADD_COLOR_LEAST_LIMIT
}
