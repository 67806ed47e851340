/*
 * Parcelable wrapper around a list of colour strings.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(val addColors: List<String>) : Parcelable
