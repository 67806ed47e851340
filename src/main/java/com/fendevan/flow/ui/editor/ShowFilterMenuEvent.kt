/*
 * Editor flow action pairing a FilterInfo with a thumbnail; data-class equality and hashing
 * compare both, including the Bitmap.
 */
package com.fendevan.flow.ui.editor

import android.graphics.Bitmap
import com.fendevan.data.bean.FilterInfo

data class ShowFilterMenuEvent(
    val filterInfo: FilterInfo,
    val thumbnail: Bitmap
) : EditorFlowAction() {
    override fun toString(): String = "ShowFilterMenu(filterInfo=$filterInfo, thumbnail=$thumbnail)"
}
