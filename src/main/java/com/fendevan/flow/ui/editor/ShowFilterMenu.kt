/*
 * Describes a UI effect that carries filter settings and a thumbnail, with equality written by
 * hand.
 */
package com.fendevan.flow.ui.editor

import android.graphics.Bitmap
import com.fendevan.data.bean.FilterInfo

class ShowFilterMenu(val filterInfo: FilterInfo, val thumbnail: Bitmap) : FlowEditorUiEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowFilterMenu) return false

        if (filterInfo != other.filterInfo) return false
        // Bitmap does not override equals, so this comparison matches only when both effects share
        // the same bitmap object.
        if (thumbnail != other.thumbnail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterInfo.hashCode()
        result = 31 * result + thumbnail.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowFilterMenu(filterInfo=$filterInfo, thumbnail=$thumbnail)"
    }
}
