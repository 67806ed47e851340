/*
 * Screen for creating or editing a named color style that holds up to ten hex colors. State lives
 * in AddStyleColorViewModel. renderBinding copies its addColors into the inner Epoxy controller,
 * which builds one tile per color plus a trailing add tile while fewer than ten exist. Color
 * changes reach the view model from tile callbacks, the picker delegate, drag reordering and
 * ColorEvent posts, which arrive over EventBus while the activity is registered between onCreate
 * and onDestroy. Each pending UI effect from the view model is applied once and then removed, so
 * later state emissions don't replay it.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.animation3.ViewAnimations
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.lanrezo.add.ColorPickerViewDelegate
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectPhotoActivity
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.lanrezo.color.AddColorModel
import app.lanrezo.color.AddColorModel2
import event.ColorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewbinding.AddColorBinding

@Router(path = "/material/brand_kit/add_color")
class AddStyleColorActivity : BaseMvRxViewBindingActivity<AddColorBinding>() {

    private val viewModel: AddStyleColorViewModel by activityViewModel()
    /**
     * Assigned only at the end of onCreate, so showColorPlateDialog must not run before onCreate
     * finishes or it throws UninitializedPropertyAccessException.
     */
    private lateinit var colorPickerViewDelegate: ColorPickerViewDelegate
    private var itemTouchHelper: ItemTouchHelper? = null

    private val addColorController = AddColorController()

    inner class AddColorController : MultiStatusController() {
        // Replaced from view state before every requestModelBuild and never changed here. Because
        // it is a Set, one hex string yields at most one tile, and tiles follow the set's
        // iteration order.
        var addColors = emptySet<String>()

        @SuppressLint("StringFormatInvalid")
        override fun buildContentModels() {
            addColors.forEach { color ->
                AddColorModel2().also {
                    // The id comes from the hex string, so a tile keeps its Epoxy identity when
                    // the list is rebuilt or reordered, instead of depending on its position.
                    it.id(color.hashCode())
                    it.setColorRgbHex(color)
                    it.setCallback(
                        object : AddColorModel.ColorItemListener {
                            override fun onRemoveClick(color: String) {
                                viewModel.removeColor(color)
                            }

                            override fun onAddClick() {
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // can't parse. The parsed int seeds the picker and is later turned
                                // back into the old hex in showColorPlateDialog.
                                val initColor = Color.parseColor(color)
                                showColorPlateDialog(initColor)
                            }

                        }
                    )
                    add(it)
                }
            }

            // The add tile is appended only below the same limit of ten that renderBinding uses to
            // disable image import, so both entry points close together.
            if (addColors.size < 10) {
                AddColorModel2()
                    .also {
                        it.id("ADD COLOR")
                        it.setColorRgbHex("")
                        it.setCallback(
                            object : AddColorModel.ColorItemListener {
                                override fun onRemoveClick(color: String) {
                                }

                                override fun onAddClick() {
                                    // Opens the multi-color picker over the whole current set, not
                                    // a single-color edit.
                                    showColorPlateDialog(showAddMenu = true)
                                }

                            }
                        )
                        add(it)
                    }
            }
        }
    }

    private fun hideKeyboard() {
        // The cast is nullable, so a missing service skips hiding instead of crashing.
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE)
            as InputMethodManager?
        if (inputMethodManager != null && inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(
                requireBinding().etStyleName.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun setupColorListDrag() {
        // Dragging works over the grid and only for AddColorModel targets. Only the final move is
        // reported, and the view model's new order comes back through renderBinding as a rebuild.
        itemTouchHelper = EpoxyTouchHelper.initDragging(addColorController)
            .withRecyclerView(requireBinding().rvAddColorList)
            .forGrid()
            .withTarget(AddColorModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<AddColorModel>() {
                override fun clearView(model: AddColorModel, itemView: View) {
                    super.clearView(model, itemView)
                }

                override fun onDragStarted(model: AddColorModel, itemView: View, adapterPosition: Int) {
                    super.onDragStarted(model, itemView, adapterPosition)
                }

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: AddColorModel,
                    itemView: View
                ) {
                    // Positions are adapter positions from Epoxy. The view model is expected to
                    // reorder its set to match, otherwise the next build snaps the tiles back.
                    viewModel.moveAddColorList(fromPosition, toPosition)
                }
            })
    }

    override fun inflateBinding(inflater: LayoutInflater) = AddColorBinding.inflate(inflater)

    @SuppressLint("StringFormatInvalid")
    override fun renderBinding(binding: AddColorBinding) {
        // Runs on every state change. The count text is formatted with the current size and the
        // fixed maximum, for example 4 and 10.
        withState(viewModel) { state ->
            binding.tvColorAddCount.text =
                String.format(
                    getString(R.string.material_lanrezo_color_add_count),
                    state.addColors.size,
                    10
                )
            // Image import is dimmed and disabled at ten colors so SelectPhotoActivity can't be
            // used to go past the limit.
            if (state.addColors.size >= 10) {
                binding.tvReadImage.alpha = 0.3f
                binding.tvReadImage.isEnabled = false
            } else {
                binding.tvReadImage.alpha = 1f
                binding.tvReadImage.isEnabled = true
            }
            addColorController.addColors = state.addColors
            addColorController.requestModelBuild()
            // The least-limit warning is hidden only here, once three or more colors exist while
            // that error is still recorded. Nothing else in this class hides it after it is shown.
            if (state.addColors.size >= 3 &&
                state.error == CreateColorError.ADD_COLOR_LEAST_LIMIT
            ) {
                binding.tvAddColorWarn.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A non-empty name extra switches the screen into edit mode, with an update action.
        // Without it, the screen creates a new style.
        val colorName = intent.getStringExtra("EXTRA_BRAND_KIT_COLOR_NAME") ?: ""

        if (!TextUtils.isEmpty(colorName)) {
            requireBinding().tvTitle.text = getString(R.string.material_lanrezo_edit_color)
            requireBinding().etStyleName.setText(colorName)
            // Puts the cursor at the end of the prefilled name.
            requireBinding().etStyleName.setSelection(colorName.length)
            requireBinding().tvCreate.text = getText(R.string.material_lanrezo_add_style_update)
            requireBinding().tvCreate.setOnClickListener {
                // The name is trimmed before it is sent, so a name of only spaces reaches the view
                // model as empty.
                viewModel.updateLanreZoColor(requireBinding().etStyleName.text.toString().trim())
            }
        } else {
            requireBinding().tvTitle.text = getString(R.string.material_lanrezo_add_color)
            requireBinding().tvCreate.text = getText(R.string.material_lanrezo_add_style_create)
            requireBinding().tvCreate.setOnClickListener {
                viewModel.createLanreZoColor(requireBinding().etStyleName.text.toString().trim())
            }
        }

        // uniqueOnly makes the block run only when the pending effect list changes, not on every
        // unrelated state update.
        viewModel.onEach(
            AddStyleColorViewState::pendingUiEffect,
            uniqueOnly()
        ) { uiEffectList ->
            uiEffectList.forEach { uiEffect ->
                when (uiEffect) {
                    is RequiredParmaWarn -> {
                        when (uiEffect.error) {
                            // Name warn
                            CreateColorError.NAME_REQUIRED -> {
                                requireBinding().tvAddNameWarn.text = getString(R.string.material_lanrezo_name_add_warn)
                                requireBinding().tvAddNameWarn.visibility = View.VISIBLE
                                // Shakes the name field to draw attention to the missing name.
                                ViewAnimations.playShakeAnimation(requireBinding().etStyleName, 0.8f, 1.0f, 0.0f, 200)
                            }
                            // Add color warn
                            CreateColorError.ADD_COLOR_LEAST_LIMIT -> {
                                requireBinding().tvAddColorWarn.text = String.format(
                                    getString(R.string.material_lanrezo_color_add_warn),
                                    3
                                )
                                requireBinding().tvAddColorWarn.visibility = View.VISIBLE
                            }
                            else -> {
                            }
                        }
                    }
                    is ExitUiEffect -> {
                        // ExitUiEffect only starts the loading indicator. The screen closes later,
                        // when DismissUiEffect arrives.
                        showLoading()
                    }
                    is DismissUiEffect -> {
                        dismissLoading()
                        finish()
                    }
                }
                // Each effect is removed after it is handled. The resulting state change produces
                // a new list, which keeps an effect from firing twice.
                viewModel.removePendingUiEffect(uiEffect)
            }
        }

        requireBinding().ivBack.setOnClickListener { finish() }
        requireBinding().etStyleName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The name warning follows the field as it is edited: it shows whenever the text
                // is empty and hides otherwise.
                if (editable.isEmpty()) {
                    requireBinding().tvAddNameWarn.visibility = View.VISIBLE
                } else {
                    requireBinding().tvAddNameWarn.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The keyboard is hidden whenever the name field loses focus, for example when the user
        // taps into the grid.
        requireBinding().etStyleName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
        requireBinding().rvAddColorList.apply {
            // The controller's adapter is attached to the RecyclerView before the first
            // requestModelBuild in renderBinding.
            adapter = addColorController.adapter
            setController(addColorController)
        }
        addColorController.showContent(true)

        requireBinding().tvReadImage.setOnClickListener {
            withState(viewModel) { state ->
                SelectPhotoActivity.start(this, state.addColors)
            }
        }

        setupColorListDrag()

        ColorPickerViewDelegate(this).also {
            // The delegate registers itself as an observer of its own lifecycle.
            it.lifecycle.addObserver(it)
            this.colorPickerViewDelegate = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * choseColor defaults to -1 and matters only when showAddMenu is false. The add tile passes
     * only showAddMenu, and color tiles pass only the parsed color.
     */
    fun showColorPlateDialog(choseColor: Int = -1, showAddMenu: Boolean = false) {
        withState(viewModel) { viewState ->
            if (showAddMenu) {
                colorPickerViewDelegate.showForColors(viewState.addColors,
                    object : ColorPickerViewDelegate.ColorListCallback {
                        override fun onColorsConfirmed(index: Int, colorList: Set<String>) {
                            viewModel.setAddColorList(colorList)
                        }
                    }
                )
            } else {
                colorPickerViewDelegate.showForColor(choseColor,
                    object : ColorPickerViewDelegate.ColorListCallback {
                        override fun onColorsConfirmed(index: Int, colorList: Set<String>) {
                            // Both colors are built from ARGB ints with Integer.toHexString, so
                            // opaque red (-65536) becomes "#ffff0000": lowercase, with alpha. The
                            // picker's index argument is treated as the new color int.
                            viewModel.changeAddColor(
                                "#" + Integer.toHexString(choseColor),
                                "#" + Integer.toHexString(index)
                            )
                        }
                    }
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ColorEvent) {
        // Delivered on the main thread because the subscriber is declared with ThreadMode.MAIN, so
        // the view model update happens on the UI thread whatever thread posted the event.
        viewModel.updateAddColorList(event.colors)
    }
}
