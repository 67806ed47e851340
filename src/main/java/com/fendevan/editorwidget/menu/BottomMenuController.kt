/*
 * Turns an ordered map of menu item data into Epoxy models for a bottom menu bar. buildModels
 * walks defaultMenuItemMap in insertion order and skips hidden entries. It collapses runs of split
 * lines into one divider and expands the TYPE_COLOR_START entry into one swatch per ColorPair in
 * colors; every other entry becomes a common item. Clicks, long clicks and colour picks go to the
 * optional callback, which onClear drops, and subclasses can rewrite the finished list in
 * addModelComplete before it is added.
 */
package com.fendevan.editorwidget.menu

import com.airbnb.epoxy.EpoxyModel
import com.fendevan.editorwidget.menu.model.BottomMenuColorModel2
import com.fendevan.editorwidget.menu.model.BottomMenuCommonModel2
import com.fendevan.editorwidget.menu.model.BottomMenuSplitModel
import com.fendevan.editorwidget.menu.model.BottomMenuSplitModel2
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import app.menu.BottomMenuCommonData
import app.menu.ColorPair

/**
 * 底部菜单显示渲染
 */
abstract class BottomMenuController : BaseEpoxyController() {
    /**
     * Integer menu item types, used as the type arguments of this class's methods. buildModels
     * expands the entry keyed by the negative TYPE_COLOR_START into colour swatches instead of a
     * common item.
     */
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_REPLACE = 1
        const val TYPE_DELETE = 2
        const val TYPE_DUPLICATE = 3
        const val TYPE_COLOR = 4
        const val TYPE_FILTER = 5
        const val TYPE_OPACITY = 6
        const val TYPE_SCALE_MODE = 7
        const val TYPE_POSITION = 8
        const val TYPE_CROP = 9
        const val TYPE_ROTATE = 10
        const val TYPE_MIRROR = 11
        const val TYPE_FLIP = 12
        const val TYPE_LOCK = 13
        const val TYPE_LAYER = 14
        const val TYPE_RESET = 15
        const val TYPE_SIZE = 16

        const val TYPE_SUBTITLE_INPUT = 17
        const val TYPE_SUBTITLE_STYLE = 18
        const val TYPE_SUBTITLE_FONT = 19
        const val TYPE_SUBTITLE_FORMAT = 20
        const val TYPE_SUBTITLE_SPACING = 21
        const val TYPE_STYLE = 22
        const val TYPE_COPY = 23
        const val TYPE_PASTE = 24
        const val TYPE_SUBTITLE_FONT_SIZE = 25
        const val TYPE_BODY_TEXT = 26
        const val TYPE_COMPONENT = 27
        const val TYPE_BACKGROUND = 28
        const val TYPE_LAYOUTS = 29
        const val TYPE_TRIM = 30
        const val TYPE_FX = 31
        const val TYPE_SPLIT = 32
        const val TYPE_SPEED = 33
        const val TYPE_VOLUME = 34
        const val TYPE_BORDER = 35
        const val TYPE_ZOOM = 36
        const val TYPE_EXTRACT_AUDIO = 37
        const val TYPE_REVERSE = 38
        const val TYPE_FREEZE = 39
        const val TYPE_FORWARD = 40
        const val TYPE_BLEND = 41
        const val TYPE_MASK = 42
        const val TYPE_CHROMA = 43
        const val TYPE_BACKWARD = 44
        const val TYPE_FIT = 45
        const val TYPE_FILL = 46
        const val TYPE_GROUP = 47
        const val TYPE_CANCEL = 48
        const val TYPE_UNGROUP = 49
        const val TYPE_SELECT = 50
        const val TYPE_BG_REMOVE = 51
        const val TYPE_GRIDS = 52
        const val TYPE_SHAPES = 53
        const val TYPE_GRID_SPACING = 54
        const val TYPE_GRID_MARGINS = 55
        const val TYPE_PHOTOS = 56
        const val TYPE_FRAMES = 57
        const val TYPE_HIDE = 58
        const val TYPE_BLUR = 59
        const val TYPE_AUTO_CAPTIONS = 60
        const val TYPE_EDIT_CAPTIONS = 61
        const val TYPE_FADE = 62
        const val TYPE_FLOW_STUDIO = 63
        const val TYPE_MAGNIFIER = 64
        const val TYPE_MOSAIC = 65
        const val TYPE_EDIT = 66
        const val TYPE_LAYERS_MANGER = 67
        const val TYPE_SHADOWS = 68
        const val TYPE_AI_WRITE = 69
        const val TYPE_SUBTITLE_ANIMATION = 68

        const val TYPE_SPLIT_LINE = -100
        const val TYPE_COLOR_START = -200

        const val TYPE_FRAME_STROKE = 10060

    }

    /**
     * Receives menu events by map key: a click calls onCommonItemClicked, a long click calls
     * onCommonItemAction, and a swatch tap calls onColorSelected with that swatch's ColorPair.
     */
    interface Callback {
        fun onCommonItemClicked(type: Int)
        fun onCommonItemAction(type: Int)
        fun onColorSelected(color: ColorPair)
    }

    var callback: Callback? = null
    /**
     * Insertion-ordered, so the order in which entries are put decides their order on screen.
     * Values are changed in place by the setCommonMenu methods.
     */
    val defaultMenuItemMap = linkedMapOf<Int, BottomMenuCommonData>()
    /**
     * Read on every build at the position of the TYPE_COLOR_START entry, so changes show only
     * after a new model build.
     */
    val colors = mutableListOf<ColorPair>()

    override fun buildModels() {
        val models = mutableListOf<EpoxyModel<ViewBindingHolder>>()
        // splitCount numbers the dividers so each gets its own title. splitLinePosition holds
        // models.size right after the last divider, so a split line with no item added since that
        // divider is dropped. Example: visible A, split, split, B gives A, divider, B.
        var splitCount = 0
        var splitLinePosition = -1
        defaultMenuItemMap.entries.forEach {
            if (!it.value.isVisible) return@forEach
            if (it.value.isSplitLine) {
                if (splitLinePosition != models.size) {
                    addSplitModel(models, splitCount++)
                    splitLinePosition = models.size
                }
                return@forEach
            }
            if (it.key == TYPE_COLOR_START) {
                addColorsModel(models, colors)
            } else {
                addCommonModel(models, it)
            }
        }
        // If the first model is a BottomMenuSplitModel it is removed, so the bar does not open
        // with a divider.
        if (models.firstOrNull() is BottomMenuSplitModel) {
            models.removeAt(0)
        }
        // Runs before add so that subclass changes, such as a prepended stub, are part of what
        // gets added. Because it runs after the leading-divider check, such a stub is kept.
        addModelComplete(models)
        add(models)
    }

    /**
     * Returns null for a type with no entry, which makes both setters do nothing.
     */
    fun getBottomMenuCommonData(type: Int): BottomMenuCommonData? = defaultMenuItemMap[type]

    /**
     * The built click lambdas read callback when they fire, so after this they report nothing.
     */
    override fun onClear() {
        callback = null
    }

    private fun addSplitModel(models: MutableList<EpoxyModel<ViewBindingHolder>>, position: Int) {
        models += BottomMenuSplitModel2().apply {
            title("split_$position")
        }
    }

    private fun addColorsModel(
            models: MutableList<EpoxyModel<ViewBindingHolder>>,
            colors: MutableList<ColorPair>
    ) {
        colors.forEachIndexed { index, stickerSvgColor ->
            models += BottomMenuColorModel2().apply {
                // The string joins the index and the pair, so two equal pairs still get distinct
                // strings.
                textRes("color_" + index + "_" + stickerSvgColor)
                colorRes3(stickerSvgColor.first)
                onClick {
                    callback?.onColorSelected(stickerSvgColor)
                }
            }
        }
    }

    private fun addCommonModel(
            models: MutableList<EpoxyModel<ViewBindingHolder>>,
            entry: MutableMap.MutableEntry<Int, BottomMenuCommonData>
    ) {
        // Copies the entry's display flags into the model. Clicks report entry.key, and callback
        // is read at click time, so a callback set after the build still receives events.
        models += BottomMenuCommonModel2().apply {
            title("common_${entry.key}")
            iconRes2(entry.value.iconRes)
            nameRes(entry.value.nameRes)
            name(entry.value.name)
            clickableLocked(entry.value.isClickableWhenDisEnable)
            enable3(entry.value.isEnabled)
            position(entry.key)
            showNewFlag2(entry.value.showNewFlag)
            onClick {
                callback?.onCommonItemClicked(entry.key)
            }
            onLongClick {
                callback?.onCommonItemAction(entry.key)
            }
        }
    }

    open fun addModelComplete(models: MutableList<EpoxyModel<ViewBindingHolder>>) {
    }

    /**
     * Changes only the stored flag. With requestModelBuild false, the item keeps its old look
     * until a later build.
     */
    fun setCommonMenuEnable(type: Int, enable: Boolean, requestModelBuild: Boolean = false) {
        getBottomMenuCommonData(type)?.run {
            isEnabled = enable
            if (requestModelBuild) {
                requestModelBuild()
            }
        }
    }

    /**
     * Also applies to split-line entries, since hidden entries of any kind produce no model at the
     * next build.
     */
    fun setCommonMenuVisible(type: Int, visible: Boolean, requestModelBuild: Boolean = false) {
        getBottomMenuCommonData(type)?.run {
            isVisible = visible
            if (requestModelBuild) {
                requestModelBuild()
            }
        }
    }
}
