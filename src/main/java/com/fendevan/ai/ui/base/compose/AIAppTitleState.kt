/*
 * Immutable title-bar values; the defaults give an empty, non-clickable title with no model name
 * or arrow.
 */
package com.fendevan.ai.ui.base.compose

data class AIAppTitleState(
    val title: String = "",
    val modelName: String = "",
    val showModelName: Boolean = false,
    val showArrow: Boolean = false,
    val clickable: Boolean = false,
)
