/*
 * Parcelable wrapper around an index-to-Item map, sent back to the caller under result_index_map.
 */
package com.fendevan.template.ui.selectmedia.matisse.preview

import android.os.Parcelable
import com.fendevan.mediaselector.internal.entity.Item
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedResult(val indexMap: Map<Int, Item>) : Parcelable
