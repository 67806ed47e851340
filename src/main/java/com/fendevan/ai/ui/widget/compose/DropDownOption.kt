/*
 * Pairs a display title with the string value a dropdown option represents.
 */
package com.fendevan.ai.ui.widget.compose

data class DropDownOption(
    val title: String,
    val value: String
)
