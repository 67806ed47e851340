/*
 * Holds a Magnifier with its icon and name strings and a border flag.
 */
package com.fendevan.editorwidget.magnifier

import androidx.annotation.Keep
import com.fendevan.data.bean.Magnifier

@Keep
data class MagnifierUIConfig(
    val iconRes: String,
    val nameRes: String,
    val showBorder: Boolean,
    val magnifier: Magnifier
)
