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
import colormodel.ColorItemModel
import colormodel.ColorSwatchModel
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
import app.cache.key.EventBus
import eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router2
import viewbinding.AddStyleBinding

class AddStyleFragment : ViewBindingActivity<AddStyleBinding>() {
    private val viewModel: AddStyleViewModel by fragmentViewModel()
    private var style: LanreZoStyle? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private val addColorController = AddColorController()
    private lateinit var colorPickerViewDelegate: ColorPickerViewDelegate

    companion object {
        fun newInstance(style: LanreZoStyle?): AddStyleFragment = AddStyleFragment().apply {
            // Mavericks reads the initial state argument under this key; the style is also kept in
            // a field because its null-ness decides between create and edit mode in onViewCreated.
            arguments = bundleOf("mavericks:arg" to Argument(style))
            this.style = style
        }
    }

    private fun hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            if (imm.isActive) imm.hideSoftInputFromWindow(requireBinding().etStyleName.windowToken, 2)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): AddStyleBinding =
        AddStyleBinding.inflate(inflater)

    override fun invalidate(binding: AddStyleBinding) {
        withState(viewModel) { viewState ->
            if (viewState.titleFont != null && !TextUtils.isEmpty(viewState.titleFont.postScriptName2)) {
                binding.tvTitleFont.typeface =
                    FontHelper.getCachedTypeface(viewState.titleFont.postScriptName2)
                binding.tvTitleFont.text = viewState.titleFont.displayName
                binding.llTitleFont.visibility = View.VISIBLE
                binding.tvTitleFontTip.visibility = View.GONE
            } else {
                // A font that is null or has an empty postScriptName2 is treated as absent: it is
                // removed from state and its row falls back to the tip view.
                viewModel.removeTitleFont()
                viewModel.resetTextView(binding.tvTitleFont)
                binding.tvTitleFontTip.visibility = View.VISIBLE
                binding.llTitleFont.visibility = View.GONE
            }
            if (viewState.subTitleFont != null && !TextUtils.isEmpty(viewState.subTitleFont.postScriptName2)) {
                binding.tvSubtitleFont.typeface =
                    FontHelper.getCachedTypeface(viewState.subTitleFont.postScriptName2)
                binding.tvSubtitleFont.text = viewState.subTitleFont.displayName
                binding.llSubtitleFont.visibility = View.VISIBLE
                binding.tvSubtitleFontTip.visibility = View.GONE
            } else {
                viewModel.removeSubtitleFont()
                viewModel.resetTextView(binding.tvSubtitleFont)
                binding.tvSubtitleFontTip.visibility = View.VISIBLE
                binding.llSubtitleFont.visibility = View.GONE
            }
            if (viewState.contentFont != null && !TextUtils.isEmpty(viewState.contentFont.postScriptName2)) {
                binding.tvContentFont.typeface =
                    FontHelper.getCachedTypeface(viewState.contentFont.postScriptName2)
                binding.tvContentFont.text = viewState.contentFont.displayName
                binding.llContentFont.visibility = View.VISIBLE
                binding.tvContentFontTip.visibility = View.GONE
            } else {
                viewModel.removeContentFont()
                viewModel.resetTextView(binding.tvContentFont)
                binding.tvContentFontTip.visibility = View.VISIBLE
                binding.llContentFont.visibility = View.GONE
            }
            // The first argument is the current color count and the second is the cap of 10, for
            // example 4 and 10.
            binding.tvColorCount.text =
                getString(R.string.material_lanrezo_color_add_count).format(viewState.addColors.size, 10)
            // At the limit of 10 colors, picking from a photo is disabled. The color list also
            // drops its add tile at the same count.
            if (viewState.addColors.size >= 10) {
                binding.btnPickFromPhoto.alpha = 0.3f
                binding.btnPickFromPhoto.isEnabled = false
            } else {
                binding.btnPickFromPhoto.alpha = 1.0f
                binding.btnPickFromPhoto.isEnabled = true
            }
            this.addColorController.addColors = viewState.addColors
            this.addColorController.requestModelBuild()
            // A warning is hidden only once the missing field is filled while that same error is
            // current. The title and subtitle errors share tvAddTitleWarn.
            if (viewState.titleFont != null && viewState.error == CreateStyleError.TITLE_FONT_REQUIRED) {
                binding.tvAddTitleWarn.visibility = View.GONE
            }
            if (viewState.subTitleFont != null && viewState.error == CreateStyleError.SUBTITLE_FONT_REQUIRED) {
                binding.tvAddTitleWarn.visibility = View.GONE
            }
            // The minimum of 3 colors matches the number inserted into the warning text when
            // ADD_COLOR_LEAST_LIMIT is raised.
            if (viewState.addColors.size >= 3 && viewState.error == CreateStyleError.ADD_COLOR_LEAST_LIMIT) {
                binding.tvAddColorWarn.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(binding: AddStyleBinding, savedInstanceState: Bundle?) {
        binding.etStyleName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The name warning follows the text field: it shows while the field is empty and
                // hides as soon as it has text.
                requireBinding().tvAddNameWarn.visibility = if (s.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etStyleName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
        binding.tvTitleFontTip.setOnClickListener { onTitleFontClicked() }
        binding.llTitleFont.setOnClickListener { onTitleFontContainerClicked() }
        binding.ivClearTitleFont.setOnClickListener { clearTitleFont() }
        binding.tvSubtitleFontTip.setOnClickListener { onSubtitleFontClicked() }
        binding.llSubtitleFont.setOnClickListener { onSubtitleFontContainerClicked() }
        binding.ivClearSubtitleFont.setOnClickListener { clearSubtitleFont() }
        binding.tvContentFontTip.setOnClickListener { onContentFontClicked() }
        binding.llContentFont.setOnClickListener { onContentFontSelectClicked() }
        binding.ivClearContentFont.setOnClickListener { clearContentFont() }
        binding.ivBack.setOnClickListener { onBackClicked() }
        binding.btnPickFromPhoto.setOnClickListener { onSelectPhotoClicked() }

        // A null style means create mode. Otherwise the screen edits that style and prefills its
        // name.
        if (style == null) {
            binding.tvTitle.text = getString(R.string.material_lanrezo_add_style)
            binding.tvConfirm.text = getText(R.string.material_lanrezo_add_style_create)
            binding.tvConfirm.setOnClickListener { onCreateStyleClicked(binding) }
        } else {
            binding.tvTitle.text = getString(R.string.material_lanrezo_edit_style)
            binding.etStyleName.setText(style?.name ?: "")
            // This places the cursor at the end of the prefilled name.
            binding.etStyleName.setSelection(style?.name?.length ?: 0)
            binding.tvConfirm.text = getText(R.string.material_lanrezo_add_style_update)
            binding.tvConfirm.setOnClickListener { onUpdateStyleClicked(binding) }
        }

        binding.rvColors.adapter = addColorController.adapter
        binding.rvColors.setController(addColorController)
        addColorController.showContent(true)
        setupColorList()

        // The delegate is registered as an observer of its own lifecycle.
        colorPickerViewDelegate = ColorPickerViewDelegate(requireActivity()).also {
            it.lifecycle.addObserver(it)
        }
    }

    private fun onContentFontClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.contentFont, viewState.contentFontAttribute) {
                viewModel.setContentFont(it)
            }
        }
    }

    private fun onContentFontSelectClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.contentFont, viewState.contentFontAttribute) {
                viewModel.setContentFont(it)
            }
        }
    }

    private fun clearContentFont() {
        viewModel.setContentFont(null)
    }

    private fun onBackClicked() {
        // Back finishes the host activity directly, without saving.
        requireActivity().finish()
    }

    private fun onSelectPhotoClicked() {
        withState(viewModel) { viewState ->
            SelectPhotoActivity.start(requireActivity(), viewState.addColors)
        }
    }

    /**
     * choseColor is ignored when showAddMenu is true; in that mode the picker edits the whole
     * color set instead of one swatch.
     */
    fun showColorPlateDialog(choseColor: Int = -1, showAddMenu: Boolean = false) {
        withState(viewModel) { viewState ->
            if (showAddMenu) {
                // The picked set replaces the current colors as a whole.
                colorPickerViewDelegate.showForColors(viewState.addColors, object : ColorPickerViewDelegate.OnColorPickListener {
                    override fun onColorPicked(color: Int, colorList: Set<String>) {
                        viewModel.setAddColorList(colorList)
                    }
                })
            } else {
                colorPickerViewDelegate.showForColor(choseColor, object : ColorPickerViewDelegate.OnColorPickListener {
                    // The old color comes from choseColor and the new one from the picked color;
                    // colorList is not used in this mode. For example, 0xFF336699 gives
                    // "ff336699", which becomes "#336699".
                    override fun onColorPicked(color: Int, colorList: Set<String>) {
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
     * The result arrives through FontPickResultCallback, so onFontSelected runs only when the
     * picker returns RESULT_OK.
     */
    private fun openFontManager(font: SubtitleFontsItem?, attribute: SubTitleFontAttribute?, onFontSelected: (SelectFontArgument) -> Unit) {
        Router2.build("/font/manager")
            .putExtra("FONT_MANAGER_SELECTED_MODE", true)
            .putExtra("FONT_SELECTED_FONT_ITEM", font)
            .start(requireContext(), FontPickResultCallback(onFontSelected))
    }

    private fun onTitleFontClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.titleFont, viewState.titleFontAttribute) {
                viewModel.setTitleFont(it)
            }
        }
    }

    private fun onTitleFontContainerClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.titleFont, viewState.titleFontAttribute) {
                viewModel.setTitleFont(it)
            }
        }
    }

    private fun clearTitleFont() {
        viewModel.setTitleFont(null)
    }

    private fun onSubtitleFontClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.subTitleFont, viewState.subTitleFontAttribute) {
                viewModel.setSubtitleFont(it)
            }
        }
    }

    private fun onSubtitleFontContainerClicked() {
        withState(viewModel) { viewState ->
            openFontManager(viewState.subTitleFont, viewState.subTitleFontAttribute) {
                viewModel.setSubtitleFont(it)
            }
        }
    }

    private fun clearSubtitleFont() {
        viewModel.setSubtitleFont(null)
    }

    private fun onCreateStyleClicked(binding: AddStyleBinding) {
        // Empty ids mark a new style. The name is trimmed, so a name made only of spaces reaches
        // the view model as empty.
        viewModel.insertStyleToLocal(binding.etStyleName.text.toString().trim(), "", "")
    }

    private fun onUpdateStyleClicked(binding: AddStyleBinding) {
        // The non-null assertion holds because this handler is only attached in the edit branch,
        // where style is non-null. Passing the existing ids makes the save target that style,
        // while create passes empty ids.
        viewModel.insertStyleToLocal(binding.etStyleName.text.toString().trim(), style!!.localUniqueId, style!!.uniqueId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is guarded so that this instance is never registered twice; onDestroy
        // mirrors the check before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Each pending effect is handled and then removed at the end of the loop, so it is not
        // handled again on the next state emission. The casts require the host activity to be
        // AddStyleActivity; any other host throws ClassCastException.
        onEach(viewModel, AddStyleViewState::pendingUiEffect, uniqueOnly()) {
            it.forEach { uiEffect ->
                when (uiEffect) {
                    is DismissEffect -> {
                        (requireActivity() as AddStyleActivity).onDismissed()
                        (requireActivity() as AddStyleActivity).finish()
                    }
                    is RequiredParamWarnEffect -> {
                        when (uiEffect.error) {
                            CreateStyleError.NAME_REQUIRED -> {
                                requireBinding().tvAddNameWarn.text =
                                    getString(R.string.material_lanrezo_name_add_warn)
                                requireBinding().tvAddNameWarn.visibility = View.VISIBLE
                                ViewAnimations.shake(requireBinding().etStyleName, 0.8f, 1.0f, 0.0f, 200L)
                            }
                            CreateStyleError.TITLE_FONT_REQUIRED -> {
                                requireBinding().tvAddTitleWarn.text =
                                    getString(R.string.material_lanrezo_title_add_warn)
                                requireBinding().tvAddTitleWarn.visibility = View.VISIBLE
                                ViewAnimations.shake(requireBinding().tvTitleFontTip, 0.8f, 1.0f, 0.0f, 200L)
                            }
                            // This error reuses the title warning view, which invalidate hides
                            // once a subtitle font is set.
                            CreateStyleError.SUBTITLE_FONT_REQUIRED -> {
                                requireBinding().tvAddTitleWarn.text = getString(R.string.material_lanrezo_title_add_warn)
                                requireBinding().tvAddTitleWarn.visibility = View.VISIBLE
                                ViewAnimations.shake(requireBinding().tvSubtitleFontTip, 0.8f, 1.0f, 0.0f, 200L)
                            }
                            CreateStyleError.ADD_COLOR_LEAST_LIMIT -> {
                                requireBinding().tvAddColorWarn.text =
                                    getString(R.string.material_lanrezo_color_add_warn).format(3)
                                requireBinding().tvAddColorWarn.visibility = View.VISIBLE
                            }
                            else -> {}
                        }
                    }
                    is SavedEffect -> (requireActivity() as AddStyleActivity).onStyleSaved()
                }
                // The effect is removed after it is handled, including effects that no branch acts
                // on.
                viewModel.removePendingUiEffect(uiEffect)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun setupColorList() {
        itemTouchHelper = EpoxyTouchHelper.initDragging(addColorController)
            .withRecyclerView(requireBinding().rvColors)
            .b()
            .withTarget(ColorSwatchModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<ColorSwatchModel>() {
                override fun d(model: ColorSwatchModel?, itemView: View?) {
                    super.d(model, itemView)
                }

                override fun onDragStarted(model: ColorSwatchModel?, itemView: View?, adapterPosition: Int) {
                    super.onDragStarted(model, itemView, adapterPosition)
                }

                // Reordering is forwarded by position so that the color order in state follows the
                // drag.
                override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: ColorSwatchModel?, itemView: View?) {
                    viewModel.moveAddColorList(fromPosition, toPosition)
                }
            })
    }

    /**
     * Delivery happens on the main thread because the handler updates view-model state that drives
     * the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ColorEvent) {
        viewModel.updateAddColorList(event.colors)
    }

    /**
     * This controller builds one swatch per color in set order, followed by an add tile while
     * there are fewer than 10 colors.
     */
    inner class AddColorController : MultiStatusController() {
        var addColors: Set<String> = emptySet()

        override fun buildContentModels() {
            addColors.forEach { color ->
                ColorItemModel().apply {
                    // The id is derived from the color string, so a swatch keeps its id when it is
                    // moved.
                    id(color.hashCode())
                    color(color)
                    callback(AddColorItemCallback(color))
                }.addTo(this)
            }

            if (addColors.size < 10) {
                ColorItemModel().apply {
                    // The fixed id and the empty color mark the add tile, which carries no color
                    // value.
                    id("ADD COLOR")
                    color("")
                    callback(AddColorPlusCallback())
                }.addTo(this)
            }
        }

        inner class AddColorItemCallback(private val color: String) : ColorSwatchModel.ColorSwatchListener {
            override fun onClick() {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // stored colors must be in a form it accepts, such as "#RRGGBB".
                showColorPlateDialog(Color.parseColor(color))
            }

            override fun onRemove(color: String) {
                viewModel.removeAddColor(color)
            }
        }

        inner class AddColorPlusCallback : ColorSwatchModel.ColorSwatchListener {
            override fun onClick() {
                showColorPlateDialog(showAddMenu = true)
            }

            /**
             * The add tile has no color, so there is nothing to remove.
             */
            override fun onRemove(color: String) {}
        }
    }

    private class FontPickResultCallback(
        val onFontSelected: (SelectFontArgument) -> Unit
    ) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            // Cancelled results are ignored. fontItem is null if the extra is absent, and the
            // attribute is always passed as null.
            if (resultCode == android.app.Activity.RESULT_OK) {
                val fontItem = data?.getParcelableExtra<SubtitleFontsItem>(
                    "FONT_SELECTED_FONT_ITEM"
                )
                onFontSelected(SelectFontArgument(fontItem, null))
            }
        }
    }
}
