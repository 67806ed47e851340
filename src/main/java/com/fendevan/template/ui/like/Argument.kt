/*
 * Parcelable holder for a single creation type, with the parceling code generated by Parcelize.
 */
package com.fendevan.template.ui.like

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(val creationType: Int) : Parcelable
