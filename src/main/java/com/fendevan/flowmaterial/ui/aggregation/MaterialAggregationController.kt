/*
 * Builds the Epoxy model list for a material aggregation screen from the current
 * MaterialAggregationState. Each rebuild may add a recently used section, a subclass hook, one
 * title plus horizontal carousel per category, and then a grid of scrolled materials for a single
 * category. Carousel and item sizes come from screen width, column count and each material's
 * aspect ratio. Clicks, see-all taps and load-more requests are forwarded to the Callback. A
 * load-more request fires when a chosen title or grid item gets bound.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.content.Context
import android.graphics.Rect
import android.widget.ImageView
import app.aggregation.AggregationDecoration
import app.permission.DeviceUtils
import app.ui.item.SpaceModel
import app.util.rounding.roundFloatToInt
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCarouselModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCategoryTitleModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationMaterialEpoxyModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationScrollMaterialModel2
import com.fendevan.flowmaterial.ui.aggregation.model.SeeMoreModel
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.toHashMap
import logging.Logger
import java.util.ConcurrentModificationException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class MaterialAggregationController(
    val context: Context,
    val type: String
) : MultiStatusController() {
    private val defaultPngHeight = 110.dpToPxInt()
    private val column = EditorLayoutConfig.EditorLayoutConfigFactory.resolveColumnCount(context)

    /**
     * Fits column + 0.5 items into the width left after margins and spacing, so a half item shows
     * at the edge. If 20 dp and 16 dp convert to 60 and 48 px on a 1080 px screen with 3 columns:
     * (1080 - (60 + 3 * 48)) / 3.5 = 250.28, stored as 250.
     */
    protected val halfItemOnEdgeHeight =
        ((DeviceUtils.getScreenWidth(context) - (20.dpToPxInt() + 16.dpToPxInt() * column)) / (column + 0.5f)).toInt()
    private val defaultSVGHeight = halfItemOnEdgeHeight
    protected val defaultCarouselPaddingRect = Rect(
        20.dpToPxInt(),
        AggregationDecoration.outerRadius.roundFloatToInt(),
        20.dpToPxInt(),
        AggregationDecoration.outerRadius.roundFloatToInt()
    )

    protected val defaultItemSpacingPx = 16.dpToPxInt()

    var callback: Callback? = null

    var state: MaterialAggregationState? = null

    /**
     * Delegate that triggers a model rebuild whenever the selected id is assigned, so the
     * selection highlight set in addAggregationCarousel follows it.
     */
    private inner class SelectUniqueIdObserver(value: String?) : ObservableProperty<String?>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            requestModelBuild()
        }
    }

    var selectMaterialUniqueId: String? by SelectUniqueIdObserver(null)

    interface Callback {
        fun onMoreClick()
        fun onLoadMore()
        fun onCategoryClick(category: MaterialCategoryChildren)
        fun onMaterialClick(material: Material)
        fun onMaterialLongClick(material: Material)
    }

    /**
     * Synchronized so two builds on this controller never interleave. A
     * ConcurrentModificationException raised while the state's collections are iterated is caught,
     * leaving only the models added before it.
     */
    @Synchronized
    override fun buildContentModels() {
        try {
            state?.let { state ->
                if (state.materialRecentlyUsedCounts != 0) {
                    showRecentlyUsedView(state)
                }
                buildRealContentModelsBefore()
                showMaterialCategoryView(state)
                showScrollMaterialCategoryView(state)
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

    // Hook for subclasses to add models between the recently used and the category sections.
    protected open fun buildRealContentModelsBefore() {

    }

    /**
     * Adds one carousel of material items, with a trailing see-more item when hasMore is true.
     */
    private fun addAggregationCarousel(
        modelId: String,
        materials: List<Material>,
        hasMore: Boolean,
        isSquareLayout: Boolean,
        tagForKey: String,
        onMoreClick: () -> Unit
    ) {
        val carouselModel = AggregationCarouselModel()
            .id(modelId)
            .padding(
                Carousel.Padding(
                    defaultCarouselPaddingRect.left,
                    defaultCarouselPaddingRect.top,
                    defaultCarouselPaddingRect.right,
                    defaultCarouselPaddingRect.bottom,
                    defaultItemSpacingPx
                )
            )
            .spanSizeOverride { _, _, _ ->
                3
            }
        val models = arrayListOf<EpoxyModel<*>>()

        // Reads as (first material is SVG) or isSquareLayout, so a square layout forces the SVG
        // height even for PNG items.
        val isSVg = materials.isNotEmpty() && materials[0].isSVG || isSquareLayout
        var pngItemHeight = if (isSVg) defaultSVGHeight else defaultPngHeight
        // For LAYOUTS, the row height follows the first material's shape. A 200x100 first material
        // gives scale 2, so the height is defaultPngHeight / 2. A zero height leaves the earlier
        // value.
        if (type == MaterialElementType.LAYOUTS.type) {
            materials.firstOrNull()?.let {
                if (it.height != 0) {
                    val scale = it.width.toFloat() / it.height
                    if (scale != 0f) {
                        pngItemHeight = (defaultPngHeight / scale).toInt()
                    }
                }
            }
        }
        carouselModel.height(pngItemHeight)
        for ((index, material) in materials.withIndex()) {
            var itemHeight = pngItemHeight
            // Very wide images keep the full size and are fitted into it instead of being scaled.
            var fitCenter = false
            // Non-square PNG items keep the row height and get width = ratio * height. A 300x100
            // material has ratio 3, so its width is three times the row height.
            if (!material.isSVG && !isSquareLayout) {
                val scale = material.width.toFloat() / material.height
                // Above a 5:1 ratio the width stays equal to the row height. A zero height with
                // nonzero width gives an infinite ratio and also lands here.
                if (scale > 5f) {
                    fitCenter = true
                } else {
                    itemHeight = (scale * itemHeight).toInt()
                }
            }
            // The index in the id keeps models distinct when the same material appears twice in
            // one carousel.
            val materialModel = AggregationMaterialEpoxyModel()
                .id("${tagForKey}_${material.uniqueId}_$index")
                .material(material)
                .height(pngItemHeight)
                .width(itemHeight)
                .selectMode(selectMaterialUniqueId == material.uniqueId)
                .normalImageScaleType(if (fitCenter) ImageView.ScaleType.FIT_CENTER else normalImageScaleType())
                .onLongClickListener {
                    callback?.onMaterialClick(material)
                }.onClickListener {
                    callback?.onMaterialLongClick(material)
                }
            models.add(materialModel)
        }
        if (hasMore) {
            models.add(
                SeeMoreModel()
                    .key("seeMode")
                    .onClick(onMoreClick)
            )
        }
        carouselModel.models(models)
        add(carouselModel)
    }

    /**
     * Categories are visited in the key order of state.materialCategoryChildren. Each gets a title
     * and a carousel, and a spacer follows the last one.
     */
    private fun showMaterialCategoryView(state: MaterialAggregationState) {
        val count = state.materialCategoryChildren.size
        // The title at this position requests the next page when it gets bound.
        val loadMoreIndex = count - 5
        state.materialCategoryChildren.toHashMap()
        state.materialCategoryChildren.keys.forEachIndexed { index, category ->
            val materials = state.materialCategoryChildren[category] ?: emptyList()
            // See-all appears only when some materials are loaded and fewer than the category's
            // total.
            val hasMore = materials.isNotEmpty() && materials.size < category.count
            AggregationCategoryTitleModel()
                .id("title__${category.uniqueId}")
                .title(category.name)
                .count(category.count)
                .showSeeAll(hasMore)
                .spanSizeOverride { _, _, _ ->
                    3
                }.onSeeAllClickListener {
                    callback?.onCategoryClick(category)
                }.apply {
                    if (state.hasNextPage) {
                        // When a scrolled category exists, its grid takes over load-more
                        // triggering instead of the titles.
                        if (index == loadMoreIndex && state.scrollMaterialChild == null) {
                            this.onBind { _, _, _ ->
                                Logger.instance.log("showLoadMoreView onBind")
                                callback?.onLoadMore()
                            }
                        }
                    }
                }.let{
                    add(it)
                }
            // See-all on the title and the carousel's see-more item both open the same category.
            addAggregationCarousel(
                "carousel_${index}_${category.uniqueId}",
                materials,
                hasMore,
                category.isSquareLayout,
                category.uniqueId,
                {
                    callback?.onCategoryClick(category)
                }
            )
            // The spacer is added only after the last category.
            if (index == count - 1) {
                SpaceModel()
                    .id("space_$index")
                    .height(17.dpToPxInt())
                    .spanSizeOverride { _, _, _ ->
                        3
                    }.apply {
                        add(this)
                    }
            }
        }
    }

    private fun showRecentlyUsedView(state: MaterialAggregationState) {
        val materials = state.materialRecentlyUsed
        // See-all shows when the total recently used count exceeds the loaded list size.
        val hasMore = state.materialRecentlyUsedCounts > state.materialRecentlyUsed.size
        AggregationCategoryTitleModel()
            .id("title_recently_used")
            .title(context.getString(R.string.material_recently_used))
            .count(state.materialRecentlyUsedCounts)
            .showSeeAll(hasMore)
            .spanSizeOverride { _, _, _ ->
                3
            }.onSeeAllClickListener {
                callback?.onMoreClick()
            }.apply {
                add(this)
            }

        addAggregationCarousel(
            "carousel_recently_used",
            materials,
            hasMore,
            state.isMaterialRecentlySquare,
            "materials_recently_used"
        ) {
            callback?.onMoreClick()
        }
    }

    /**
     * Runs only when state.scrollMaterialChild is set. Its title shows a count of 0 and no
     * see-all.
     */
    private fun showScrollMaterialCategoryView(state: MaterialAggregationState) {
        state.scrollMaterialChild?.let { category ->
            AggregationCategoryTitleModel()
                .id("title__${category.uniqueId}")
                .title(category.name)
                .count(0)
                .showSeeAll(false)
                .spanSizeOverride { _, _, _ -> 3 }
                .onSeeAllClickListener { }
                .let {
                    add(it)
                }
            // columnWidth is used as both height and width, so grid items are square.
            val paddingSize = state.columnWidth
            // The item at this position requests the next page when it gets bound.
            val index = state.scrollMaterials.size - 15
            for ((i, material) in state.scrollMaterials.withIndex()) {
                // Item start margins cycle through 20, 12 and 4 dp by position modulo 3.
                val width = when (i % 3) {
                    0 -> 20
                    1 -> 12
                    else -> 4
                }.dpToPxInt()
                AggregationScrollMaterialModel2()
                    .key("${i}_${material.uniqueId}")
                    .marginStart(width)
                    .height(paddingSize)
                    .material(material)
                    .width(paddingSize)
                    .normalImageScaleType(normalImageScaleType())
                    .onLongClick { callback?.onMaterialClick(material) }
                    .onClick { callback?.onMaterialLongClick(material) }.apply {
                        if (state.hasNextPage && i == index) {
                            this.onModelBoundListener { _, _, _ ->
                                Logger.instance.log("showLoadMoreView onBind")
                                callback?.onLoadMore()
                            }
                        }
                    }.run {
                        add(this)
                    }
            }
        }
    }

    /**
     * Subclasses override this to change the scale type for carousel items that are not
     * fit-centered and for every grid item.
     */
    open fun normalImageScaleType(): ImageView.ScaleType {
        return defaultScaleType
    }

    /**
     * Clearing drops the callback, so listeners on models that are still bound call nothing
     * afterward.
     */
    override fun onClear() {
        super.onClear()
        callback = null
    }
}
