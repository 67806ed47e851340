/*
 * Parcelable carrier for a current index plus two index-keyed maps, passable through intents or
 * bundles.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(val currentIndex: Int, val indexColors: Map<Int, Int>, val indexMap: Map<Int, String>) :
  Parcelable
