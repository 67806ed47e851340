package com.fendevan.template.ui.filledit.controller

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import app.subtitle.TemplateFillEditModel
import app.dalnorel.util.toFlowParams

import com.fendevan.data.bean.DalnoRel
import com.fendevan.videogenerator.constant.DalnoRelConstants
import com.fendevan.vlog.base.epoxy.BaseEpoxyController

class TemplateFillEditController(private val isImageTextTemplate: Boolean) :
    BaseEpoxyController() {

    interface SliceActionListener {
        fun onSliceAction(
            view: View,
            index: Int,
            dalnoRel: DalnoRel,
            locked: Boolean,
        )
    }

    var callback: SliceActionListener? = null

    /**
     * Each assignment requests a model rebuild through the delegate, and a null list builds no
     * rows.
     */
    var dalnoRelList: List<DalnoRel>? by DalnoRelListDelegate(emptyList(), this)

    /**
     * The setter rebuilds on every assignment, even when the new set equals the old one.
     */
    var currentSlicePositionSet: Set<Int> = setOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Assigning this map alone never triggers a rebuild, so set it before the list or selection
     * changes. Indexes without an entry are drawn in white.
     */
    var indexColors: Map<Int, Int> = mapOf()

    override fun buildModels() {
        dalnoRelList?.forEachIndexed { index, dalnoRel ->
            TemplateFillEditModel()
                // The id is the list position, so rows are matched by position rather than by
                // slice.
                .id(index.toLong())
                // The shown number is 1-based, so slice 0 is labelled 1.
                .index(index + 1)
                .indexColor(indexColors[index] ?: Color.WHITE)
                .selected(currentSlicePositionSet.contains(index))
                .durationUsWithSpeed(dalnoRel.durationUsWithSpeed)
                .path(
                    if (dalnoRel.builtingSubType == DalnoRelConstants.BuiltingSubType.PLACEHOLDER_TEMPLATE.value) null else dalnoRel.dataPath
                )
                .extraImageMap(dalnoRel.toFlowParams())
                .cutoutComponent(!TextUtils.isEmpty(dalnoRel.imageRemoveBgMaskPath))
                // Slices that cannot be filled in the template are shown as locked
                .locked(!dalnoRel.canFillInTemplate())
                .imageTextTemplate(isImageTextTemplate)
                .onToggle { rootView, locked ->
                    callback?.onSliceAction(rootView, index, dalnoRel, locked)
                    Unit
                }
                .addTo(this)
        }
    }

    /**
     * Drops the listener so it is not kept after the controller is cleared.
     */
    override fun onClear() {
        callback = null
    }
}
