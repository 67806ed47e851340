/*
 * Builds one selectable row per entry in items. A row is checked when its customValue equals
 * selectValue, and rows are keyed by position.
 */
package com.fendevan.common.ui.dialog.select

import com.fendevan.vlog.base.epoxy.BaseEpoxyController

class CommonSelectDialogController :
    BaseEpoxyController() {

    var selectValue: Any? = null
    var callback: SelectCallback? = null

    var items = listOf<CommonSelectDialogItem>()

    override fun buildModels() {
        // proIndex holds the item count, so index proIndex-1 is the last row. For example, with
        // three items only index 2 hides its divider.
        val proIndex = items.size
        for ((index, item) in items.withIndex()) {
            commonSelectDialogItem {
                id("index_$index")
                checked(selectValue == item.customValue)

                commonSelectDialogItem(item)
                if (index == (proIndex-1)){
                    showDivider(false)
                }else {
                    showDivider(true)
                }
                isPro(item.isPro)
                clickListener {
                    callback
                }
            }
        }
    }

    override fun onClear() {}

    interface SelectCallback

}
