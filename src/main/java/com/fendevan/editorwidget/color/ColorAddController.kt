package com.fendevan.editorwidget.color

import android.content.Context
import com.fendevan.vlog.base.epoxy.MultiStatusController

class ColorAddController(val context: Context) : MultiStatusController() {
    var callback: ColorItemModel.ItemListener? = null

    // 选中的颜色只能10个
    var addColorList: MutableSet<String> = LinkedHashSet()

    /**
     * Emits one tile per chosen color in insertion order, then an add tile whose empty color makes
     * ColorItemModel show the plus sign.
     */
    override fun buildContentModels() {
        addColorList.forEach {
            add(ColorItemModel_().apply {
                id(it.hashCode())
                color(it)
                listener(callback)
            })
        }
        // The add tile disappears at the limit, so tapping it can add no more than ten colors.
        if (addColorList.size < SELECT_COLOR_COUNT_LIMIT) {
            add(ColorItemModel_().apply {
                id("ADD COLOR")
                color("")
                listener(callback)
            })
        }
    }

    companion object {
        const val SELECT_COLOR_COUNT_LIMIT = 10
    }
}
