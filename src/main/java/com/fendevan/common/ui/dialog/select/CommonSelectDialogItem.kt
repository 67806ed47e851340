/*
 * Describes one option row: a label given as a resource or as text, a value to match, an optional
 * icon and a pro flag.
 */
package com.fendevan.common.ui.dialog.select

data class CommonSelectDialogItem(
    val itemStringRes: Int,
    val itemString: String,
    val customValue: Any,
    val itemImageRes: Int = 0,
    val itemStringShortRes: Int = 0,
    val isPro: Boolean = false
)
