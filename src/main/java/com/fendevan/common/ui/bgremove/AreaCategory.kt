/*
 * Holds a category name paired with an integer mask index, as an immutable value compared field by
 * field.
 */
package com.fendevan.common.ui.bgremove

data class AreaCategory(
    val categoryName: String,
    val categoryMaskIndex: Int
)
