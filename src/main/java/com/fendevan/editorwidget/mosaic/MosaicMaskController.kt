/*
 * Builds the list of mosaic mask shapes the user can pick from. The list is a fixed set of four
 * configs, each pairing an icon, a mask with its uuid and inline SVG, and the SVG's size.
 * Selection is tracked by uuid, and changing either the selected uuid or the highlight colour
 * rebuilds the models so the items redraw. A tap stores the tapped uuid and then reports the mask
 * and its size through the callback, which onClear drops.
 */
package com.fendevan.editorwidget.mosaic

import android.graphics.Color
import androidx.annotation.DrawableRes
import com.fendevan.data.bean.MosaicMask
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class MosaicMaskController : BaseEpoxyController() {

    /**
     * width and height repeat the size declared in the mask's SVG, for example 1000 by 714 for the
     * oval.
     */
    data class MosaicMaskUIConfig(
        @DrawableRes val iconRes: Int,
        val mosaicMask: MosaicMask,
        val width: Int,
        val height: Int
    )

    interface MosaicMaskSelectionCallback {
        fun onMaskSelected(mask: MosaicMask, width: Int, height: Int)
    }

    var callback: MosaicMaskSelectionCallback? = null

    /**
     * This is the highlight colour passed to every mask item. Any assignment, even of the same
     * value, triggers a rebuild.
     */
    var selectedColor: Int by Delegates.observable(Color.TRANSPARENT) { _, _, _ ->
        requestModelBuild()
    }

    private val maskUIConfigs: ArrayList<MosaicMaskUIConfig> = arrayListOf()

    /**
     * Holds the uuid of the highlighted mask. An item is built as selected only when its config's
     * uuid equals this string exactly.
     */
    var selectUuid: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * The order of insertion is the display order, and it also decides the default, which is the
     * first entry: the square.
     */
    init {
        maskUIConfigs.add(
            MosaicMaskUIConfig(
                iconRes = R.drawable.editor_ic_mosaic_mask_square,
                mosaicMask = MosaicMask(
                    "6b8d7e9e-5e7f-133b-d9cc-79fc388b3c61",
                    squareMask
                ),
                width = 1000,
                height = 1000
            )

        )
        maskUIConfigs.add(
            MosaicMaskUIConfig(
                iconRes = R.drawable.editor_ic_mosaic_mask_circle,
                mosaicMask = MosaicMask(
                    "8a23849b-bc0f-5171-3ee6-1ed892a773c1",
                    circleMask
                ),
                width = 1000,
                height = 1000
            )
        )
        maskUIConfigs.add(
            MosaicMaskUIConfig(
                iconRes = R.drawable.editor_ic_mosaic_mask_oval,
                mosaicMask = MosaicMask(
                    "50d099f5-9091-43e7-a5e8-a6838502da7d",
                    ovalMask
                ),
                width = 1000,
                height = 714
            )
        )
        maskUIConfigs.add(
            MosaicMaskUIConfig(
                iconRes = R.drawable.editor_ic_mosaic_mask_triangle,
                mosaicMask = MosaicMask(
                    "8a5fd865-6f8c-01af-dbe2-6373756db410",
                    triangleMask
                ),
                width = 1000,
                height = 768
            )
        )
    }

    /**
     * This is recomputed on each read. It relies on init having added the four configs, because
     * first() throws on an empty list.
     */
    val defaultMosaicMaskUIConfig: MosaicMaskUIConfig
        get() {
            return maskUIConfigs.first()
        }


    override fun buildModels() {
        for (maskUIConfig in maskUIConfigs) {
            add(MosaicMaskModel().apply {
                // The uuid doubles as the Epoxy id, so ids stay stable across rebuilds and
                // existing items are diffed rather than recreated.
                id(maskUIConfig.mosaicMask.uuid)
                iconRes(maskUIConfig.iconRes)
                selected(selectUuid == maskUIConfig.mosaicMask.uuid)
                selectedColor(this@MosaicMaskController.selectedColor)
                onClick {
                    // Setting selectUuid first triggers a rebuild that moves the highlight, and
                    // only then is the listener told about the new mask.
                    selectUuid = maskUIConfig.mosaicMask.uuid
                    callback?.onMaskSelected(
                        maskUIConfig.mosaicMask,
                        maskUIConfig.width,
                        maskUIConfig.height
                    )
                }
            })
        }
    }

    override fun onClear() {
        callback = null
    }
}

private const val squareMask = """<svg width="1000" height="1000" viewBox="0 0 1000 1000" fill="none" xmlns="http://www.w3.org/2000/svg">
<rect width="1000" height="1000" fill="black"/>
</svg>
"""

private const val circleMask = """<svg width="1000" height="1000" viewBox="0 0 1000 1000" fill="none" xmlns="http://www.w3.org/2000/svg">
<circle cx="500" cy="500" r="500" fill="black"/>
</svg>
"""

/**
 * rx is half of the 714 height, so the rectangle's short ends become full semicircles.
 */
private const val ovalMask = """<svg width="1000" height="714" viewBox="0 0 1000 714" fill="none" xmlns="http://www.w3.org/2000/svg">
<rect width="1000" height="714" rx="357" fill="black"/>
</svg>
"""

/**
 * The triangle's apex sits at the top centre (500, 0), and its base runs along the bottom edge at
 * y=768.
 */
private const val triangleMask = """<svg width="1000" height="768" viewBox="0 0 1000 768" fill="none" xmlns="http://www.w3.org/2000/svg">
<path d="M500 0L1000 768H0L500 0Z" fill="black"/>
</svg>
"""
