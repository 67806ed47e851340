/*
 * Runs the smart background-removal step of the editor. Clicks on its views become calls to
 * BGRemoveViewModel, or calls to the host BGRemoveActivity for mode switching and mask inversion.
 * Two state subscriptions feed results back: uiEffect drives the save-to-material toggle and the
 * undo/redo buttons, and detectCategorySet drives the area-category chips built by the inner Epoxy
 * controller. The host activity calls the public show/apply methods to put masks, results and
 * background choices on screen. Setup order matters: onBindingCreated builds the category
 * controller inside initDebugFunction before initSelectSubscribe, whose category subscription uses
 * that lateinit controller.
 */
package com.fendevan.common.ui.bgremove.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.R
import com.fendevan.common.ui.bgremove.AreaCategory
import com.fendevan.common.ui.bgremove.BGRemoveActivity
import com.fendevan.common.ui.bgremove.BGRemoveViewModel
import com.fendevan.common.ui.bgremove.BackGroundColor
import com.fendevan.common.ui.bgremove.BgRemoveViewState
import com.fendevan.common.ui.bgremove.CutOutCategory
import com.fendevan.common.ui.bgremove.ToggleSaveToMaterial
import com.fendevan.common.ui.bgremove.UpdateRedo
import com.fendevan.common.ui.bgremove.UpdateUndo
import com.fendevan.common.ui.bgremove.getNextBackgroundColor
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import databinding.FragmentBgRemoveSmartBinding
import databinding.PopupBgRemovePrecisionBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import popup.AnchoredPopupWindow
import app.prefs.DebugPreferences
import app.prefs.RemoveBgPreferences

/**
 * Screen holder for automatic removal, with view binding, injected preferences and an
 * activity-scoped view model shared with the host activity.
 */
class BGRemoveSmartFragment : ViewBindingActivity<FragmentBgRemoveSmartBinding>() {

    /**
     * Read by initDebugFunction to decide whether the precision chooser is shown at all.
     */
    @Inject
    lateinit var debugPreference: DebugPreferences

    /**
     * Persists the save-to-material choice, read at setup and written whenever a
     * ToggleSaveToMaterial effect arrives.
     */
    @Inject
    lateinit var commonTipPreferences: RemoveBgPreferences
    /**
     * Built on first use by onPrecisionButtonClick, so it stays null until the precision row is
     * tapped.
     */
    private var precisionPopup: AnchoredPopupWindow? = null
    /**
     * Scoped to the activity, so it is the same instance the host activity and other modes use.
     */
    private val viewModel: BGRemoveViewModel by activityViewModel()

    /**
     * Inflated lazily but also touched by renderBinding, so it may exist before the popup that
     * hosts it.
     */
    private val precisionPopupBinding by lazy { PopupBgRemovePrecisionBinding.inflate(layoutInflater) }
    /**
     * Assigned in initAreaCategoryList; reading it before that throws.
     */
    private lateinit var areaCategoryController: AreaCategoryController

    /**
     * Returns the activity's preview bitmap, or null when the host is not a BGRemoveActivity.
     */
    private fun getOriginalBitmap() =
        (requireActivity() as? BGRemoveActivity)?.getPreviewBitmap()

    /**
     * Returns the activity's getOriginalBitmap, or null when the host is not a BGRemoveActivity.
     */
    private fun getResultBitmap() =
        (requireActivity() as? BGRemoveActivity)?.getOriginalBitmap()

    /**
     * Sets up a horizontal list and builds the chips once at start; later rebuilds come from the
     * detectCategorySet subscription.
     */
    private fun initAreaCategoryList() {
        areaCategoryController = AreaCategoryController()
        requireBinding().rvAreaCategory.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rv.adapter = areaCategoryController.adapter
            rv.setController(areaCategoryController)
            areaCategoryController.requestModelBuild()
        }
    }

    /**
     * The listener is attached to the radio group before the window exists, so any later check
     * change, including the one made in renderBinding, goes through onPrecisionSelected.
     */
    private fun initPrecisionPopup() {
        precisionPopupBinding.root.setOnCheckedChangeListener { group, checkedId ->
            onPrecisionSelected(group, checkedId)
        }

        precisionPopup = AnchoredPopupWindow().apply {
            contentView = precisionPopupBinding.root
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
        }
    }

    /**
     * Picks the precision by comparing the checked button's label with the accurate string, so any
     * label other than that one means fast precision. It also shows the label in the row and
     * closes the popup.
     */
    private fun onPrecisionSelected(group: RadioGroup, checkedId: Int) {
        val rb: RadioButton = precisionPopupBinding.root.findViewById(checkedId)!!
        val txt = rb.text.toString()
        requireBinding().tvPrecisionValue.text = txt
        viewModel.toggleAccuratePrecision(txt == getString(R.string.editor_remove_bg_accurate))
        precisionPopup?.dismiss()
    }

    /**
     * The precision label and row are shown only when the debug flag is on. The category list is
     * set up in every case.
     */
    private fun initDebugFunction() {
        requireBinding().tvPrecision.isVisible = debugPreference.isOpenChooseRemoveBgAccurate
        requireBinding().layoutPrecision.let {
            it.isVisible = debugPreference.isOpenChooseRemoveBgAccurate
            it.setOnClickListener { v ->
                onPrecisionButtonClick(v)
            }
        }
        initAreaCategoryList()
    }

    /**
     * Creates the popup on the first tap, so the !! below cannot hit null. The last two arguments
     * are dp values turned into pixels by dpToPxInt.
     */
    private fun onPrecisionButtonClick(view: View) {
        if (precisionPopup == null) {
            initPrecisionPopup()
        }

        precisionPopup!!.showAtAnchor(
            requireBinding().tvPrecisionValue,
            2,
            0,
            (-18).dpToPxInt(),
            6.dpToPxInt()
        )
    }

    /**
     * Each effect updates the UI and is then handed back through resetUiEffect once handled.
     * UpdateUndo gates ivUndo and UpdateRedo gates ivRedo.
     */
    private fun initSelectSubscribe() {
        viewModel.selectSubscribe(BgRemoveViewState::uiEffect, uniqueOnly()) {
            when (it) {
                is ToggleSaveToMaterial -> {
                    requireBinding().ivSaveToMaterial.isSelected = it.save
                    commonTipPreferences.setSaveImageToMaterialLib(it.save)
                }
                is UpdateUndo -> {
                    setInvertButtonEnabled(it.isUndoAvailable)
                }
                is UpdateRedo -> {
                    setRemoveButtonEnabled(it.isRedoAvailable)
                }
                else -> {}
            }
            viewModel.resetUiEffect()
        }

        // Copies the state's set with toMutableSet, so chip taps that mutate the controller's set
        // do not touch the state's set.
        viewModel.selectSubscribe(BgRemoveViewState::detectCategorySet, uniqueOnly()) {
            areaCategoryController.selectedCategoryMaskIndexSet = it.toMutableSet()
            areaCategoryController.requestModelBuild()
        }
    }

    /**
     * Sends the inverse of the icon's current selected state. The icon itself changes only when
     * the resulting effect arrives.
     */
    private fun onAutoToggleClick(view: View) {
        viewModel.toggleSaveToMaterial(!requireBinding().ivSaveToMaterial.isSelected)
    }

    private fun onResetClick(view: View) {
        viewModel.toggleOriginalVisible()
    }

    private fun onUndoClick(view: View) {
        viewModel.reSmartRemoval()
    }

    /**
     * Hands over to the host's mode 2 and mode 3 via switchFragment. These casts throw if the host
     * is another activity type.
     */
    private fun onModeTwoClick(view: View) {
        (requireActivity() as BGRemoveActivity).switchFragment(2)
    }

    private fun onModeThreeClick(view: View) {
        (requireActivity() as BGRemoveActivity).switchFragment(3)
    }

    private fun onShowOriginalClick(view: View) {
        (requireActivity() as BGRemoveActivity).invertMask()
    }

    /**
     * Passes the activity's original bitmap along with a context to parseOldImageRemoveBgPath.
     */
    private fun onRedoClick(view: View) {
        viewModel.parseOldImageRemoveBgPath(requireContext(), (requireActivity() as BGRemoveActivity).getOriginalBitmap())
    }

    private fun onPreviewClick(view: View) {
        viewModel.undo()
    }

    private fun onCutoutClick(view: View) {
        viewModel.redo()
    }

    private fun onClearAllClick(view: View) {
        viewModel.toggleBackgroundColor()
    }

    /**
     * Dims disabled views to half opacity so the state stays visible while taps are blocked.
     */
    private fun setViewEnabledWithAlpha(view: View, enabled: Boolean) {
        view.alpha = if (enabled) 1F else 0.5F
        view.isEnabled = enabled
    }

    /**
     * Undo and redo use a fainter alpha of 0.2 and also clear isClickable, unlike
     * setViewEnabledWithAlpha.
     */
    private fun setRemoveButtonEnabled(enabled: Boolean) {
        requireBinding().ivRedo.alpha = if (enabled) 1F else .2F
        requireBinding().ivRedo.isEnabled = enabled
        requireBinding().ivRedo.isClickable = enabled
    }

    private fun setInvertButtonEnabled(enabled: Boolean) {
        requireBinding().ivUndo.alpha = if (enabled) 1F else .2F
        requireBinding().ivUndo.isEnabled = enabled
        requireBinding().ivUndo.isClickable = enabled
    }

    /**
     * Injects the two preference fields. Both are lateinit and are read in onBindingCreated.
     */
    override fun onAttached() {
        super.onAttached()
        AndroidSupportInjection.inject(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentBgRemoveSmartBinding.inflate(inflater)

    /**
     * Keeps the two radio buttons mutually exclusive from isAccuratePrecision. When the group
     * listener is set, checking a button here also runs onPrecisionSelected.
     */
    override fun renderBinding(binding: FragmentBgRemoveSmartBinding) {
        withState(viewModel) {
            precisionPopupBinding.rbAccurate.isChecked = it.isAccuratePrecision
            precisionPopupBinding.rbFast.isChecked = !it.isAccuratePrecision
        }
    }

    /**
     * Acts only while the cutout button is still disabled. Both cutout and invert are enabled
     * together once the view model has a non-empty path list for the current step. A null or empty
     * list leaves them disabled.
     */
    fun enableCutoutControlsIfNeeded() {
        if (!requireBinding().tvCutoutStroke.isEnabled) {
            val maskPaths = viewModel.getCurrentStepPath()
            if (!maskPaths.isNullOrEmpty()) {
                setViewEnabledWithAlpha(
                    requireBinding().tvCutoutStroke,
                    true
                )
                setViewEnabledWithAlpha(
                    requireBinding().tvInvert,
                    true
                )
            }
        }
    }

    /**
     * The stored save-to-material preference is pushed into the view model and mirrored on the
     * icon right away, so the first effect matches what is shown.
     */
    override fun onBindingCreated(binding: FragmentBgRemoveSmartBinding, savedInstanceState: Bundle?) {
        initDebugFunction()
        val button = requireBinding().layoutSaveToMaterial
        val isAutoToggled = commonTipPreferences.isSaveImageToMaterialLib()
        viewModel.toggleSaveToMaterial(isAutoToggled)
        requireBinding().ivSaveToMaterial.isSelected = isAutoToggled
        button.setOnClickListener { v ->
            onAutoToggleClick(v)
        }
        requireBinding().tvSmartRemoval.setOnClickListener { v ->
            onUndoClick(v)
        }
        requireBinding().tvManual.setOnClickListener { v ->
            onModeTwoClick(v)
        }
        requireBinding().tvCutoutStroke.setOnClickListener { v ->
            onModeThreeClick(v)
        }
        requireBinding().tvInvert.setOnClickListener { v ->
            onShowOriginalClick(v)
        }
        requireBinding().tvRestore.setOnClickListener { v ->
            onRedoClick(v)
        }
        requireBinding().ivUndo.setOnClickListener { v ->
            onPreviewClick(v)
        }
        requireBinding().ivRedo.setOnClickListener { v ->
            onCutoutClick(v)
        }
        requireBinding().ivBackgroundColor.setOnClickListener { v ->
            onClearAllClick(v)
        }
        requireBinding().ivPreviewBgSwitch.setOnClickListener { v ->
            onResetClick(v)
        }
        // Starts with the preview background hidden, which also marks the switch selected.
        setPreviewBgVisible(false)
        initSelectSubscribe()

        // Loads the saved below-background image into the custom preview. If decoding returns
        // null, scaling is skipped and the view gets a null bitmap.
        withState(viewModel) {
            var bitmap = BitmapFactory.decodeFile(it.belowBGSavePath)
            bitmap = bitmap?.let { viewModel.scaleBitmap(it) }
            requireBinding().flCustomPreview.setImageBitmap(bitmap)
        }
    }

    /**
     * After automatic removal, only the smart-removal button stays usable; cutout and invert are
     * disabled until showCutoutResult or enableCutoutControlsIfNeeded runs.
     */
    fun showSmartRemovalResult() {
        requireBinding().ivMask.setImageBitmap(getResultBitmap())
        setViewEnabledWithAlpha(requireBinding().tvSmartRemoval, true)
        setViewEnabledWithAlpha(requireBinding().tvCutoutStroke, false)
        setViewEnabledWithAlpha(requireBinding().tvInvert, false)
    }

    fun showMaskPreview(maskBitmap: Bitmap) {
        requireBinding().ivMask.setImageBitmap(maskBitmap)
    }

    /**
     * Shows the cut-out mask over the preview bitmap and flips the button states of
     * showSmartRemovalResult: smart removal is disabled, and cutout and invert are enabled.
     */
    fun showCutoutResult(maskBitmap: Bitmap) {
        requireBinding().ivMask.setImageBitmap(maskBitmap)
        requireBinding().ivPreviewBg.setImageBitmap(getOriginalBitmap())

        setViewEnabledWithAlpha(requireBinding().tvSmartRemoval, false)
        setViewEnabledWithAlpha(requireBinding().tvCutoutStroke, true)
        setViewEnabledWithAlpha(requireBinding().tvInvert, true)
    }

    /**
     * The custom preview layer shows only for PreviewBg, and white is drawn behind it then. For
     * example, Black sets a black background and hides the custom layer.
     */
    fun applyBackgroundColor(currentColor: BackGroundColor) {
        requireBinding().flCustomPreview.isVisible = currentColor == BackGroundColor.PreviewBg

        when (currentColor) {
            BackGroundColor.TransParent -> {
                requireBinding().layoutPreview.setBackgroundResource(R.drawable.bg_remove_bg_transparent)
            }
            BackGroundColor.Black -> {
                requireBinding().layoutPreview.setBackgroundColor(Color.BLACK)
            }
            BackGroundColor.White,
            BackGroundColor.PreviewBg -> {
                requireBinding().layoutPreview.setBackgroundColor(Color.WHITE)
            }
        }

        // The icon shows the color that getNextBackgroundColor yields, that is, the next one in
        // the cycle rather than the current one.
        when (currentColor.getNextBackgroundColor()) {
            BackGroundColor.TransParent -> {
                requireBinding().ivBackgroundColor.setImageResource(R.drawable.bg_remove_bg_mask_small)
            }
            BackGroundColor.Black -> {
                requireBinding().ivBackgroundColor.setImageResource(R.drawable.bg_remove_bg_background_black)
            }
            BackGroundColor.White -> {
                requireBinding().ivBackgroundColor.setImageResource(R.drawable.bg_remove_bg_background_white)
            }
            BackGroundColor.PreviewBg -> {
                requireBinding().ivBackgroundColor.setImageResource(R.drawable.bg_remove_bg_mask_custom)
            }
        }
    }

    /**
     * The switch's selected state is always the inverse of the preview background's visibility.
     */
    fun setPreviewBgVisible(visible: Boolean) {
        requireBinding().ivPreviewBg.isVisible = visible
        requireBinding().ivPreviewBgSwitch.isSelected = !visible
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner class, so it can use the fragment's getString and viewModel. It must therefore be
     * created once the host is attached.
     */
    inner class AreaCategoryController : BaseEpoxyController() {

        /**
         * Holds CutOutCategory ordinals of the selected chips. Chip taps mutate it directly, and
         * the subscription replaces it with a copy.
         */
        var selectedCategoryMaskIndexSet = mutableSetOf<Int>()

        /**
         * Eleven fixed categories, each keyed by its enum ordinal, so reordering CutOutCategory
         * changes which index each chip sends.
         */
        private val areaCategoryList = listOf(
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_people),
                categoryMaskIndex = CutOutCategory.People.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_animal),
                categoryMaskIndex = CutOutCategory.Animal.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_background),
                categoryMaskIndex = CutOutCategory.Background.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_sky),
                categoryMaskIndex = CutOutCategory.Sky.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_plant),
                categoryMaskIndex = CutOutCategory.Plant.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_food),
                categoryMaskIndex = CutOutCategory.Food.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_architecture),
                categoryMaskIndex = CutOutCategory.Architecture.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_flower),
                categoryMaskIndex = CutOutCategory.Flower.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_water),
                categoryMaskIndex = CutOutCategory.Water.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_beach),
                categoryMaskIndex = CutOutCategory.Beach.ordinal
            ),
            AreaCategory(
                categoryName = getString(R.string.editor_remove_bg_area_type_hill),
                categoryMaskIndex = CutOutCategory.Hill.ordinal
            ),
        )

        /**
         * Builds one chip per category, selected when its ordinal is in the set. Model ids come
         * from each category's hashCode.
         */
        override fun buildModels() {
            areaCategoryList.forEach { category ->
                val isCategoryMaskIndexSelected =
                    selectedCategoryMaskIndexSet.contains(category.categoryMaskIndex)
                areaCategoryModel {
                    ids(category.hashCode())
                    setCategoryName(category.categoryName)
                    setSelected(isCategoryMaskIndexSelected)
                    // The captured selection flag is fixed at build time. For example, with {0} a
                    // tap on People removes 0 and sends an empty set. The chip updates only after
                    // the view model changes detectCategorySet and the subscription rebuilds.
                    setClickListener {
                        selectedCategoryMaskIndexSet.run {
                            if (isCategoryMaskIndexSelected) {
                                remove(category.categoryMaskIndex)
                            } else {
                                add(category.categoryMaskIndex)
                            }
                        }
                        // Passes this same mutable set instance to the view model, not a copy.
                        viewModel.toggleDetectCategory(selectedCategoryMaskIndexSet)
                    }
                }
            }
        }

        override fun onClear() {}
    }

    companion object
}
