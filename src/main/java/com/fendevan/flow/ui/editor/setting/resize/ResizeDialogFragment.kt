/*
 * Shows a bottom-sheet dialog that resizes the current editor draft's canvas, either to a preset
 * specification picked from a searchable list or to a custom width, height and unit typed by the
 * user. Three fragment-scoped view models hold the search results, the custom-size input and the
 * current choice. renderBinding reads all three on every state change and pushes them into the
 * views and the list controller. Input flows back through text watchers, click listeners and the
 * controller callback into those view models. Tapping the title turns the choice into a design
 * canvas, passes it to the activity-scoped editor view model through resizeCanvas, and dismisses
 * the dialog.
 */
package com.fendevan.flow.ui.editor.setting.resize

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MediaApplication
import app.databinding.DialogResizeBinding
import dagger.android.support.AndroidSupportInjection
import app.permission.DeviceUtils
import app.permission.KeyboardUtils
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.Units
import com.fendevan.data.bean.displayUnitSizeF
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.size.DesignSizeViewModel
import com.fendevan.flow.ui.size.customsize.CustomSizeViewModel
import com.fendevan.flow.ui.size.customsize.UnitsDialog
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.doOnTextChanged
import com.fendevan.vlog.base.extensions.setTextIfChanged
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.DecimalFormat
import kotlinx.coroutines.runBlocking

class ResizeDialogFragment :
    BaseViewBindingBottomSheetFragment<DialogResizeBinding>() {

    /**
     * Search, custom size and selection state live only as long as this fragment. The editor view
     * model is shared with the activity, so the resized canvas outlives the dialog.
     */
    private val designSizeViewModel: DesignSizeViewModel by fragmentViewModel()
    private val customSizeViewModel: CustomSizeViewModel by fragmentViewModel()
    private val resizeViewModel: ResizeViewModel by fragmentViewModel()
    private val flowEditorViewModel: FlowEditorViewModel by activityViewModel()

    private val widthWatcher = WidthWatcher()
    private val heightWatcher = HeightWatcher()

    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017852)
    }

    /**
     * Created on the first tap of the unit footer; its listener forwards the chosen unit to the
     * custom-size view model.
     */
    private val unitDialog: UnitsDialog by lazy {
        UnitsDialog(requireContext(), true, true).apply {
            setListener(UnitSelectionHandler(this@ResizeDialogFragment))
        }
    }

    private val controller = ResizeController()
    /**
     * Keeps at most three decimal places and drops trailing zeros, so 12.34567 is shown as
     * "12.346" and 2.5 as "2.5".
     */
    private val decimalFormat = DecimalFormat("#.###")

    override fun prepareAttach() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * Runs with a consistent snapshot of all three view-model states, so related flags such as the
     * search key and the result list are read together.
     */
    override fun renderBinding(binding: DialogResizeBinding) = withState(
        designSizeViewModel,
        customSizeViewModel,
        resizeViewModel
    ) { designState, customSizeState, state ->

        // search clear icon & custom size section
        requireBinding().icSearchClear.isVisible = !designState.searchKey.isNullOrEmpty()
        // The two checks differ: a whitespace-only search key shows the clear icon and also keeps
        // the custom-size section visible.
        requireBinding().clCustomSize.isVisible = designState.searchKey.isNullOrBlank()

        // search result
        controller.apply {
            searchKey = designState.searchKey
            selectSpecification = state.selectTemplateSpecification
            when (designState.suggestRequest) {
                is Loading -> showLoading()
                is Fail -> {
                    // A failed request with results already loaded keeps showing those results by
                    // rebuilding the models, rather than replacing them with an error.
                    if (designState.suggestSpecifications.isEmpty()) {
                        showError()
                    } else {
                        requestModelBuild()
                    }
                }
                is Success -> {
                    if (designState.suggestSpecifications.isEmpty()) {
                        showEmpty(true)
                    } else {
                        // History and specifications are copied into the controller only for a
                        // non-empty success; loading and error states leave its previous data in
                        // place.
                        historyUsed = designState.historyUsed
                        specifications = designState.suggestSpecifications
                        showContent(true)
                    }
                }
                else -> Unit
            }
        }
        if (designState.scrollToPositionTop) {
            // Posted so the scroll runs after the list has taken the new models; the flag is then
            // reset so later renders do not scroll again.
            requireBinding().list.post {
                requireBinding().list.scrollToPosition(0)
            }
            designSizeViewModel.resetScrollToPosition()
        }

        // custom size
        binding.footerText.text = customSizeState.units.name.lowercase()
        // The fields are rewritten only when the state asks for it, so ordinary typing is not
        // overwritten by every render. The cursor is then moved to the end of each new text.
        if (customSizeState.updateSize) {
            binding.etWidth.setTextIfChanged(
                formatSize(customSizeState.width, customSizeState.units),
                widthWatcher
            )
            binding.etHeight.setTextIfChanged(
                formatSize(customSizeState.height, customSizeState.units),
                heightWatcher
            )
            binding.etWidth.setSelection(binding.etWidth.text?.length ?: 0)
            binding.etHeight.setSelection(binding.etHeight.text?.length ?: 0)
        }
        // iconTwo acts as the custom-size choice: it shows as selected when custom size is chosen
        // and is dimmed and disabled while the custom input cannot be used to create a size.
        binding.iconTwo.isSelected = state.isSelectCustomSize
        binding.iconTwo.isEnabled = customSizeState.isCreateButtonEnable
        binding.iconTwo.alpha = if (customSizeState.isCreateButtonEnable) 1.0f else 0.5f
        binding.checkBox.isEnabled = customSizeState.isLockSizeRatioEnable
        binding.checkBox.alpha = if (customSizeState.isLockSizeRatioEnable) 1.0f else 0.5f
        binding.etWidth.error = customSizeState.widthInputErrorTip
        binding.etHeight.error = customSizeState.heightInputErrorTip
        binding.tvSizeError.isVisible =
            customSizeState.widthInputErrorTip != null ||
                customSizeState.heightInputErrorTip != null
        // Only one message is shown; a width error takes precedence over a height error.
        binding.tvSizeError.text = customSizeState.widthInputErrorTip
            ?: customSizeState.heightInputErrorTip

        // title Text
        if ((state.isSelectCustomSize && customSizeState.isCreateButtonEnable) ||
            state.selectTemplateSpecification != null
        ) {
            // The title acts as the confirm button. It is enabled when a usable custom size is
            // chosen or a preset is selected.
            binding.titleText.alpha = 1.0f
            binding.titleText.isEnabled = true
        } else {
            binding.titleText.alpha = 0.5f
            binding.titleText.isEnabled = false
        }
    }

    override fun onBindingCreated(binding: DialogResizeBinding, savedInstanceState: Bundle?) {
        // The source and event name are set before any listener is attached, so every search or
        // tracking call from this dialog carries the "Resize" label.
        designSizeViewModel.setSource("Resize")
        customSizeViewModel.eventName = "Resize"
        initSearch()
        initCustomSize(binding)
        setupSpecificationList(binding)

        binding.titleText.setOnClickListener {
            withState(
                resizeViewModel,
                customSizeViewModel,
                designSizeViewModel
            ) { state, customSizeState, designSizeState ->
                val selectSpecification = state.selectTemplateSpecification
                // The custom size wins over a stored preset. If neither applies, the tap does
                // nothing.
                if (state.isSelectCustomSize) {
                    customSizeViewModel.trackCreateSize(customSizeState)
                    val canvas = customSizeViewModel.buildDesignCanvas(customSizeState)
                    flowEditorViewModel.resizeCanvas(canvas)
                    dismiss()
                } else if (selectSpecification != null) {
                    // runBlocking makes the history save, canvas creation and resize finish on the
                    // calling thread before the handler returns, so the dialog is dismissed only
                    // after they are done.
                    runBlocking {
                        designSizeViewModel.saveHistory(selectSpecification, designSizeState)
                        val canvas =
                            CreateMultiPageAlbumViewModel.createDesignCanvas(
                                selectSpecification.uniqueId,
                                selectSpecification.unit,
                                selectSpecification.width,
                                selectSpecification.height
                            )
                        flowEditorViewModel.resizeCanvas(canvas)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogResizeBinding {
        return DialogResizeBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the search with null when the view goes away.
        designSizeViewModel.searchSpecification(null)
    }

    override fun onStart() {
        super.onStart()

        // The cast and the `!!` assume the Material bottom-sheet dialog and its standard sheet
        // container; either would throw if they were absent.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val layoutParams = (
            bottomSheet.layoutParams
                ) as ViewGroup.MarginLayoutParams
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // The sheet is sized to the screen height minus 50dp, leaving a strip of the screen above
        // it uncovered.
        layoutParams.height =
            DeviceUtils.getScreenHeight(MediaApplication.getApplication()) - 50.dpToPxInt()

        bottomSheet.layoutParams = layoutParams

        // Setting the peek height to the full height and skipping the collapsed state makes the
        // sheet open fully expanded and go straight to hidden when dragged down.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = layoutParams.height
        behavior.isHideable = true
        behavior.skipCollapsed = true
    }

    private fun setupSpecificationList(binding: DialogResizeBinding) {
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
            // Item animations are turned off so rebuilds from every render do not animate.
            itemAnimator = null
        }
        controller.callback = SpecificationSelectionHandler(binding, this@ResizeDialogFragment)
    }

    private fun initSearch() {
        val binding = requireBinding()
        binding.etSearch.doOnTextChanged {
            // Each edit, including clearing to empty, starts a new search with the current text.
            designSizeViewModel.searchSpecification(it)
        }
        binding.icSearchClear.setOnClickListener {
            binding.etSearch.setText("")
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(requireContext(), v)
                binding.etSearch.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initCustomSize(binding: DialogResizeBinding) {
        // Seeds the custom-size fields from the draft canvas's display size, unit and dpi. With no
        // draft, the custom-size state is left as it was.
        withState(flowEditorViewModel) { state ->
            val draft = state.draft ?: return@withState
            val canvas = draft.notNullDesignCanvas
            val displayUnitSizeF = canvas.displayUnitSizeF
            customSizeViewModel.updateState(
                displayUnitSizeF.width,
                displayUnitSizeF.height,
                Units.parse(canvas.displayUnit),
                canvas.dpi
            )
        }

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            customSizeViewModel.onLockSizeRatioChanged(isChecked)
        }
        binding.iconTwo.setOnClickListener {
            // Toggles the custom-size choice. The specification is always null, and the boolean
            // passed is the opposite of the icon's current selected state.
            if (binding.iconTwo.isSelected) {
                resizeViewModel.selectSpecification(null, false)
            } else {
                resizeViewModel.selectSpecification(null, true)
            }
        }
        // Pressing Done only hides the keyboard and drops focus. The value has already reached the
        // view model through the text watcher.
        binding.etWidth.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(requireContext(), v)
                binding.etWidth.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.etHeight.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(requireContext(), v)
                binding.etHeight.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.bottomLayout.setOnClickListener {
            // Opens the unit picker with the current unit passed in.
            withState(customSizeViewModel) { unitDialog.showUnits(it.units) }
        }
    }

    /**
     * Maps a stored size to field text. 0 becomes an empty field. Whole values and any pixel value
     * are truncated to an integer, so 12.0 gives "12" and 12.7 px also gives "12". Other values go
     * through decimalFormat, with toString as the fallback.
     */
    private fun formatSize(size: Float, units: Units): String {
        return if (size == 0f) {
            ""
        } else if (size.toInt() - size == 0f || units == Units.PX) {
            size.toInt().toString()
        } else {
            try {
                decimalFormat.format(size)
            } catch (e: Exception) {
                size.toString()
            }
        }
    }

    /**
     * Sends the full text after every edit, or null if the Editable is null, so the view model
     * parses and validates the width itself.
     */
    private inner class WidthWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            customSizeViewModel.onWidthChanged(s?.toString())
        }
    }

    /**
     * Same as the width watcher, for the height field.
     */
    private inner class HeightWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            customSizeViewModel.onHeightChanged(s?.toString())
        }
    }

    /**
     * Handles a tap on a list item. It hides the keyboard and drops focus from whichever input has
     * it, so the keyboard closes before the selection changes.
     */
    private class SpecificationSelectionHandler(
        private val binding: DialogResizeBinding,
        private val fragment: ResizeDialogFragment
    ) : ResizeController.Callback {
        override fun onSpecificationSelected(specification: TemplateSpecification?) {
            if (binding.etWidth.hasFocus()) {
                KeyboardUtils.hideKeyboard(fragment.requireContext(), binding.etWidth)
                binding.etWidth.clearFocus()
            }
            if (binding.etHeight.hasFocus()) {
                KeyboardUtils.hideKeyboard(fragment.requireContext(), binding.etHeight)
                binding.etHeight.clearFocus()
            }
            if (binding.etSearch.hasFocus()) {
                KeyboardUtils.hideKeyboard(fragment.requireContext(), binding.etSearch)
                binding.etSearch.clearFocus()
            }
            // Height focus is cleared unconditionally as well, even when the check above did not
            // find it focused.
            binding.etHeight.clearFocus()
            // Passes false as the second argument, unlike the iconTwo toggle, which passes true
            // when choosing custom size.
            fragment.resizeViewModel.selectSpecification(specification, false)
        }
    }

    private class UnitSelectionHandler(
        private val fragment: ResizeDialogFragment
    ) : UnitsDialog.UnitsListener {
        /**
         * Forwards the unit chosen in the picker. The footer text and any reformatted sizes come
         * back through renderBinding.
         */
        override fun onUnitsSelected(units: Units) {
            fragment.customSizeViewModel.onUnitChanged(units)
        }
    }
}
