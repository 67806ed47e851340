/*
 * A bottom sheet that lists feedback types in three headed groups (product, template, element) and
 * marks the current one. newInstance sets the starting selection, an optional callback and options
 * on a new instance. onBindingCreated attaches the Epoxy controller to the RecyclerView and
 * scrolls to the selected row. A tap records the type, then either hands it to the callback or,
 * when there is none, opens the feedback route with it. Either way the sheet is then dismissed.
 */
package com.fendevan.common.ui.feedback.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ChooseFeedbackTypeBinding
import com.fendevan.common.R
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.ui.feedback.FeedbackTypeHelper
import com.fendevan.common.ui.feedback.FeedbackTypeOptions
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.media2.BottomSheetHelper
import router.Router

class ChooseFeedbackTypeFragment : BaseViewBindingBottomSheetFragment<ChooseFeedbackTypeBinding>() {

    private var typeCallback: OnTypeSelectedListener? = null
    private var selectedType: FeedbackType = FeedbackType.UnKnown
    private var options: FeedbackTypeOptions = FeedbackTypeOptions()
    /**
     * These three lists are read once per instance. Their order fixes both the row order and the
     * scroll-position arithmetic in onBindingCreated.
     */
    private var productTypes = FeedbackTypeHelper.getProductTypes()
    private var templateTypes = FeedbackTypeHelper.getTemplateTypes()
    private var elementTypes = FeedbackTypeHelper.getElementTypes()

    override fun prepareAttach() {
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(type :FeedbackType)
    }

    companion object {
        /**
         * The values are written straight into fields of the new instance rather than into a
         * Bundle.
         */
        fun newInstance(
            type: FeedbackType,
            callback: OnTypeSelectedListener?,
            options: FeedbackTypeOptions
        ) = ChooseFeedbackTypeFragment().apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            selectedType = type
            typeCallback = callback
            this.options = options
        }
    }

    private val typeController = ChooseTypeController()

    /**
     * This is an inner class so that buildModels can read the fragment's selection, its type
     * lists, getString and requireContext.
     */
    inner class ChooseTypeController : BaseEpoxyController(){
        override fun buildModels() {
            // PRODUCT category
            add(FeedbackCategoryModel_().apply {
                id("PRODUCT")
                showDivider(false)
                title(getString(R.string.common_feedback_type_product))
            })

            productTypes.forEach { type ->
                add(FeedbackTypeModel_().apply {
                    // Row ids come from the type's hashCode, while headers use fixed string ids.
                    id(type.hashCode())
                    title(FeedbackTypeHelper.run { type.getLocalizedLabel(requireContext()) })
                    // Only the type equal to selectedType shows its check mark.
                    selected(selectedType == type)
                    onClick { onTypeSelected(type) }
                })
            }

            add(FeedbackCategoryModel_().apply {
                id("TEMPLATE")
                showDivider(true)
                title(getString(R.string.common_feedback_type_template))
            })

            templateTypes.forEach { type ->
                add(FeedbackTypeModel_().apply {
                    id(type.hashCode())
                    title(FeedbackTypeHelper.run { type.getLocalizedLabel(requireContext()) })
                    selected(selectedType == type)
                    onClick { onTypeSelected(type) }
                })
            }

            add(FeedbackCategoryModel_().apply {
                id("ELEMENT")
                showDivider(true)
                title(getString(R.string.common_feedback_type_elements))
            })
            elementTypes.forEach { type ->
                add(FeedbackTypeModel_().apply {
                    id(type.hashCode())
                    title(FeedbackTypeHelper.run { type.getLocalizedLabel(requireContext()) })
                    selected(selectedType == type)
                    onClick { onTypeSelected(type) }
                })
            }
        }

        override fun onClear() {
        }
    }

    private fun onTypeSelected(type: FeedbackType) {
        selectedType = type
        // With no callback, the screen opens the "/app/feedback" route itself, passing a
        // FeedbackArgument built from the chosen type.
        if (typeCallback == null) {
            Router.build("/app/feedback")
                .putExtra("mavericks:arg", FeedbackArgument(selectedType))
                .start(requireActivity())
        } else {
            typeCallback?.onTypeSelected(type)
        }
        // The sheet closes after both branches, so a tap cannot leave it open.
        dismiss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ChooseFeedbackTypeBinding.inflate(inflater)

    override fun renderBinding(viewBinding: ChooseFeedbackTypeBinding) {
    }

    override fun onBindingCreated(binding: ChooseFeedbackTypeBinding, savedInstanceState: Bundle?) {
        // This cast assumes the base fragment's dialog is a BottomSheetDialog. Any other dialog
        // throws ClassCastException.
        val bottomSheetDialog = dialog as BottomSheetDialog
        BottomSheetHelper.setDefaultHeightFraction(bottomSheetDialog)
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = typeController.adapter
        }.setController(typeController)
        typeController.requestModelBuild()

        // This is the selected type's position across all three lists in display order. A type
        // found in none of them, such as UnKnown, gives -1 and no scroll happens.
        val index = (productTypes + templateTypes + elementTypes).indexOf(selectedType)
        if(index != -1){
            // The count of header rows before the selected item is added to its index. For
            // example, with 3 product and 2 template types, the first template type has index 3.
            // Its headersBefore is 1+1+0 = 2, so it scrolls to position 5, after the product
            // header, three product rows and the template header.
            val headersBefore = 1 + (if (index >= productTypes.size) 1 else 0) +
                (if (index >= productTypes.size + templateTypes.size) 1 else 0)
            binding.rvList.scrollToPosition(index + headersBefore)
        }
    }
}
