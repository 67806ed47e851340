/*
 * Turns addColors into Epoxy models: one swatch per color, then an add button while fewer than ten
 * colors exist. Swatch taps and removals reach addColorCallback with the color's index, and the
 * add button calls onAddColorClicked.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.lanrezo.color.AddColorModel
import app.lanrezo.color.AddColorModel2

class AddColorController(
    val addButtonBGRes: Int
) : MultiStatusController() {

    var addColors: List<String> = emptyList()
    var addColorCallback: AddColorCallback? = null

    override fun buildContentModels() {
        addColors.forEachIndexed { index, color ->
            val model = AddColorModel2()
            // Ids come from the color's hash, so duplicate colors share an id.
            model.id(color.hashCode())
            model.setColorRgbHex(color)
            model.setCallback(object : AddColorModel.ColorItemListener {
                override fun onAddClick() {
                    addColorCallback?.onColorClicked(index, color)
                }

                override fun onRemoveClick(color: String) {
                    addColorCallback?.onColorChanged(index, color)
                }
            })
            add(model)
        }

        // With ten or more colors no add button is built, so the list cannot grow past ten through
        // it.
        if (addColors.size < 10) {
            val model = AddColorModel2()
            model.id("ADD COLOR")
            model.setColorRgbHex("")
            model.setAddButtonBgRes(addButtonBGRes)
            model.setCallback(object : AddColorModel.ColorItemListener {
                override fun onAddClick() {
                    addColorCallback?.onAddColorClicked()
                }

                override fun onRemoveClick(color: String) {
                }
            })
            add(model)
        }
    }

    override fun onClear() {
        // Releases the host callback when the controller is cleared.
        addColorCallback = null
    }
}
