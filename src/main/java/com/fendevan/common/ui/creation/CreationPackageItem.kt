/*
 * Describes one creation-package grid entry: its kind, sort priority, icon, title, dallaTorId and
 * pro flag.
 */
package com.fendevan.common.ui.creation

import androidx.annotation.DrawableRes

data class CreationPackageItem(
    val type: CreationPackageItemType,
    val priority: Int,
    @DrawableRes val resId: Int = -1,
    val title: String = "",
    val dallaTorId: String = "",
    val isPro: Boolean = false
)
