/*
 * Opens the premium-material bottom sheet and passes it the draft carried by the effect.
 */
package com.fendevan.template.ui.filledit

import android.os.Bundle
import com.fendevan.template.ui.export.material.PremiumMaterialBottomSheetFragment

class ShowPremiumMaterialAction(
    private val uiEffect: UiEffect, private val activity: AbstractTemplateFillEditActivity
) : () -> Unit {

    override fun invoke() {
        PremiumMaterialBottomSheetFragment().let {
            it.arguments = Bundle().apply {
                putParcelable(
                    "KEY_PARAM_DRAFT",
                    (uiEffect as ShowContainPremiumMaterialDialog).draft
                )
            }
            it.show(activity.supportFragmentManager, "PremiumMaterialBottomSheetFragment")
        }
    }
}
