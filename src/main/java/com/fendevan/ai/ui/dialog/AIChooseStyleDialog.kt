/*
 * Shows a bottom-sheet grid of picture options and reports the one the user taps. show() builds
 * the dialog and assigns the options, the current value, the model setting and a callback before
 * showing it. onBindingCreated then sizes the grid, attaches the inner Epoxy controller and
 * scrolls to the current value. Both the controller and scrollToSelected mark an item as selected
 * when ParamValueUtils matches its value against selectedValue using setting.paramType. A tap
 * stores the new value, calls the callback and rebuilds the grid.
 */
package com.fendevan.ai.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.anim.DensityUtils
import app.ext.dpToPixelsInt
import com.fendevan.core.R
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.ai.ui.widget.ParamValueUtils
import com.fendevan.ai.ui.widget.PictureInfo
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.ChooseStyleBinding

class AIChooseStyleDialog : ViewBindingBottomSheetFragment<ChooseStyleBinding>() {
    /**
     * Created with the fragment and reads the dialog's fields directly in buildModels, so each
     * build reflects the current pictureInfoList and selectedValue.
     */
    private val styleController = ChooseStyleController()
    /**
     * Only assigned in show(), and read only when selectedValue is non-null, since matching needs
     * setting.paramType.
     */
    private lateinit var setting: AIAppModelSetting
    /**
     * The current choice; null means no cell is highlighted. It is replaced on each tap.
     */
    private var selectedValue: Any? = null
    private var pictureInfoList: List<PictureInfo> = emptyList()
    /**
     * Receives the tapped item's value and its index in pictureInfoList.
     */
    private var selectedCallback: ((Any, Int) -> Unit)? = null
    private var scrollDone = false

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            frvPictureInfoList: List<PictureInfo>,
            selectParmaValue: Any?,
            setting: AIAppModelSetting,
            selectedCallback: ((Any, Int) -> Unit)?,
        ) {
            val dialog = AIChooseStyleDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                com.fendevan.editorwidget.R.style.Theme_NoWiredStrapInNavigationBar
            )
            dialog.isCancelable = true
            dialog.pictureInfoList = frvPictureInfoList
            dialog.selectedValue = selectParmaValue
            dialog.setting = setting
            dialog.selectedCallback = selectedCallback
            dialog.show(fragmentManager, "AIChooseStyleDialog")
        }
    }

    override fun injectDependencies() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ChooseStyleBinding {
        return ChooseStyleBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ChooseStyleBinding) {
    }

    override fun onBindingCreated(binding: ChooseStyleBinding, savedInstanceState: Bundle?) {
        dialog?.let {
            // Turning off dragging keeps the sheet from being swiped shut, so it closes through
            // the close icon or, because it is cancelable, the usual cancel gestures.
            val behavior = BottomSheetBehavior.from(it.findViewById<FrameLayout>(R.id.design_bottom_sheet))
            behavior.isDraggable = false
            it.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            BottomSheetHelper.setWrapContent(dialog as BottomSheetDialog)
        }
        // Small screens get 4 columns and others 8, and the row thresholds below are multiples of
        // this count.
        val defaultSpanCount =
            if (DensityUtils.isSmallScreen(requireContext().resources)) 4 else 8
        // List height grows in steps with the number of rows
        val height = if (pictureInfoList.size <= defaultSpanCount) {
            // Example: with 4 columns, 6 pictures fail the first test (6 > 4) and pass the second
            // (6 <= 8), giving 280dp. With 8 columns, 25 pictures exceed 24 and get the 500dp cap,
            // beyond which the grid scrolls.
            150.dpToPixelsInt()
        } else if (pictureInfoList.size <= 2 * defaultSpanCount) {
            280.dpToPixelsInt()
        } else if (pictureInfoList.size <= 3 * defaultSpanCount) {
            360.dpToPixelsInt()
        } else {
            500.dpToPixelsInt()
        }
        val param = binding.list.layoutParams as ConstraintLayout.LayoutParams
        param.height = height
        param.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        binding.list.layoutParams = param
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        // Uses the same span count as the height steps, so each threshold matches a full row of
        // cells.
        binding.list.layoutManager = GridLayoutManager(requireContext(), defaultSpanCount)
        binding.list.adapter = styleController.adapter
        binding.list.setController(styleController)
        // The first build uses the selectedValue passed to show(), so the preselected cell is
        // highlighted when the dialog opens.
        styleController.requestModelBuild()
        scrollToSelected()
    }

    /**
     * Scrolls to every item whose value matches selectedValue in turn, so with several matches the
     * grid ends at the last one. Any exception during matching or scrolling is caught by
     * runCatching and dropped, which leaves the grid at its top.
     */
    private fun scrollToSelected() {
        runCatching {
            if (!scrollDone) {
                pictureInfoList.forEachIndexed { index, frvPictureInfo ->
                    val selected = if (selectedValue == null) {
                        false
                    } else {
                        selectedValue?.let {
                            ParamValueUtils.run { it.matchesValue(frvPictureInfo.value, setting.paramType) }
                        }
                    }
                    if (selected == true) {
                        binding.list.scrollToPosition(index)
                    }
                }
            }
        }
    }

    /**
     * Builds one grid cell per picture in list order, using the cell's index as its Epoxy id.
     */
    inner class ChooseStyleController : BaseEpoxyController() {
        override fun buildModels() {
            pictureInfoList.forEachIndexed { index, frvPictureInfo ->
                val selected = if (selectedValue == null) {
                    false
                } else {
                    selectedValue?.let {
                        ParamValueUtils.run { it.matchesValue(frvPictureInfo.value, setting.paramType) }
                    }
                }
                add(
                    FrvChooseStyleItemModel().id(index)
                        .position(index)
                        .title(frvPictureInfo.valueTitle)
                        .imageUrl(frvPictureInfo.url)
                        .selected(selected ?: false).type(frvPictureInfo.outputFileFormat)
                        .onClick {
                            // The value is stored before rebuilding so the new build highlights
                            // the tapped cell and clears the previous one. The dialog stays open
                            // after a selection.
                            selectedValue = frvPictureInfo.value
                            selectedCallback?.invoke(frvPictureInfo.value, index)
                            requestModelBuild()
                        }
                )
            }
        }

        override fun onClear() {
        }
    }
}
