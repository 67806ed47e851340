/*
 * Runs a bottom sheet where the user builds a palette of hex color strings kept in
 * AddStyleViewModel state. The user can add colors through a color picker sheet or
 * SelectPhotoActivity, edit or remove them with taps, and reorder them by grid drag, and each
 * change goes to the view model. Every render rebinds the list and the limits of 3 to 10 colors
 * from the current state. Saving asks the view model to create the palette, and its pending UI
 * effects then show a loading dialog, hand the created style to the callback supplied through
 * show(), and dismiss the sheet.
 */
package com.fendevan.flowmaterial.ui.palettes

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.util.BaseActivity
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.editorwidget.R as EditorWidgetR
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.lanrezo.add.AddColorCallback
import com.fendevan.flowmaterial.ui.lanrezo.add.AddColorController
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModel
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewState
import com.fendevan.flowmaterial.ui.lanrezo.add.ColorPickerAddColorsSheet
import com.fendevan.flowmaterial.ui.lanrezo.add.CreateStyleError
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleUiEffect
import com.fendevan.flowmaterial.ui.lanrezo.add.DismissEffect
import com.fendevan.flowmaterial.ui.lanrezo.add.SavedEffect
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectPhotoActivity
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding3.CreatePalettesBinding
import app.ext.dpToPixelsInt
import app.lanrezo.color.AddColorModel

class CreatePalettesDialog : ViewBindingBottomSheetFragment<CreatePalettesBinding>() {
    /**
     * Scoped to this fragment, it holds the colors, the validation error, the pending UI effects
     * and the created palette.
     */
    private val viewModel: AddStyleViewModel by fragmentViewModel()

    private val addColorController: AddColorController =
        AddColorController(R.drawable.material_lanrezo_add_color_ai_bg)
    /**
     * Assigned in onBindingCreated, so any use before the binding exists throws.
     */
    private lateinit var colorPickerViewDelegate: ColorPickerAddColorsSheet

    /**
     * Set only through show(); while null, a created palette is not reported to anyone.
     */
    private var createCallback: ((LanreZoStyle) -> Unit)? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Registered during construction, as the Activity Result API requires before the fragment
     * starts, so SelectPhotoActivity results arrive in onColorPickerResult.
     */
    private val photoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        onColorPickerResult(result)
    }

    /**
     * The color list is left unchanged on cancellation, missing data, or an absent or empty
     * SELECT_COLOR_LIST.
     */
    private fun onColorPickerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return

            val stringArrayListExtra = data.getStringArrayListExtra("SELECT_COLOR_LIST")
            if (!stringArrayListExtra.isNullOrEmpty()) {
                viewModel.updateAddColorList(stringArrayListExtra)
            }
        }
    }

    private fun setupDragHelper() {
        // Enables grid-style dragging on colorList, limited to AddColorModel items.
        itemTouchHelper = EpoxyTouchHelper.initDragging(addColorController).withRecyclerView(binding.colorList).forGrid().withTarget(AddColorModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<AddColorModel>() {
                override fun clearView(model: AddColorModel?, itemView: View?) {
                    super.clearView(model, itemView)
                }

                override fun onDragStarted(model: AddColorModel?, itemView: View?, adapterPosition: Int) {
                    super.onDragStarted(model, itemView, adapterPosition)
                }

                override fun onModelMoved(
                    previousPosition: Int,
                    newPosition: Int,
                    model: AddColorModel?,
                    itemView: View?,
                ) {
                    // Mirrors each visual move into state so the saved order matches what the user
                    // sees, and the next render rebuilds the controller from it.
                    viewModel.moveAddColorList(previousPosition, newPosition)
                }
            })
    }

    private fun bindState(binding: CreatePalettesBinding, state: AddStyleViewState) {
        // A copy is handed over so the controller's list is not the state's own collection.
        addColorController.addColors = state.addColors.toList()
        addColorController.requestModelBuild()

        // The warning needs both conditions, for example 2 colors plus the ADD_COLOR_LEAST_LIMIT
        // error, and the minimum of 3 is formatted into its text.
        if (state.addColors.size < 3 && state.error == CreateStyleError.ADD_COLOR_LEAST_LIMIT) {
            binding.addColorWarn.text = String.format(
                getString(R.string.material_lanrezo_color_add_warn),
                3,
            )
            binding.addColorWarn.isVisible = true
        } else {
            binding.addColorWarn.isVisible = false
        }

        // Reading colors from a photo stays available below 10 colors; at 10 or more it is dimmed
        // to 0.3 alpha and disabled.
        if (state.addColors.size < 10) {
            binding.readImageText.alpha = 1.0f
            binding.readImageText.isEnabled = true
        } else {
            binding.readImageText.alpha = 0.3f
            binding.readImageText.isEnabled = false
        }

        // Create is enabled only at 3 or more colors; below that it is dimmed and neither
        // clickable nor enabled.
        val isValid = state.addColors.size >= 3
        binding.createButton.alpha = if (isValid) {
            1.0f
        } else {
            0.3f
        }
        binding.createButton.isClickable = isValid
        binding.createButton.isEnabled = isValid

        // Formats the current count against the maximum, for example 4 and 10.
        binding.colorAddCount.text = String.format(
            getString(R.string.material_lanrezo_color_add_count),
            state.addColors.size,
            10,
        )
    }

    /**
     * Every effect, including unmatched ones, is passed to removePendingUiEffect after its branch runs.
     */
    private fun handleUiEffects(uiEffectList: List<AddStyleUiEffect>) {
        uiEffectList.forEach {
            when (it) {
                is SavedEffect -> {
                    // If the host is not a BaseActivity, SavedEffect has no visible result.
                    if (requireActivity() is BaseActivity) {
                        (requireActivity() as BaseActivity).showDefaultLoading()
                    }
                }
                is DismissEffect -> {
                    if (requireActivity() is BaseActivity) {
                        // Reads the latest state to get the created palette; with a
                        // non-BaseActivity host, DismissEffect neither reports it nor dismisses.
                        withState(viewModel) { state -> handleCreatedStyle(state) }
                    }
                }
                else -> {}
            }
            viewModel.removePendingUiEffect(it)
        }
    }

    /**
     * Closes the loading dialog shown for SavedEffect and passes the palette to the callback only
     * when both exist. The sheet is dismissed in every case.
     */
    private fun handleCreatedStyle(state: AddStyleViewState) {
        val activity = requireActivity() as BaseActivity
        activity.dismissLoadingDialog()
        state.createColorPalette?.let {
            createCallback?.invoke(
                it,
            )
        }
        dismiss()
    }

    override fun injectDependencies() {
    }

    override fun onBindingCreated(binding: CreatePalettesBinding, savedInstanceState: Bundle?) {
        dialog.let {
            val dialog = it as BottomSheetDialog
            // Fixes the sheet height at 408dp; the cast expects the fragment's dialog to be a
            // BottomSheetDialog.
            BottomSheetHelper.setSheetHeight(dialog, 408.dpToPixelsInt())
        }
        binding.closeButton.setOnClickListener(::onCancelClick)
        // The sheet observes its own lifecycle
        colorPickerViewDelegate =
            ColorPickerAddColorsSheet(requireActivity()).apply { lifecycle.addObserver(this) }

        // A change event removes the given color, the add tile opens the multi-color picker, and
        // tapping a color opens the single-color picker for it.
        addColorController.addColorCallback = object : AddColorCallback {
            override fun onColorChanged(index: Int, color: String) {
                viewModel.removeColor(color)
            }

            override fun onAddColorClicked() {
                showAddMenu(showAddMenu = true)
            }

            override fun onColorClicked(index: Int, color: String) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                val parsedColor = Color.parseColor(color)
                showAddMenu(parsedColor, targetIndex = index)
            }
        }

        binding.colorList.apply {
            adapter = addColorController.adapter
            setController(addColorController)
        }

        addColorController.showContent(true)

        binding.createButton.setOnClickListener(::onSaveClick)
        binding.readImageText.setOnClickListener(::onPickPhotoClick)

        // Runs after the controller is attached, because the helper binds to binding.colorList.
        setupDragHelper()
        // Each pending-effect list from the view model goes to handleUiEffects, which removes the
        // effects it processes.
        viewModel.onEach(AddStyleViewState::pendingUiEffect, uniqueOnly()) {
            handleUiEffects(it)
        }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onSaveClick(v: View?) {
        // Sends the controller's snapshot, which bindState last set from state and which includes
        // dragged order.
        viewModel.createColorPalette(addColorController.addColors.toList())
    }

    private fun onPickPhotoClick(v: View?) {
        withState(viewModel) { state ->
            launchPhotoPicker(state)
        }
    }

    private fun launchPhotoPicker(state: AddStyleViewState) {
        val activity = requireActivity()
        // Passes the current colors to the photo screen; its result returns through photoLauncher.
        SelectPhotoActivity.launch(activity, state.addColors, photoLauncher)
    }

    /**
     * With showAddMenu true the picker edits the whole list; otherwise it edits the single color
     * chooseColor, which defaults to -1.
     */
    fun showAddMenu(chooseColor: Int = -1, showAddMenu: Boolean = false, targetIndex: Int = -1) {
        withState(viewModel) { state ->
            updateColorPicker(showAddMenu, chooseColor, targetIndex, state)
        }
    }

    private fun updateColorPicker(
        showAddMenu: Boolean,
        chooseColor: Int,
        targetIndex: Int,
        state: AddStyleViewState,
    ) {
        if (showAddMenu) {
            // The picker starts from the current colors, and its result replaces the whole list;
            // toSet drops duplicate strings.
            colorPickerViewDelegate.showForColors(
                state.addColors.toList(),
                callback = object : ColorPickerAddColorsSheet.ColorPickedListener {
                    override fun onColorPicked(color: Int, colorList: List<String>) {
                        viewModel.setAddColorList(colorList.toSet())
                    }
                },
            )
        } else {
            // Asks the view model to swap the tapped color for the picked one, both converted to
            // hex strings.
            colorPickerViewDelegate.showForColor(
                chooseColor,
                callback = object : ColorPickerAddColorsSheet.ColorPickedListener {
                    override fun onColorPicked(color: Int, colorList: List<String>) {
                        // Drops the alpha byte, e.g. opaque red 0xFFFF0000 becomes "#ff0000".
                        viewModel.changeAddColor("#" + Integer.toHexString(chooseColor).substring(2), "#" + Integer.toHexString(color).substring(2))
                    }
                },
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): CreatePalettesBinding {
        // Inflated without the container, so no parent layout params are applied.
        return CreatePalettesBinding.inflate(inflater)
    }

    override fun renderBinding(binding: CreatePalettesBinding) {
        // Every render pass rebinds the whole UI from the current state.
        withState(viewModel) { state -> bindState(binding, state) }
    }

    companion object {

        /**
         * Applies a no-title style, stays cancelable, attaches the callback, and shows the sheet
         * under the tag "CreatePalettesDialog".
         */
        fun show(fragmentManager: FragmentManager, createCallback: ((LanreZoStyle) -> Unit)?) {
            val dialog = CreatePalettesDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                EditorWidgetR.style.Theme_NoWiredStrapInNavigationBar,
            )
            dialog.isCancelable = true

            dialog.createCallback = createCallback

            dialog.show(fragmentManager, "CreatePalettesDialog")
        }
    }
}
