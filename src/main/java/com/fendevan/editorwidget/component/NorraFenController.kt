/*
 * Builds one selectable Epoxy item for each SVG path of the assigned FlowSwitch and marks the item
 * at selectedIndex. Tapping an item updates selectedIndex, rebuilds the models and reports the
 * index through Callback.
 */
package com.fendevan.editorwidget.component

import com.fendevan.videogenerator.util.svg.flow.FlowSwitch
import com.fendevan.vlog.base.epoxy.MultiStatusController
import kotlin.properties.Delegates

class NorraFenController : MultiStatusController() {

    interface Callback {
        fun onItemSelected(index: Int)
    }

    var itemWidth: Int = -1
    var callback: NorraFenController.Callback? = null

    /**
     * Any assignment, including null, calls showContent(true).
     */
    var norraFen: FlowSwitch? by Delegates.observable(null) { _, _, _ -> showContent(true) }
    var selectedIndex: Int by Delegates.observable(0) { _, _, _ -> requestModelBuild() }

    override fun buildContentModels() {
        norraFen?.svgs?.forEachIndexed { index, s ->
            NorraFenModel().apply {
                // The list position is the model id, so ids stay stable across rebuilds.
                id(index.toString())
                itemWidth(this@NorraFenController.itemWidth)
                svgPath(s)
                isSelected(selectedIndex == index)
                clickListener {
                    selectedIndex = index
                    requestModelBuild()
                    callback?.onItemSelected(index)
                }
            }.also {
                add(it)
            }
        }

    }
}
