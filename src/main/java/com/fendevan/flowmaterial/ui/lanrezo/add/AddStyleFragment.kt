/*
 * Runs the screen for creating or editing a style: a name, title, subtitle and content fonts, and
 * a set of up to 10 colors. onCreate reads the style argument, registers for EventBus color events
 * and handles the view model's pending UI effects. onBindingCreated wires the listeners and the
 * color grid. renderBinding redraws everything from AddStyleViewModel state. User actions go to
 * the view model, whose new state comes back through renderBinding; fonts come from a routed font
 * manager through FontPickResultCallback, and colors come from the picker delegate, ColorEvent
 * posts or drag reordering.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import app.animation3.ViewAnimations
import app.lanrezo.color.AddColorModel
import app.lanrezo.color.AddColorModel2
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.didi.drouter.router.RouterCallback
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.lanrezo.font.config.SelectFontArgument
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectPhotoActivity
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import event.ColorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router
import app.binding3.LanrezoAddStyleBinding

/**
 * Whether style is null decides create or edit mode, so it must be set before onBindingCreated
 * runs.
 */
class AddStyleFragment : ViewBindingActivity<LanrezoAddStyleBinding>() {
    private val viewModel: AddStyleViewModel by fragmentViewModel()
    /**
     * Null means create mode and non-null means edit mode; onCreate sets it again from arguments,
     * because a recreated instance starts with this field at null.
     */
    private var style: LanreZoStyle? = null
    /**
     * Holds the drag helper built in setupColorList for the color grid.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Created with the screen; renderBinding replaces its addColors set on every state change.
     */
    private val addColorController = AddColorController()
    /**
     * Assigned at the end of onBindingCreated, so calling showColorPlateDialog before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var colorPickerViewDelegate: ColorPickerViewDelegate

    companion object {
        fun newInstance(style: LanreZoStyle?): AddStyleFragment = AddStyleFragment().apply {
            // The "mavericks:arg" entry is where Mavericks looks for the argument that seeds the
            // view model's state, and the "style" entry is the one onCreate reads back.
            arguments = bundleOf("mavericks:arg" to Argument(style), "style" to style)
            this.style = style
        }
    }

    private fun hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            // Hides the keyboard only while an input method is active, using the name field's
            // window token, so the binding must exist.
            if (imm.isActive) imm.hideSoftInputFromWindow(requireBinding().styleName.windowToken, 2)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LanrezoAddStyleBinding =
        LanrezoAddStyleBinding.inflate(inflater)

    override fun renderBinding(binding: LanrezoAddStyleBinding) {
        // Each font slot follows the same rule: a font with a non-empty postScriptName2 is shown
        // in its own cached typeface; otherwise the slot is cleared in the view model, the label
        // is reset and the tip is shown instead.
        withState(viewModel) { viewState ->
            if (viewState.titleFont != null && !TextUtils.isEmpty(viewState.titleFont.postScriptName2)) {
                binding.titleFontLabel.typeface =
                    FontHelper.getCachedTypeface(viewState.titleFont.postScriptName2)
                binding.titleFontLabel.text = viewState.titleFont.displayName
                binding.titleFont.visibility = View.VISIBLE
                binding.titleFontTip.visibility = View.GONE
            } else {
                viewModel.removeTitleFont()
                viewModel.resetTextView(binding.titleFontLabel)
                binding.titleFontTip.visibility = View.VISIBLE
                binding.titleFont.visibility = View.GONE
            }
            if (viewState.subTitleFont != null && !TextUtils.isEmpty(viewState.subTitleFont.postScriptName2)) {
                binding.subtitleFontLabel.typeface =
                    FontHelper.getCachedTypeface(viewState.subTitleFont.postScriptName2)
                binding.subtitleFontLabel.text = viewState.subTitleFont.displayName
                binding.subtitleFont.visibility = View.VISIBLE
                binding.subtitleFontTip.visibility = View.GONE
            } else {
                viewModel.removeSubtitleFont()
                viewModel.resetTextView(binding.subtitleFontLabel)
                binding.subtitleFontTip.visibility = View.VISIBLE
                binding.subtitleFont.visibility = View.GONE
            }
            if (viewState.contentFont != null && !TextUtils.isEmpty(viewState.contentFont.postScriptName2)) {
                binding.contentFontLabel.typeface =
                    FontHelper.getCachedTypeface(viewState.contentFont.postScriptName2)
                binding.contentFontLabel.text = viewState.contentFont.displayName
                binding.contentFont.visibility = View.VISIBLE
                binding.contentFontTip.visibility = View.GONE
            } else {
                viewModel.removeContentFont()
                viewModel.resetTextView(binding.contentFontLabel)
                binding.contentFontTip.visibility = View.VISIBLE
                binding.contentFont.visibility = View.GONE
            }
            // Fills the count text with the current size and the cap of 10; with 4 colors, the
            // format gets 4 and 10.
            binding.colorAddCount.text =
                getString(R.string.material_lanrezo_color_add_count).format(viewState.addColors.size, 10)
            // At 10 colors the photo button is dimmed to 0.3 and disabled, the same limit at which
            // the controller stops adding the plus tile.
            if (viewState.addColors.size >= 10) {
                binding.readImage.alpha = 0.3f
                binding.readImage.isEnabled = false
            } else {
                binding.readImage.alpha = 1.0f
                binding.readImage.isEnabled = true
            }
            // Epoxy rebuilds the grid from this set; models are keyed by color, so unchanged
            // colors keep their views.
            this.addColorController.addColors = viewState.addColors
            this.addColorController.requestModelBuild()
            // A warning is hidden only when its field is now filled and the current error is still
            // the matching one; title and subtitle share addTitleWarn.
            if (viewState.titleFont != null && viewState.error == CreateStyleError.TITLE_FONT_REQUIRED) {
                binding.addTitleWarn.visibility = View.GONE
            }
            if (viewState.subTitleFont != null && viewState.error == CreateStyleError.SUBTITLE_FONT_REQUIRED) {
                binding.addTitleWarn.visibility = View.GONE
            }
            // Three colors is the minimum; the color warning text in onCreate is formatted with
            // the same 3.
            if (viewState.addColors.size >= 3 && viewState.error == CreateStyleError.ADD_COLOR_LEAST_LIMIT) {
                binding.addColorWarn.visibility = View.GONE
            }
        }
    }

    override fun onBindingCreated(binding: LanrezoAddStyleBinding, savedInstanceState: Bundle?) {
        // Shows the name warning live whenever the field is empty and hides it as soon as any text
        // is typed.
        binding.styleName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                requireBinding().addNameWarn.visibility = if (s.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Losing focus on the name field closes the keyboard.
        binding.styleName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
        // The tip (empty slot) and the container (filled slot) both open the font manager; the
        // clear buttons set the slot to null.
        binding.titleFontTip.setOnClickListener { onTitleFontClicked() }
        binding.titleFont.setOnClickListener { onTitleFontContainerClicked() }
        binding.titleFontClear.setOnClickListener { clearTitleFont() }
        binding.subtitleFontTip.setOnClickListener { onSubtitleFontClicked() }
        binding.subtitleFont.setOnClickListener { onSubtitleFontContainerClicked() }
        binding.subtitleFontClear.setOnClickListener { clearSubtitleFont() }
        binding.contentFontTip.setOnClickListener { onContentFontClicked() }
        binding.contentFont.setOnClickListener { onContentFontSelectClicked() }
        binding.contentFontClear.setOnClickListener { clearContentFont() }
        binding.back.setOnClickListener { onBackClicked() }
        binding.readImage.setOnClickListener { onSelectPhotoClicked() }

        // Create mode leaves the name blank; edit mode fills in the existing name and puts the
        // cursor at its end.
        if (style == null) {
            binding.title.text = getString(R.string.material_lanrezo_add_style)
            binding.create.text = getText(R.string.material_lanrezo_add_style_create)
            binding.create.setOnClickListener { onCreateStyleClicked(binding) }
        } else {
            binding.title.text = getString(R.string.material_lanrezo_edit_style)
            binding.styleName.setText(style?.name ?: "")
            binding.styleName.setSelection(style?.name?.length ?: 0)
            binding.create.text = getText(R.string.material_lanrezo_add_style_update)
            binding.create.setOnClickListener { onUpdateStyleClicked(binding) }
        }

        // The list needs its adapter and controller before setupColorList attaches the drag helper
        // to it.
        binding.addColorList.adapter = addColorController.adapter
        binding.addColorList.setController(addColorController)
        addColorController.showContent(true)
        setupColorList()

        // The delegate is added as an observer of the lifecycle it exposes.
        colorPickerViewDelegate = ColorPickerViewDelegate(requireActivity()).also {
            it.lifecycle.addObserver(it)
        }
    }

    /**
     * Opens the font manager with the current content font selected; the picked result is stored
     * through setContentFont.
     */
    private fun onContentFontClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.contentFont, viewState.contentFontAttribute) {
                viewModel.setContentFont(it)
            }
        }
    }

    /**
     * Behaves the same as onContentFontClicked, for taps on the filled content slot.
     */
    private fun onContentFontSelectClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.contentFont, viewState.contentFontAttribute) {
                viewModel.setContentFont(it)
            }
        }
    }

    /**
     * Setting null makes renderBinding show the content tip again.
     */
    private fun clearContentFont() {
        viewModel.setContentFont(null)
    }

    /**
     * Finishes the host activity without saving anything.
     */
    private fun onBackClicked() {
        requireActivity().finish()
    }

    /**
     * Gives SelectPhotoActivity the current color set.
     */
    private fun onSelectPhotoClicked() {
        withState(viewModel) { viewState ->
            SelectPhotoActivity.start(requireActivity(), viewState.addColors)
        }
    }

    /**
     * With showAddMenu the picker edits the whole set, which replaces the list through
     * setAddColorList; without it the picker edits the single color choseColor, and that one entry
     * is swapped through changeAddColor.
     */
    fun showColorPlateDialog(choseColor: Int = -1, showAddMenu: Boolean = false) {
        withState(viewModel) { viewState ->
            if (showAddMenu) {
                colorPickerViewDelegate.showForColors(viewState.addColors, object : ColorPickerViewDelegate.ColorListCallback {
                    override fun onColorsConfirmed(color: Int, colorList: Set<String>) {
                        viewModel.setAddColorList(colorList)
                    }
                })
            } else {
                colorPickerViewDelegate.showForColor(choseColor, object : ColorPickerViewDelegate.ColorListCallback {
                    // For example, choseColor 0xFF3366CC gives the hex string "ff3366cc", which
                    // becomes "#3366cc"; the default of -1 gives "ffffffff", which becomes
                    // "#ffffff".
                    override fun onColorsConfirmed(color: Int, colorList: Set<String>) {
                        // Drops the alpha byte: AARRGGBB -> #RRGGBB
                        viewModel.changeAddColor(
                            "#" + Integer.toHexString(choseColor).substring(2),
                            "#" + Integer.toHexString(color).substring(2)
                        )
                    }
                })
            }
        }
    }

    /**
     * Opens the font manager in selection mode with the current font preselected; the result comes
     * back through FontPickResultCallback, which calls onFontSelected.
     */
    private fun openFontManager(font: SubtitleFontsItem?, attribute: SubTitleFontAttribute?, onFontSelected: (SelectFontArgument) -> Unit) {
        Router.build("/font/manager")
            .putExtra("FONT_MANAGER_SELECTED_MODE", true)
            .putExtra("FONT_SELECTED_FONT_ITEM", font)
            .start(requireContext(), FontPickResultCallback(onFontSelected))
    }

    /**
     * Opens the font manager for the title slot; the picked font is stored through setTitleFont.
     */
    private fun onTitleFontClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.titleFont, viewState.titleFontAttribute) {
                viewModel.setTitleFont(it)
            }
        }
    }

    /**
     * Behaves the same as onTitleFontClicked, for taps on the filled title slot.
     */
    private fun onTitleFontContainerClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.titleFont, viewState.titleFontAttribute) {
                viewModel.setTitleFont(it)
            }
        }
    }

    /**
     * Setting null makes renderBinding show the title tip again.
     */
    private fun clearTitleFont() {
        viewModel.setTitleFont(null)
    }

    /**
     * Opens the font manager for the subtitle slot; the picked font is stored through
     * setSubtitleFont.
     */
    private fun onSubtitleFontClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.subTitleFont, viewState.subTitleFontAttribute) {
                viewModel.setSubtitleFont(it)
            }
        }
    }

    /**
     * Behaves the same as onSubtitleFontClicked, for taps on the filled subtitle slot.
     */
    private fun onSubtitleFontContainerClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.subTitleFont, viewState.subTitleFontAttribute) {
                viewModel.setSubtitleFont(it)
            }
        }
    }

    /**
     * Setting null makes renderBinding show the subtitle tip again.
     */
    private fun clearSubtitleFont() {
        viewModel.setSubtitleFont(null)
    }

    /**
     * Create mode passes empty strings for both ids, along with the trimmed name.
     */
    private fun onCreateStyleClicked(binding: LanrezoAddStyleBinding) {
        viewModel.insertStyleToLocal(binding.styleName.text.toString().trim(), "", "")
    }

    private fun onUpdateStyleClicked(binding: LanrezoAddStyleBinding) {
        // The non-null assertions hold because this listener is installed only when style is
        // non-null; the existing ids are passed so the record is updated.
        viewModel.insertStyleToLocal(binding.styleName.text.toString().trim(), style!!.localUniqueId, style!!.uniqueId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument leaves style null, which means create mode.
        style = arguments?.get("style") as? LanreZoStyle
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // uniqueOnly fires only when the effect list changes; each effect is handled and then
        // removed so it is not run again, and the handlers require the host to be
        // AddStyleActivity.
        viewModel.onEach(AddStyleViewState::pendingUiEffect, uniqueOnly()) {
            it.forEach { uiEffect ->
                when (uiEffect) {
                    is DismissEffect -> {
                        (requireActivity() as AddStyleActivity).onDismissed()
                        (requireActivity() as AddStyleActivity).finish()
                    }
                    is RequiredParmaWarn -> {
                        // Each required-field error sets its warning text, shows it and shakes the
                        // matching input; the color error is formatted with 3 and has no shake.
                        when (uiEffect.error) {
                            CreateStyleError.NAME_REQUIRED -> {
                                requireBinding().addNameWarn.text =
                                    getString(R.string.material_lanrezo_name_add_warn)
                                requireBinding().addNameWarn.visibility = View.VISIBLE
                                ViewAnimations.playShakeAnimation(requireBinding().styleName, 0.8f, 1.0f, 0.0f, 200L)
                            }
                            CreateStyleError.TITLE_FONT_REQUIRED -> {
                                requireBinding().addTitleWarn.text =
                                    getString(R.string.material_lanrezo_title_add_warn)
                                requireBinding().addTitleWarn.visibility = View.VISIBLE
                                ViewAnimations.playShakeAnimation(requireBinding().titleFontTip, 0.8f, 1.0f, 0.0f, 200L)
                            }
                            CreateStyleError.SUBTITLE_FONT_REQUIRED -> {
                                requireBinding().addTitleWarn.text = getString(R.string.material_lanrezo_title_add_warn)
                                requireBinding().addTitleWarn.visibility = View.VISIBLE
                                ViewAnimations.playShakeAnimation(requireBinding().subtitleFontTip, 0.8f, 1.0f, 0.0f, 200L)
                            }
                            CreateStyleError.ADD_COLOR_LEAST_LIMIT -> {
                                requireBinding().addColorWarn.text =
                                    getString(R.string.material_lanrezo_color_add_warn).format(3)
                                requireBinding().addColorWarn.visibility = View.VISIBLE
                            }
                            else -> {}
                        }
                    }
                    is SavedEffect -> (requireActivity() as AddStyleActivity).onStyleSaved()
                }
                // Removal comes after handling, so an effect is taken off only once its action has
                // run.
                viewModel.removePendingUiEffect(uiEffect)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate, so events stop reaching this screen once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun setupColorList() {
        // Enables grid dragging for AddColorModel items; only onModelMoved changes anything, by
        // sending the from and to adapter positions to moveAddColorList.
        itemTouchHelper = EpoxyTouchHelper.initDragging(addColorController)
            .withRecyclerView(requireBinding().addColorList)
            .forGrid()
            .withTarget(AddColorModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<AddColorModel>() {
                override fun clearView(model: AddColorModel?, itemView: View?) {
                    super.clearView(model, itemView)
                }

                override fun onDragStarted(model: AddColorModel?, itemView: View?, adapterPosition: Int) {
                    super.onDragStarted(model, itemView, adapterPosition)
                }

                override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: AddColorModel?, itemView: View?) {
                    viewModel.moveAddColorList(fromPosition, toPosition)
                }
            })
    }

    /**
     * Delivered on the main thread, so the view model update and the redraw that follows happen
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ColorEvent) {
        viewModel.updateAddColorList(event.colors)
    }

    /**
     * Builds the color grid from addColors, which renderBinding keeps up to date.
     */
    inner class AddColorController : MultiStatusController() {
        var addColors: Set<String> = emptySet()

        /**
         * Adds one model per color, keyed by the color string's hashCode, and then a plus tile
         * with id "ADD COLOR" and an empty hex while fewer than 10 colors exist; 9 colors give 10
         * tiles, and 10 colors give 10 tiles with no plus.
         */
        override fun buildContentModels() {
            addColors.forEach { color ->
                AddColorModel2().apply {
                    id(color.hashCode())
                    setColorRgbHex(color)
                    setCallback(AddColorItemCallback(color))
                }.addTo(this)
            }

            if (addColors.size < 10) {
                AddColorModel2().apply {
                    id("ADD COLOR")
                    setColorRgbHex("")
                    setCallback(AddColorPlusCallback())
                }.addTo(this)
            }
        }

        /**
         * Tapping a color opens the picker on that color, parsed with Color.parseColor; remove
         * forwards the color to removeColor.
         */
        inner class AddColorItemCallback(private val color: String) : AddColorModel.ColorItemListener {
            override fun onAddClick() {
                showColorPlateDialog(Color.parseColor(color))
            }

            override fun onRemoveClick(color: String) {
                viewModel.removeColor(color)
            }
        }

        /**
         * Tapping the plus tile opens the picker for the whole set; it has no color, so remove
         * does nothing.
         */
        inner class AddColorPlusCallback : AddColorModel.ColorItemListener {
            override fun onAddClick() {
                showColorPlateDialog(showAddMenu = true)
            }

            override fun onRemoveClick(color: String) {}
        }
    }

    /**
     * Runs onFontSelected only on RESULT_OK; the font item is null if the extra is missing, and
     * the attribute is always passed as null.
     */
    private class FontPickResultCallback(
        val onFontSelected: (SelectFontArgument) -> Unit
    ) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                val fontItem = data?.getParcelableExtra<SubtitleFontsItem>(
                    "FONT_SELECTED_FONT_ITEM"
                )
                onFontSelected(SelectFontArgument(fontItem, null))
            }
        }
    }
}
