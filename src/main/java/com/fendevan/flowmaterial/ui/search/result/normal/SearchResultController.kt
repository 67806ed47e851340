/*
 * Turns a list of searched materials into Epoxy cards, one per material, and shows an empty-state
 * model with a retry action when there are none. The card whose uniqueId equals
 * selectMaterialUniqueId is marked selected, and assigning that property requests a rebuild by
 * itself. Assigning materials or materialType does not, so the caller must request a build
 * afterwards. Taps, load-more and retry go to callback, which onClear drops.
 */
package com.fendevan.flowmaterial.ui.search.result.normal

import android.content.Context
import app.lanrezo.MaterialDebugPrefs
import app.callback.NoArgFunction
import material.search.SearchResultEmptyModel
import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialEpoxyModel
import com.fendevan.vlog.base.epoxy.MultiStatusController
import logging.Logger
import kotlin.properties.Delegates

class SearchResultController(
    val context: Context,
    private val materialDebugPreference: MaterialDebugPrefs
) : MultiStatusController() {

    /**
     * 搜索物料结果
     */
    var materials: List<Material> = emptyList()

    /**
     * 当前选中的物料 [Material.uniqueId]
     */
    var selectMaterialUniqueId: String? by Delegates.observable<String?>(null) { _, _, _ ->
        requestModelBuild()
    }

    /**
     * 当前物料类型
     * @see MaterialType.type
     */
    var materialType: String = ""

    /**
     * 当前事件 Callback
     */
    var callback: Callback? = null

    override fun buildContentModels() {
        // The card 15 places from the end requests the next page when it is bound, before
        // scrolling reaches the bottom. For example, with 40 materials it is index 25. With
        // exactly 15 it is the first card, and with fewer no card matches.
        val loadMoreIndex = materials.size - 15

        // Each id joins the position and uniqueId, so a repeated uniqueId at another position
        // still gets its own id.
        materials.forEachIndexed { index, material ->
            AggregationMaterialEpoxyModel()
                .id("${index}_${material.uniqueId}")
                .width(material.flexboxWidth)
                .height(material.flexboxHeight)
                .material(material)
                .changeRootWH(true)
                .selectMode(selectMaterialUniqueId == material.uniqueId)
                .onLongClickListener { callback?.onMaterialClicked(material) }
                .onClickListener { callback?.onMaterialLongClicked(material) }
                .also { aggregationMaterialEpoxyModel ->
                    // Load More
                    if (index == loadMoreIndex) {
                        // This runs on every bind, so scrolling back over this card can request
                        // the next page more than once.
                        aggregationMaterialEpoxyModel.onBind { _, _, _ ->
                            Logger.getLogger().log("showLoadMoreView onBind")
                            callback?.onLoadMoreRequested()
                        }
                    }
                }
                .let { add(it) }
        }
    }

    override fun buildEmptyView() {
        SearchResultEmptyModel().apply {
            id("empty")
            setSpanSizeLookup { _, _, _ -> 2 }
            setShowFilter(materialDebugPreference.getShowSearchFilter())
            setResourceType(ResourceType.Element)
            // Inside apply the bare name is the model's own property, so the label is needed to
            // read the controller's value.
            materialType = this@SearchResultController.materialType
            setOnClickListener(object : NoArgFunction<Unit> {
                override fun invoke() {
                    callback?.onEmptyViewRetry()
                }
            })
            this@SearchResultController.add(this)
        }
    }

    override fun onClear() {
        super.onClear()
        // Every event call uses ?., so after clearing, later taps and retries are ignored.
        this@SearchResultController.callback = null
    }

    /**
     * 搜索结果 Event Callback
     */
    interface Callback {

        /**
         * 物料被点击
         *
         * @param material 被点击的物料
         */
        fun onMaterialClicked(material: Material)

        /**
         * 物料被长按
         *
         * @param material 被长按的物料
         */
        fun onMaterialLongClicked(material: Material)

        /**
         * 下一页请求
         */
        fun onLoadMoreRequested()

        /**
         * Empty View 重试
         */
        fun onEmptyViewRetry()
    }
}
