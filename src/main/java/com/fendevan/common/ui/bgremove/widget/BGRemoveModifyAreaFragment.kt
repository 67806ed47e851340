/*
 * Drives the manual mask-editing step of background removal. A scratch preview view (scPreview)
 * takes smear or wipe strokes, with seek bars for brush size and offset, undo/redo buttons and a
 * preview-background switcher. The host BGRemoveActivity supplies the brush colour and bitmaps,
 * while the activity-scoped BGRemoveViewModel holds original visibility, background colour and a
 * saved image path, read through withState. Preferences are injected in onAttached before
 * onBindingCreated runs initView, initUndoRedo and then the initial mode selection. The host
 * pushes images in with showBitmap and reads results back through exportBitmap or getEditedState.
 */
package com.fendevan.common.ui.bgremove.widget

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.R
import com.fendevan.common.ui.bgremove.BGRemoveActivity
import com.fendevan.common.ui.bgremove.BGRemoveViewModel
import com.fendevan.common.ui.bgremove.BackGroundColor
import com.fendevan.common.ui.bgremove.getNextBackgroundColor
import com.fendevan.vlog.base.extensions.getColorCompat
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.ui.binding.FragmentRemoveBgModifyAreaBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.prefs.RemoveBgPreferences
import app.ixvaza.StrokeStyles

class BGRemoveModifyAreaFragment : ViewBindingActivity<FragmentRemoveBgModifyAreaBinding>() {
    /**
     * Scoped to the activity, so visibility and background-colour state is the same instance the
     * host reads and toggles.
     */
    private val viewModel: BGRemoveViewModel by activityViewModel()

    /**
     * Stores the brush size and offset between sessions; initView reads it to restore the seek
     * bars and the seek bar listeners write to it.
     */
    @Inject
    lateinit var commonTipPreferences: RemoveBgPreferences

    override fun onAttached() {
        super.onAttached()
        // Injection must finish here, before onBindingCreated, because initView touches the
        // lateinit preferences and would throw UninitializedPropertyAccessException otherwise.
        AndroidSupportInjection.inject(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentRemoveBgModifyAreaBinding {
        return FragmentRemoveBgModifyAreaBinding.inflate(inflater)
    }

    /**
     * Left empty because every view update below is pushed imperatively rather than rendered from
     * state.
     */
    override fun renderBinding(viewBinding: FragmentRemoveBgModifyAreaBinding) {}

    override fun getLayoutId() = R.layout.fragment_remove_bg_modify_area

    override fun onBindingCreated(binding: FragmentRemoveBgModifyAreaBinding, savedInstanceState: Bundle?) {
        // The cast assumes the host is BGRemoveActivity; any other host throws ClassCastException
        // here.
        val paintBrushColor = (requireActivity() as BGRemoveActivity).getStyleColor()
        initView(paintBrushColor)
        initUndoRedo()
        // Passing smear = true selects tvWipe and configures the view for wiping, so the screen
        // opens in wipe mode.
        updateModeSelection(smear = true, highlightColor = paintBrushColor)
    }

    /**
     * With enable = false the visibility toggle ends up selected; the preview background is
     * refreshed first from the current view model state.
     */
    fun updateSmearButton(enable: Boolean) {
        updatePreviewBackground()
        requireBinding().ivRemoveBgVisible.isSelected = !enable
    }

    /**
     * The resource bitmap comes from the host's original bitmap (null if the host is not
     * BGRemoveActivity), and setHasReset(false) clears the reset flag that getEditedState later
     * reports.
     */
    fun showBitmap(bitmap: Bitmap) {
        requireBinding().scPreview.setResourceBitmap(getResultBitmap())
        requireBinding().scPreview.setBaseBitmap(bitmap, true, true)
        requireBinding().scPreview.setHasReset(false)
    }

    fun markFreeStatusTime() {
        requireBinding().scPreview.setToFreeStatusTime(System.currentTimeMillis())
    }

    /**
     * Returns null when the view has nothing to undo; otherwise the stroke layer is cleared before
     * the masked bitmap is read, so this order must be kept.
     */
    fun exportBitmap(): Bitmap? {
        return if (requireBinding().scPreview.canUndo()) {
            requireBinding().scPreview.clearStrokes()
            requireBinding().scPreview.getMaskedBitmap()
        } else {
            null
        }
    }

    /**
     * Unlike exportBitmap, this always returns the masked bitmap and leaves strokes in place,
     * paired with whether any undo/redo exists and whether the view is in its reset state.
     */
    fun getEditedState(): Triple<Bitmap, Boolean, Boolean> {
        return Triple(
            requireBinding().scPreview.getMaskedBitmap(),
            requireBinding().scPreview.canUndoOrRedo(),
            requireBinding().scPreview.isResetState()
        )
    }

    fun clearMask() {
        requireBinding().scPreview.resetToResource()
    }

    fun updateBackground(backgroundColor: BackGroundColor) {
        // The custom preview layer shows only for PreviewBg, which otherwise shares the white
        // backdrop below.
        requireBinding().flCustomPreview.isVisible = backgroundColor == BackGroundColor.PreviewBg
        when (backgroundColor) {
            BackGroundColor.TransParent -> {
                requireBinding().flPreview.setBackgroundResource(R.drawable.bg_remove_bg_transparent)
            }
            BackGroundColor.Black -> {
                requireBinding().flPreview.setBackgroundColor(Color.BLACK)
            }
            BackGroundColor.White,
            BackGroundColor.PreviewBg -> {
                requireBinding().flPreview.setBackgroundColor(Color.WHITE)
            }
        }
        // The toggle icon shows the colour the next tap will switch to, not the current one:
        // whatever getNextBackgroundColor returns for the active value picks the icon.
        when (backgroundColor.getNextBackgroundColor()) {
            BackGroundColor.TransParent -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_mask_small)
            }
            BackGroundColor.Black -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_background_black)
            }
            BackGroundColor.White -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_background_white)
            }
            BackGroundColor.PreviewBg -> {
                requireBinding().ivToggleBackgroundColor.setImageResource(R.drawable.bg_remove_bg_mask_custom)
            }
        }
    }

    private fun initView(paintBrushColor: Int) {
        StrokeStyles.setProgressColor(requireBinding().sbButtonSize, paintBrushColor)
        StrokeStyles.setProgressColor(requireBinding().sbOffsetSize, paintBrushColor)
        // Selected states take the brush colour and all others white; the selected entry must come
        // first because the first matching state wins.
        val colorStates = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ),
            intArrayOf(
                paintBrushColor,
                Color.WHITE
            )
        )
        TextViewCompat.setCompoundDrawableTintList(requireBinding().tvWipe, colorStates)
        TextViewCompat.setCompoundDrawableTintList(requireBinding().tvSmear, colorStates)
        // Copies the preview's pan/zoom matrix onto both background images so they stay aligned
        // with the strokes.
        requireBinding().scPreview.setMatrixChangeCallback { matrix ->
            requireBinding().ivPreviewBg.imageMatrix = matrix
            requireBinding().flCustomPreview.imageMatrix = matrix
        }
        // The background options row is shown only while the view reports true.
        requireBinding().scPreview.setDoingCallback { doIng ->
            requireBinding().llBackgroundOption.isVisible = doIng
        }
        requireBinding().ivModifyAreaConfirm.setOnClickListener {
            (requireActivity() as BGRemoveActivity).apply {
                refreshSmartFragment()
                switchFragment(1)
            }
        }
        // An unselected smear button switches to smear by passing smear = false, the inverse of
        // the parameter name.
        requireBinding().tvSmear.setOnClickListener {
            if (it.isSelected) {
                // 如果已经被选择了,那么就不需要再触发了
            } else {
                updateModeSelection(smear = false, highlightColor = paintBrushColor)
            }
        }
        requireBinding().tvWipe.setOnClickListener {
            if (it.isSelected) {
                // 如果已经被选择了,那么就不需要再触发了
            } else {
                updateModeSelection(smear = true, highlightColor = paintBrushColor)
            }
        }
        requireBinding().ivRemoveBgVisible.setOnClickListener {
            viewModel.toggleOriginalVisible()
        }
        requireBinding().ivToggleBackgroundColor.setOnClickListener {
            viewModel.toggleBackgroundColor()
        }

        requireBinding().sbButtonSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is ignored so neither brush width can become zero; otherwise, for
                // example, 25 sets both smear and wipe widths to 25f, the cursor to 25, the label
                // to "25", and saves 25, also on programmatic changes since fromUser is not
                // checked.
                if (progress < 1) {
                    return
                }
                requireBinding().scPreview.setSmearWidthSize(progress.toFloat())
                requireBinding().scPreview.setWipeWidthSize(progress.toFloat())
                requireBinding().scPreview.setCursorSize(progress)
                requireBinding().tvButtonSize.text = progress.toString()
                commonTipPreferences.setPaintSize(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Ending the drag clears the cursor that setCursorSize showed while sliding.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                requireBinding().scPreview.clearCursorAndRedraw()
            }
        })
        requireBinding().sbOffsetSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // No lower bound here, so an offset of 0 is applied and saved.
                requireBinding().scPreview.setOffsetSize(progress)
                requireBinding().tvOffsetSize.text = progress.toString()
                commonTipPreferences.setOffsetSize(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                requireBinding().scPreview.clearCursorAndRedraw()
            }
        })
        // Set after the listeners are attached, so a restored value that differs from the current
        // progress runs onProgressChanged and pushes sizes into scPreview.
        requireBinding().sbButtonSize.progress = commonTipPreferences.getPaintSize()
        requireBinding().sbOffsetSize.progress = commonTipPreferences.getOffsetSize()
        updateSmearButton(false)
        withState(viewModel) { state ->
            val bitmap = BitmapFactory.decodeFile(state.belowBGSavePath)
            val corrective = bitmap?.let { viewModel.scaleBitmap(it) }
            requireBinding().flCustomPreview.setImageBitmap(corrective)
        }
    }

    private fun getSourceBitmap(): Bitmap? {
        return when (val activity = requireActivity()) {
            is BGRemoveActivity -> activity.getPreviewBitmap()
            else -> null
        }
    }

    private fun getResultBitmap(): Bitmap? {
        return when (val activity = requireActivity()) {
            is BGRemoveActivity -> activity.getOriginalBitmap()
            else -> null
        }
    }

    private fun updateModeSelection(smear: Boolean, highlightColor: Int) {
        requireBinding().run {
            tvSmear.isSelected = !smear
            // The selected button takes the highlight colour and the other the normal menu colour.
            tvSmear.setTextColor(if (smear) R.color.frv_menu_text_normal.getColorCompat(requireContext()) else highlightColor)

            tvWipe.isSelected = smear
            tvWipe.setTextColor(if (smear) highlightColor else R.color.frv_menu_text_normal.getColorCompat(requireContext()))

            // Scale and translate permissions are fixed from clModifyArea's visibility at the
            // moment of the call and are not re-checked later.
            scPreview.setConfig(
                ScratchImageView2.ScratchConfig(
                    canSmear = !smear,
                    canWipe = smear,
                    canChangeScale = clModifyArea.isVisible,
                    canChangeTranslate = clModifyArea.isVisible
                )
            )

            // The seek bar follows the newly active tool's width; setting progress can fire the
            // listener, which then writes that value to both widths.
            val progress = (if (smear) scPreview.getWipeWidthSize() else scPreview.getSmearWidthSize()).toInt()
            sbButtonSize.progress = progress
            tvButtonSize.text = progress.toString()
            tvOffsetSize.text = scPreview.getOffsetSize().toString()

            // 更改选择模式时，要同步更新预览背景
            updatePreviewBackground()
        }
    }

    // 涂抹模式且未显示原图时，以 0.4 透明度显示结果图；否则按原图可见性显示源图
    private fun updatePreviewBackground() {
        withState(viewModel) { state ->
            val isOriginalVisible = state.isOriginalVisible
            // Mode is read from tvSmear's selection, so this must run after updateModeSelection
            // has set it, as it does at that method's end.
            val isSmearMode = requireBinding().tvSmear.isSelected
            if (isSmearMode && !isOriginalVisible) {
                requireBinding().ivPreviewBg.setImageBitmap(getResultBitmap())
                requireBinding().ivPreviewBg.isVisible = true
                requireBinding().ivPreviewBg.alpha = 0.4f
            } else {
                requireBinding().ivPreviewBg.setImageBitmap(getSourceBitmap())
                requireBinding().ivPreviewBg.isVisible = isOriginalVisible
                requireBinding().ivPreviewBg.alpha = 0.8f
            }
        }
    }

    private fun initUndoRedo() {
        // Refreshes the buttons whenever the preview reports a stroke change, not only after
        // undo/redo taps.
        requireBinding().scPreview.setCheckCallback {
            updateUndoRedoButtons()
        }
        requireBinding().ivUndo.setOnClickListener {
            // Button state is refreshed after each redraw because the undo and redo stacks have
            // just changed size.
            requireBinding().scPreview.redrawUndoStack()
            updateUndoRedoButtons()
        }
        requireBinding().ivRedo.setOnClickListener {
            requireBinding().scPreview.redrawRedoStack()
            updateUndoRedoButtons()
        }
    }

    private fun updateUndoRedoButtons() {
        val hasUndo = requireBinding().scPreview.hasUndo()
        // Unavailable buttons are dimmed to 0.2 alpha and have both enabled and clickable cleared,
        // so taps on them do nothing.
        val undoAlpha = if (hasUndo) 1f else 0.2f
        requireBinding().ivUndo.alpha = undoAlpha
        requireBinding().ivUndo.isEnabled = hasUndo
        requireBinding().ivUndo.isClickable = hasUndo

        val hasRedo = requireBinding().scPreview.hasRedo()
        val redoAlpha = if (hasRedo) 1f else 0.2f
        requireBinding().ivRedo.alpha = redoAlpha
        requireBinding().ivRedo.isEnabled = hasRedo
        requireBinding().ivRedo.isClickable = hasRedo
    }

    companion object
}
