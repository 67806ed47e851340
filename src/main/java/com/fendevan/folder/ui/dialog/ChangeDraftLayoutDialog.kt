/*
 * Shows a bottom sheet that lets the user pick how drafts are laid out: a list, a two-item grid, a
 * three-item grid or a text list. The caller passes three things through show(): the current
 * layout type, a SupportLayoutArgument saying which options to offer, and a LayoutChangeCallback.
 * These are stored in plain fields before the dialog is shown. When the binding is created, the
 * sheet is expanded, the current choice gets a check mark and rows that are not offered are
 * hidden. Tapping a row reports that choice to the callback and then dismisses the sheet.
 */
package com.fendevan.folder.ui.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.folder.DraftFolderComponentProvider
import com.fendevan.common.R as CommonR
import com.fendevan.folder.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ChangeDraftLayoutBinding
import app.permission.DeviceUtils

class ChangeDraftLayoutDialog : BaseViewBindingBottomSheetFragment<ChangeDraftLayoutBinding>() {

    /**
     * May be null; a tap then still dismisses the sheet without reporting anything.
     */
    private var callback: LayoutChangeCallback? = null

    /**
     * Defaults to 1, so the list row is checked if show() never sets a type.
     */
    private var layoutType = 1
    /**
     * All flags default to false, so every option row is hidden unless show() passes a flag as
     * true.
     */
    private var layoutArgument = SupportLayoutArgument()

    override fun prepareAttach() {
        DraftFolderComponentProvider.injectFragment(this)
    }

    companion object {
        fun show(
            fm: FragmentManager,
            callback: LayoutChangeCallback,
            layoutType: Int,
            layoutArgument: SupportLayoutArgument
        ) {
            val fragment = ChangeDraftLayoutDialog()
            // The style is set before show() so the dialog is built with it.
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            fragment.callback = callback
            fragment.layoutType = layoutType
            fragment.layoutArgument = layoutArgument
            fragment.isCancelable = true
            fragment.show(fm, "ChangeDraftLayoutDialog")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ChangeDraftLayoutBinding {
        return ChangeDraftLayoutBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ChangeDraftLayoutBinding) {
    }

    override fun onBindingCreated(binding: ChangeDraftLayoutBinding, savedInstanceState: Bundle?) {
        // setupBottomSheet() casts dialog to BottomSheetDialog, so the dialog must already exist
        // at this point.
        setupBottomSheet()
        updateLayoutChecks()
        binding.llListLayout.isVisible = layoutArgument.list
        binding.llListLayout.setOnClickListener { onListLayoutClick(it) }
        // On phones the two-item grid row follows its flag. On other devices that row is always
        // hidden, whatever grid_2 says, and a different description string is shown.
        if (DeviceUtils.isPhone(resources)) {
            binding.llGridLayout2Item.isVisible = layoutArgument.grid_2
            binding.tvLayoutDesc.text = getString(R.string.draft_view_layout_grid_3_item)
        } else {
            binding.llGridLayout2Item.isGone = true
            binding.tvLayoutDesc.text = getString(R.string.draft_view_layout_grid_item)
        }
        // The listener is attached even when the row is hidden; a gone view receives no taps.
        binding.llGridLayout2Item.setOnClickListener { onGrid2LayoutClick(it) }
        binding.llGridLayout3Item.isVisible = layoutArgument.grid_3
        binding.llGridLayout3Item.setOnClickListener { onGrid3LayoutClick(it) }
        binding.llTextListLayout.isVisible = layoutArgument.textList
        binding.llTextListLayout.setOnClickListener{ onTextListLayoutClick(it) }
    }

    private fun onListLayoutClick(v: View) {
        callback?.onListSelected()
        dismiss()
    }

    private fun onGrid2LayoutClick(v: View) {
        callback?.onGrid2Selected()
        dismiss()
    }

    private fun onGrid3LayoutClick(v: View) {
        callback?.onGrid3Selected()
        dismiss()
    }

    private fun onTextListLayoutClick(v: View) {
        callback?.onTextListSelected()
        dismiss()
    }

    private fun setupBottomSheet() {
        val persistentBottomSheet = dialog as BottomSheetDialog
        // The !! throws if the bottom sheet container is not found in the dialog.
        val bottomSheet = persistentBottomSheet.findViewById<FrameLayout>(CommonR.id.design_bottom_sheet)!!
        val layoutParams = bottomSheet.layoutParams
        // WRAP_CONTENT makes the sheet only as tall as its visible rows.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = layoutParams
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The peek height is set to the full screen height, so the collapsed state already shows
        // all the content; the state is then set to expanded so it opens fully.
        val height = Resources.getSystem().displayMetrics.heightPixels
        behavior.peekHeight = height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Layout types: 1 list, 2 two-item grid, 3 three-item grid, 4 text list
    private fun updateLayoutChecks() {
        // Only the row matching layoutType shows a check; any value outside 1–4 shows no check at
        // all.
        requireBinding().ivListLayoutCheck.isVisible = layoutType == 1
        requireBinding().ivGridLayout2ItemCheck.isVisible = layoutType == 2
        requireBinding().ivGridLayout3ItemCheck.isVisible = layoutType == 3
        requireBinding().ivTextListLayoutCheck.isVisible = layoutType == 4
    }

    /**
     * Exactly one of these methods is called for each tap on an option row.
     */
    interface LayoutChangeCallback {
        fun onListSelected()

        fun onGrid2Selected()

        fun onGrid3Selected()

        fun onTextListSelected()
    }

    /**
     * Each flag controls whether its row is visible; grid_2 only takes effect on phones.
     */
    data class SupportLayoutArgument(
        val list: Boolean = false,
        val grid_2: Boolean = false,
        val grid_3: Boolean = false,
        val textList: Boolean = false
    )
}
