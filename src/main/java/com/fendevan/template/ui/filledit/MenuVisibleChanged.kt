/*
 * A UI effect carrying a single flag for showing or hiding.
 */
package com.fendevan.template.ui.filledit

data class MenuVisibleChanged(
    val show: Boolean,
) : UiEffect()
