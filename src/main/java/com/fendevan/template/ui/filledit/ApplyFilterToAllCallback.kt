package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.DalnoRel
import app.permission.ParcelUtils

internal class ApplyFilterToAllCallback(
    private val activity: AbstractTemplateFillEditActivity
) : (TemplateFillEditViewState) -> Unit {
    /**
     * Does nothing without a current slice. Slices rejected by shouldApplyFilter keep their own
     * filter.
     */
    override fun invoke(state: TemplateFillEditViewState) {
        val currentDalnoRel = state.currentDalnoRel ?: return
        state.editVideoSlices.forEach { dalnoRel ->
            if (dalnoRel == currentDalnoRel) return@forEach

            if (!activity.viewModel.shouldApplyFilter(dalnoRel, state.originalDalnoRelMap[dalnoRel.uuid])) return@forEach

            dalnoRel.filter = ParcelUtils.copyParcelableOrNull<FilterInfo>(currentDalnoRel.filter)
        }
        // A single refresh after all slices are updated.
        activity.binding.editView.refresh()
    }
}
