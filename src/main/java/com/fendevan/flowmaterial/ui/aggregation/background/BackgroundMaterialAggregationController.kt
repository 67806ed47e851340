/*
 * Builds the Epoxy rows of the background material screen on top of MaterialAggregationController:
 * a solid-color title and carousel, then a spacer, then the superclass content. A gradient title
 * and carousel are added through buildRealContentModelsBefore. Solid colors come from
 * colorManager, with its history first and then its colors list. Gradients come from a
 * GradientColorLoader that is filled once at construction. Every tile click goes to the nullable
 * colorCallback, so taps do nothing until a callback is set.
 */
package com.fendevan.flowmaterial.ui.aggregation.background

import android.content.Context
import android.widget.ImageView
import app.gradient.ColorHistory
import app.gradient.GradientColorLoader
import app.ui.item.SpaceModel
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationController
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCarouselModel
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCategoryTitleModel
import com.fendevan.vlog.base.extensions.dpToPxInt

class BackgroundMaterialAggregationController(
    context: Context,
    val colorManager: ColorHistory,
) : MaterialAggregationController(context, MaterialType.BACKGROUND.type) {

    /**
     * Colors are loaded once, with the constructor's context, and each model build reads them
     * again through getColors.
     */
    private val gradientColorManager = GradientColorLoader().also {
        it.loadColors(context)
    }

    /**
     * Every click lambda reads this property when the click happens, so assigning it later still
     * reaches tiles that were already built.
     */
    var colorCallback: ColorCallback? = null

    private fun buildGradientColorModels() {
        val gradientColors = gradientColorManager.getColors()
        // With no gradients, neither the title nor the carousel is added, so the section is
        // dropped rather than shown as an empty row.
        if (gradientColors.isEmpty()) return

        // Every full-row model here returns span 3 from spanSizeOverride and ignores the lambda's
        // position and count arguments.
        AggregationCategoryTitleModel()
            .id("title_gradient_color")
            .title(context.getString(R.string.material_bg_gradient))
            .count(gradientColors.size)
            .showSeeAll(true)
            .spanSizeOverride { _, _, _ -> 3 }
            .onSeeAllClickListener {
                // See-all passes the whole list read during this build, not a freshly loaded one.
                colorCallback?.onGradientColorsSelected(gradientColors)
            }
            .addTo(this)

        AggregationCarouselModel()
            .id("carousel_gradient_color")
            .models(
                ArrayList<EpoxyModel<*>>().apply {
                    // IDs come from the index, so they stay stable only while the loader returns
                    // colors in the same order; for example, the third gradient is always
                    // "item_gradient_color_2".
                    gradientColors.forEachIndexed { index, gradientColor ->
                        add(
                            BackgroundGradientColorModel()
                                .id("item_gradient_color_$index")
                                .gradientColor(gradientColor)
                                .clickListener {
                                    colorCallback?.onGradientColorSelected(
                                        gradientColor
                                    )
                                }
                        )
                    }
                }
            )
            .padding(
                Carousel.Padding(
                    defaultCarouselPaddingRect.left,
                    defaultCarouselPaddingRect.top,
                    defaultCarouselPaddingRect.right,
                    defaultCarouselPaddingRect.bottom,
                    defaultItemSpacingPx
                )
            )
            .spanSizeOverride { _, _, _ -> 3 }
            .height(halfItemOnEdgeHeight)
            .addTo(this)
    }

    override fun normalImageScaleType(): ImageView.ScaleType {
        return ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Models appear in the order of their addTo calls, so the solid-color title, carousel and
     * spacer come before everything super.buildContentModels adds.
     */
    override fun buildContentModels() {
        AggregationCategoryTitleModel()
            .id("title__color}")
            .title(context.getString(R.string.editor_bottom_menu_color))
            .count(0)
            .showSeeAll(false)
            .spanSizeOverride { _, _, _ -> 3 }
            .onSeeAllClickListener { }
            .addTo(this)

        // The color carousel has a fixed height of 48dp. Its padding takes left and right from the
        // shared default, with 0 at the top, 3dp at the bottom and 8dp between items.
        AggregationCarouselModel()
            .id("")
            .id("carousel_color")
            .models(
                ArrayList<EpoxyModel<*>>().apply {
                    /**
                     * 添加颜色
                     */
                    add(
                        BackgroundColorAddModel()
                            .id("add_color")
                            .clickListener {
                                colorCallback?.onAddColorClick()
                            }
                    )
                    /**
                     * 透明颜色
                     */
                    add(
                        BackgroundColorTransparentModel()
                            .id("transparent_color")
                            .clickListener {
                                colorCallback?.onTransparentColorClick()
                            }
                    )
                    /**
                     * 已添加颜色
                     */
                    colorManager.history.forEachIndexed { index, color ->
                        add(
                            BackgroundColorModel()
                                .id("add_color_$index$color")
                                .color(color)
                                .selected(false)
                                .clickListener {
                                    // History colors use the "add_color_" prefix and default
                                    // colors use "color_", so a color found in both lists still
                                    // gets two distinct IDs; for example, white (-1) at index 0
                                    // gives "add_color_0-1" and "color_0-1".
                                    colorCallback?.onColorSelected(color)
                                }
                        )
                    }

                    /**
                     * 默认值
                     */
                    colorManager.colors.forEachIndexed { index, color ->
                        add(
                            BackgroundColorModel()
                                .id("color_$index$color")
                                .color(color)
                                .selected(false)
                                .clickListener {
                                    // Every solid tile is built with selected(false), so this
                                    // carousel never marks a current color.
                                    colorCallback?.onColorSelected(color)
                                }
                        )
                    }
                }
            )
            .padding(
                Carousel.Padding(
                    defaultCarouselPaddingRect.left,
                    0,
                    defaultCarouselPaddingRect.right,
                    3.dpToPxInt(),
                    8.dpToPxInt()
                )
            )
            .spanSizeOverride { _, _, _ -> 3 }
            .height(48.dpToPxInt())
            .addTo(this)

        // Adds a full-row 7dp gap under the solid-color carousel.
        SpaceModel()
            .id("space_gradient_color_bottom")
            .height(7.dpToPxInt())
            .spanSizeOverride { _, _, _ -> 3 }
            .addTo(this)

        super.buildContentModels()
    }

    /**
     * super runs first, so the gradient rows come after anything the superclass adds at this
     * point.
     */
    override fun buildRealContentModelsBefore() {
        super.buildRealContentModelsBefore()

        buildGradientColorModels()
    }

    /**
     * onGradientColorsSelected receives the full gradient list from see-all; each other method
     * receives a single tile's value or no value.
     */
    interface ColorCallback {
        fun onColorSelected(color: Int)

        fun onGradientColorSelected(gradientColor: BackgroundGradientColor)

        fun onAddColorClick()

        fun onTransparentColorClick()

        fun onGradientColorsSelected(colors: List<BackgroundGradientColor>)
    }
}
