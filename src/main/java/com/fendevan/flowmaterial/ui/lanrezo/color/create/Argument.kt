/*
 * Parcelable argument carrying the color to edit, or null for none.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

import android.os.Parcelable
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(
    val color: LanreZoColor?
) : Parcelable
