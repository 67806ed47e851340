/*
 * Turns a list of materials into aggregation Epoxy models and reports clicks and load-more
 * requests through a Callback. Assigning materials or selectMaterialUniqueId goes through an
 * observable delegate that calls requestModelBuild, so buildModels reruns and flags the material
 * whose uniqueId matches as selected. normalImageScaleType is a plain property and does not
 * trigger a rebuild by itself. The owner sets the callback, and onClear drops it.
 */
package com.fendevan.flowmaterial.ui.list

import android.widget.ImageView
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialEpoxyModel
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import timber.log.Timber

class MaterialListController() : BaseEpoxyController() {

    var callback: Callback? = null

    var materials: List<Material> by MaterialsDelegate(
        emptyList(),
        this
    )

    var selectMaterialUniqueId: String? by SelectMaterialUniqueIdDelegate(
        null,
        this
    )

    /**
     * A change here only shows on the next build, which another property change or an explicit
     * request must trigger.
     */
    var normalImageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    override fun buildModels() {
        // Binding the model 15 items from the end triggers loading more
        val loadMoreIndex = materials.size - 15
        materials.forEachIndexed { index, material ->
            val aggregationMaterialEpoxyModel = AggregationMaterialEpoxyModel()
            // Prefixing the position keeps ids distinct even when two materials share a uniqueId.
            aggregationMaterialEpoxyModel.id("$index" + "_" + material.uniqueId)
            aggregationMaterialEpoxyModel.width(material.flexboxWidth)
            aggregationMaterialEpoxyModel.height(material.flexboxHeight)
            aggregationMaterialEpoxyModel.material(material)
            aggregationMaterialEpoxyModel.changeRootWH(true)
            aggregationMaterialEpoxyModel.selectMode(
                selectMaterialUniqueId == material.uniqueId
            )
            aggregationMaterialEpoxyModel.normalImageScaleType(
                if (normalImageScaleType == ImageView.ScaleType.CENTER_CROP) {
                    val divide = material.width.toFloat() / material.height
                    if (divide > 5) ImageView.ScaleType.FIT_CENTER else normalImageScaleType
                } else normalImageScaleType
            )
            aggregationMaterialEpoxyModel.onLongClickListener {
                callback?.onMaterialClick(material)
            }
            aggregationMaterialEpoxyModel.onClickListener {
                callback?.onMaterialLongClick(material)
            }
            if (index == loadMoreIndex) {
                // This runs on every bind of that model, so scrolling it back into view can
                // request loading again, and the callback must tolerate repeated calls.
                aggregationMaterialEpoxyModel.onBind { _, _, _ ->
                    Timber.w("showLoadMoreView onBind")
                    callback?.onLoadMore()
                }
            }
            add(aggregationMaterialEpoxyModel)
        }
    }

    override fun onClear() {
        // After this, clicks and binds reach a null callback, and the safe calls make them do
        // nothing.
        callback = null
    }

    interface Callback {
        fun onMaterialClick(material: Material)
        fun onMaterialLongClick(material: Material)
        fun onLoadMore()
    }

    private class MaterialsDelegate(
        initialValue: List<Material>,
        private val controller: MaterialListController
    ) : ObservableProperty<List<Material>>(initialValue) {
        /**
         * Runs after every assignment, even one with an equal list, so each set schedules a
         * rebuild.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<Material>, newValue: List<Material>) {
            controller.requestModelBuild()
        }
    }

    private class SelectMaterialUniqueIdDelegate(
        initialValue: String?,
        private val controller: MaterialListController
    ) : ObservableProperty<String?>(initialValue) {
        /**
         * Selecting another id rebuilds all models so that each selectMode is recomputed.
         */
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            controller.requestModelBuild()
        }
    }
}
