/*
 * Shows the premium materials used by a draft in a full-height bottom sheet. When the binding is
 * created, the close button, a two-column grid and the controller are wired up, and then the draft
 * from the arguments is read and its materials are handed to the controller, which rebuilds the
 * list. On start, the sheet is forced open at full height, and dragging it to hidden cancels the
 * dialog.
 */
package com.fendevan.template.ui.export.material

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.template.binding.TemplatePremiumMaterialBinding
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import com.fendevan.template.R
import com.fendevan.videogenerator.draft.getPremiumMaterials
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PremiumMaterialBottomSheetFragment : BaseViewBindingBottomSheetFragment<TemplatePremiumMaterialBinding>() {
    init {
        // This runs in the initializer so the style is already set when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.TranBottomSheet)
    }

    override fun prepareAttach() {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): TemplatePremiumMaterialBinding = TemplatePremiumMaterialBinding.inflate(inflater, container, false)

    override fun renderBinding(viewBinding: TemplatePremiumMaterialBinding) = Unit

    /**
     * One controller serves the whole fragment lifetime and is first created when the binding
     * attaches it.
     */
    private val controller by lazy { PremiumMaterialController() }

    override fun onBindingCreated(binding: TemplatePremiumMaterialBinding, savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Two columns, which the controller's title rows span completely.
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvList.setController(controller)
        // With no arguments or no draft under this key, the controller keeps its initial empty
        // list.
        arguments?.run {
            getParcelable<Draft>("KEY_PARAM_DRAFT")?.let {
                // The first component of the pair is used as fonts and the second as elements.
                val (fontPremiumMaterials, elementPremiumMaterials) = it.getPremiumMaterials()
                val showPremiumMaterials = mutableListOf<PremiumMaterial>()
                // Entries of the first list that are FilterPremiumMaterial are dropped, so a first
                // list of one font and one filter contributes only the font.
                showPremiumMaterials += fontPremiumMaterials.filterNot { engineMaterial ->
                    engineMaterial is FilterPremiumMaterial
                }
                showPremiumMaterials += elementPremiumMaterials
                // This assignment goes through the observable delegate, which schedules a model
                // rebuild.
                controller.showPremiumMaterials = showPremiumMaterials
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // When the dialog is missing or is not a BottomSheetDialog, the default sheet behaviour is
        // left as is.
        val d = dialog
        if (d is BottomSheetDialog) {
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // This throws if the material container view is not found.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Expanded state plus a MATCH_PARENT height make the sheet cover the screen instead of
            // opening partly.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Once the sheet is swiped down to hidden, cancelling the dialog removes
                        // it as well.
                        dialog?.cancel()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }
}
