/*
 * Builds an Epoxy grid of colour choices. The rows run in this order: an add button, an optional
 * plate colour, draft colours, an optional palette block with its carousel, one carousel per
 * picture, and default colours. Callers fill the public lists and fields before a build. Each
 * swatch click stores its colour in selectColor, rebuilds so the selected flag moves, and notifies
 * callback. Full-width rows use span 7 and single swatches span 1, which lays them out on a
 * seven-column grid. The two getAll methods merge draft, default and picture colours into sets, so
 * each colour appears once.
 */
package com.fendevan.editorwidget.replacecolor

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lanrezo.color.DefaultLanreZoColorModel
import app.carousel.ColorSwatchModel
import app.carousel.SwatchCarouselModel
import com.airbnb.epoxy.Carousel
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.permission.DeviceUtils

class ReplaceColorController(
    val context: Context
) : BaseEpoxyController() {

    var selectColor: Int? = null
    var colorPlate: Int? = null
    var callback: ColorCallback? = null
    var defaultColors: List<Int> = emptyList()
    val draftColors: MutableList<Int> = mutableListOf()
    val pictureColors: MutableList<PictureColorsBean> = mutableListOf()
    var lanreZoBean: LanreZoBean? = null

    interface ColorCallback {
        fun onColorSelected(color: Int)
        fun onAddClick()
        fun onLanreZoClick()
    }

    /**
     * Recomputed on every read: screen width minus 100dp, split into seven. For example, a 1080px
     * screen at density 3 gives (1080 - 300) / 7 = 111px.
     */
    private val itemHeight: Int
        get() {
            val screenWidth: Int = DeviceUtils.getScreenWidth(context)
            val margin = 100.dpToPxInt()
            return (screenWidth - margin) / 7
        }

    /**
     * Adds a row only when source has colours, key is non-empty and spanCount is non-zero;
     * otherwise nothing is added. Selection is matched by value, so a colour present in several
     * rows shows as selected in each of them.
     */
    private fun addCarouselModel(key: String, source: List<Int>, spanCount: Int) {
        if (source.isNotEmpty() && !TextUtils.isEmpty(key) && spanCount != 0) {
            val carouselModel = SwatchCarouselModel()
            // Appending the key's hash keeps the id tied to the key, so carousels built from
            // different keys get different ids.
            carouselModel.id(key + key.hashCode())
            carouselModel.height(itemHeight)
            carouselModel.setPadding(Carousel.Padding(0, 0, 0, 0, 0))
            val colorModels = source.mapIndexed { index, color ->
                ColorSwatchModel()
                    .setId("${key.hashCode()}${index}${color}")
                    .setColor2(color)
                    .setHighlighted(index == source.size - 1)
                    .setSelected4(selectColor?.takeIf { it == color } != null)
                    .setOnClick {
                        selectColor = color
                        colorPlate = null
                        requestModelBuild()
                        callback?.onColorSelected(color)
                    }
            }
            carouselModel.models(colorModels)
            // The palette carousel fills all 7 spans. Picture carousels take 6 so they share a row
            // with their 1-span picture model.
            carouselModel.spanSizeOverride { _, _, _ -> spanCount }
            add(carouselModel)
        }
    }

    /**
     * Add order here is display order, and the add button is always first.
     */
    override fun buildModels() {
        val addModel = ReplaceColorAddModel2()
        addModel.id("add")
        addModel.spanSizeOverride { _, _, _ -> 1 }
        addModel.clickListener {
            callback?.onAddClick()
        }
        add(addModel)

        // Unlike the other swatches, clicking the plate colour does not clear colorPlate, so it
        // stays visible after being chosen. Clicks elsewhere null it out and it disappears on the
        // next build.
        colorPlate?.let{color->
            val colorModel = ReplaceColorColorModel()
            colorModel.id("colorPlate_" + color)
            colorModel.color(color)
            colorModel.selected(selectColor?.takeIf { it == color } != null)
            colorModel.spanSizeOverride { _, _, _ -> 1 }
            colorModel.clickListener {
                selectColor = color
                requestModelBuild()
                callback?.onColorSelected(color)
            }
            add(colorModel)
        }

        draftColors.forEachIndexed { index, color ->
            val colorModel = ReplaceColorColorModel()
            // The index prefix keeps ids unique when draftColors holds the same colour twice.
            colorModel.id("draft_color_${index}$color")
            colorModel.color(color)
            colorModel.selected(selectColor?.takeIf { it == color } != null)
            colorModel.spanSizeOverride { _, _, _ -> 1 }
            colorModel.clickListener {
                selectColor = color
                colorPlate = null
                requestModelBuild()
                callback?.onColorSelected(color)
            }
            add(colorModel)
        }

        // Builds the palette section only when lanreZoBean is set: a full-width entry that calls
        // onLanreZoClick, a title, then a 7-span carousel of its colours.
        lanreZoBean?.let { lanreZoBean ->
            val blockDefaultLanreZoColorModel = DefaultLanreZoColorModel()
            blockDefaultLanreZoColorModel.setId("default_brand_kit_color")
            blockDefaultLanreZoColorModel.setName(lanreZoBean.lanreZoName)
            blockDefaultLanreZoColorModel.setOnClick {
                callback?.onLanreZoClick()
            }
            blockDefaultLanreZoColorModel.spanSizeOverride { _, _, _ -> 7 }
            add(blockDefaultLanreZoColorModel)

            val brandColorTitleModel = ReplaceColorDefaultTitleModel()
            brandColorTitleModel.id("brand_kit_color_title")
            brandColorTitleModel.title(context.getString(R.string.editor_color_palette))
            brandColorTitleModel.spanSizeOverride { _, _, _ -> 7 }
            add(brandColorTitleModel)
            addCarouselModel("lanreZoColorCarousel_", lanreZoBean.colorList, 7)
        }

        // The section title appears only when at least one picture has been added.
        if (pictureColors.isNotEmpty()) {
            val titleModel = ReplaceColorDefaultTitleModel()
            titleModel.id("pictures_title")
            titleModel.title(context.getString(R.string.editor_replace_color_picture_colors))
            titleModel.spanSizeOverride { _, _, _ -> 7 }
            add(titleModel)
        }

        // Each picture yields a 1-span picture model followed by its 6-span carousel, together
        // filling one 7-span row.
        pictureColors.forEach { bean ->
            val pictureModel = ReplacePictureModel()
            pictureModel.id(bean.hashCode())
            pictureModel.title(bean.imagePath)
            pictureModel.spanSizeOverride { _, _, _ -> 1 }
            add(pictureModel)

            addCarouselModel("ralneTixCarousel_${bean.hashCode()}", bean.colorList, 6)
        }

        // The default title is added even when defaultColors is empty.
        val titleModel = ReplaceColorDefaultTitleModel()
        titleModel.id("default_title")
        titleModel.title(context.getString(R.string.editor_replace_color_default))
        titleModel.spanSizeOverride { _, _, _ -> 7 }
        add(titleModel)

        defaultColors.forEachIndexed { index, color ->
            val colorModel = ReplaceColorColorModel()
            colorModel.id("default_color_${index}$color")
            colorModel.color(color)
            colorModel.selected(selectColor?.takeIf { it == color } != null)
            colorModel.spanSizeOverride { _, _, _ -> 1 }
            colorModel.clickListener {
                selectColor = color
                colorPlate = null
                requestModelBuild()
                callback?.onColorSelected(color)
            }
            add(colorModel)
        }
    }

    /**
     * Using a set merges colours repeated across pictures into one entry.
     */
    fun getAllColorFormPicture(): MutableSet<Int> {
        val swatchList = mutableSetOf<Int>()
        pictureColors.forEach { pictureModel ->
            swatchList.addAll(pictureModel.colorList)
        }
        return swatchList
    }

    /**
     * Neither colorPlate nor the palette colours of lanreZoBean are included; only draft, default
     * and picture colours are.
     */
    fun getAllColorSetIgnoreColorPlate(): MutableSet<Int> {
        val colorSet = mutableSetOf<Int>()
        colorSet.addAll(draftColors)
        colorSet.addAll(defaultColors)
        colorSet.addAll(getAllColorFormPicture())
        return colorSet
    }

    /**
     * Dropping the callback means clicks on models still on screen no longer reach the old
     * listener.
     */
    override fun onClear() {
        callback = null
    }

    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val rowSpacing: Int,
        private val columnSpacing: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * Offsets are the same for every item whatever its column, so items in the last column
         * also get right spacing, while left and top stay zero.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Right offset is the column spacing, bottom offset is the row spacing
            outRect.right = columnSpacing
            outRect.bottom = rowSpacing
        }
    }
}
