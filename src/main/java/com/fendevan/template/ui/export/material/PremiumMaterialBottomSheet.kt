/*
 * Shows a draft's premium materials in a two-column grid inside a bottom sheet that opens fully
 * expanded at full height. initViews reads the Draft from the fragment arguments, merges its
 * material lists and hands them to the shared controller. onStart then resizes and expands the
 * sheet, and cancels the dialog once the sheet is swiped to the hidden state.
 */
package com.fendevan.template.ui.export.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.fendevan.core.draft.getPremiumMaterials
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import com.fendevan.template.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import template.binding.PremiumMaterialBinding

class PremiumMaterialBottomSheet : ViewBindingBottomSheetFragment<PremiumMaterialBinding>() {
    init {
        // Set in the initializer so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranBottomSheet)
    }

    private val controller: PremiumMaterialController by lazy {
        PremiumMaterialController()
    }

    override fun injectDependencies() = Unit

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PremiumMaterialBinding {
        return PremiumMaterialBinding.inflate(inflater, container, false)
    }

    override fun setupViews(binding: PremiumMaterialBinding) {
    }

    override fun initViews(binding: PremiumMaterialBinding, savedInstanceState: Bundle?) {
        requireBinding().btnClose.setOnClickListener {
            dismiss()
        }
        requireBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        requireBinding().recyclerView.setController(controller)
        // Without this argument the controller never receives a list, so the grid stays empty.
        val draft = arguments?.getParcelable<Draft>("KEY_PARAM_DRAFT")
        if (draft != null) {
            val (premiumMaterials, filterMaterials) = getPremiumMaterials(draft)

            val materials = mutableListOf<PremiumMaterial>()
            // Filter-type entries are dropped from the first list, so any filter materials shown
            // come only from the second list and appear after all the others.
            materials.addAll(premiumMaterials.filterNot { it is FilterPremiumMaterial })
            materials.addAll(filterMaterials)
            controller.setShowPremiumMaterials(materials)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).apply {
                this.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Reassigning the same params object makes the view request a new layout; changing
                // only the height field would not take effect.
                bottomSheet.layoutParams = bottomSheet.layoutParams
                setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Once the sheet is hidden, the owning dialog is cancelled so the
                            // fragment closes too.
                            BottomSheetBehavior.STATE_HIDDEN -> this@PremiumMaterialBottomSheet.dialog?.cancel()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
    }
}
