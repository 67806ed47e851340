/*
 * Builds the Epoxy list of chosen colors. It adds one model per color in the set, in insertion
 * order, then one extra add entry while fewer than ten colors are chosen. Every model gets the
 * same shared callback.
 */
package com.fendevan.editorwidget.color

import android.content.Context
import com.fendevan.vlog.base.epoxy.MultiStatusController

class ColorAddController(val context: Context) : MultiStatusController() {
    var callback: ColorItemModel.ItemListener? = null

    // 选中的颜色只能10个
    var addColorList: MutableSet<String> = LinkedHashSet()

    override fun buildContentModels() {
        addColorList.forEach {
            add(ColorAddModel().apply {
                id(it.hashCode())
                colorRgbHex(it)
                callback(this@ColorAddController.callback)
            })
        }
        // Once the set holds ten colors the add entry is left out, so the list itself offers no
        // way to add more.
        if (addColorList.size < SELECT_COLOR_COUNT_LIMIT) {
            add(ColorAddModel().apply {
                id("ADD COLOR")
                colorRgbHex("")
                callback(this@ColorAddController.callback)
            })
        }
    }

    companion object {
        const val SELECT_COLOR_COUNT_LIMIT = 10
    }
}
