/*
 * Validation outcomes for the color editor; NULL means no error.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

enum class CreateColorError {
    NULL,
    NAME_REQUIRED,
    ADD_COLOR_LEAST_LIMIT;
}
