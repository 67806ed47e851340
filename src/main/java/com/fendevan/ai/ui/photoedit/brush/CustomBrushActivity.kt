/*
 * Hosts a brush screen where the user wipes or smears over a cutout image in a ScratchImageView2,
 * then hands the saved result path back to the caller. The view model drives it through two
 * requests: once the resize request succeeds, the cutout and any earlier erased bitmap are loaded
 * into the scratch view and the preview layers, and once the mask request succeeds, the path goes
 * into the result Intent and the activity finishes. Undo, redo, restore and the scratch view's
 * check callback all end in refreshUndoRedo and refreshState. These re-read the stroke history and
 * the view-model state to enable or dim the undo, redo, restore and save buttons. Brush width and
 * offset are restored from and written back to CommonTipPreferences, and a one-time tip bubble is
 * placed over the wipe button after layout.
 */
package com.fendevan.ai.ui.photoedit.brush

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.R
import com.fendevan.common.ui.bgremove.widget.ScratchImageView2
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.CustomBrushActivityBinding
import app.ai.di.AIModelDatabaseProvider
import app.ext.dpToPixelsInt
import app.ext.getColorCompat
import guide.GuideManager
import log.Logger
import app.preference.CommonTipPreferences
import app.editor.style.ColorStyles

@Router(path = "/ai/custom_brush")
class CustomBrushActivity : BaseMvRxViewBindingActivity<CustomBrushActivityBinding>() {

    override fun isStatusBarTransparent() = true
    override fun isStatusBarLight(): Boolean = false

    /**
     * Read and written by setupControls during onCreate, so it must be assigned before then;
     * reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var commonTipPreferences: CommonTipPreferences

    private val viewModel: CustomBrushViewModel by activityViewModel()

    /**
     * Used as the seek bar color, the selected tint of the mode drawables and the text color of
     * the active mode.
     */
    private var styleColor: Int = ColorStyles.highlightColor


    override fun inflateBinding(inflater: LayoutInflater) = CustomBrushActivityBinding.inflate(inflater)

    override fun onPreCreate() {
        super.onPreCreate()
        // Runs before onCreate, where commonTipPreferences is first read.
        AIModelDatabaseProvider.injectActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val color = styleColor
        // setupControls must run before setMode: restoring the stored seek bar progress pushes the
        // saved width into scPreview, and setMode then reads that width back. In the other order,
        // the scratch view's default width would overwrite the seek bar.
        setupControls(color)
        bindUndoRedo()
        setMode(true, color)

        binding.ivBack.setOnClickListener { finish() }

        // uniqueOnly delivers each distinct request value once. A Success carrying false closes
        // the screen, and a Fail does too.
        viewModel.selectSubscribe(CustomBrushViewState::generateResizeBitmapRequest, uniqueOnly()) { result ->
            when (result) {
                is Success -> {
                    if (!result.invoke()) finish();
                    viewModel.cutoutBitmap ?: return@selectSubscribe
                    binding.scPreview.setResourceBitmap(viewModel.cutoutBitmap)
                    // A previously erased bitmap is preferred as the base so earlier edits
                    // reappear; without one, the plain cutout is the starting point.
                    val base = viewModel.erasedBitmap ?: viewModel.cutoutBitmap!!
                    binding.scPreview.setBaseBitmap(base, false, true)
                    binding.scPreview.setHasReset(false)
                    binding.flCustomPreview.setImageBitmap(viewModel.cutoutBitmap)
                    binding.ivPreviewBg.setImageBitmap(viewModel.resizeMaskBitmap)
                    binding.ivPreviewBg.postDelayed({binding.ivPreviewBg.visibility = View.VISIBLE}, 300);
                }
                is Fail -> finish()
                else -> {}
            }
        }

        // Success returns the saved path with RESULT_OK. Fail only hides the loading dialog,
        // leaving the user on the screen with the strokes intact.
        viewModel.selectSubscribe(CustomBrushViewState::generateMaskBitmapRequest, uniqueOnly()) { result ->
            when (result) {
                is Loading -> {
                    showDefaultLoading()
                }
                is Success -> {
                    dismissLoadingDialog()
                    val intent = Intent().apply {
                        putExtra("EXTRA_CUSTOM_BRUSH_IMAGE_SAVE_PATH", result.invoke())
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is Fail -> {
                    dismissLoadingDialog()
                }
                else -> {}
            }
        }
        // Sets the button states for an empty stroke history before the user draws anything.
        refreshState()

        // show the wipe tip only the first time
        if (!GuideManager.getInstance().isCustomBrushTipShown()) {
            GuideManager.getInstance().markCustomBrushTipShown()
            // This waits for layout so tvWipe has a window position and width. The listener is
            // removed on the first layout pass, so only one delayed call is posted.
            binding.tvWipe.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.tvWipe.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.tvWipe.postDelayed({
                        showTipAt(binding.tvWipe)
                    }, 500)
                }
            })
        }

    }

    /**
     * Save label depends on isNextStep. With isNeedHaveMask, save stays disabled until canUndo
     * reports at least one stroke since the last reset; otherwise it is always enabled.
     */
    private fun onStateChanged(state: CustomBrushViewState) {
        binding.tvSave.text = if (state.isNextStep) {
            getString(R.string.media_selector_next)
        } else {
            getString(R.string.editor_common_save)
        }

        if (state.isNeedHaveMask) {
            setSaveEnabled(binding.scPreview.canUndo())
        } else {
            setSaveEnabled(true)
        }
    }

    /**
     * Disabled buttons are faded to 0.2 alpha rather than hidden. Ends with refreshState because
     * the same history also gates restore and save.
     */
    private fun refreshUndoRedo() {

        val hasUndo = binding.scPreview.hasUndo()
        binding.ivUndo.alpha = if (hasUndo) 1f else 0.2f
        binding.ivUndo.isEnabled = hasUndo
        binding.ivUndo.isClickable = hasUndo

        val hasRedo = binding.scPreview.hasRedo()
        binding.ivRedo.alpha = if (hasRedo) 1f else 0.2f
        binding.ivRedo.isEnabled = hasRedo
        binding.ivRedo.isClickable = hasRedo
        refreshState()
    }

    private fun bindUndoRedo() {
        // Whatever the scratch view reports through this callback triggers the same refresh as the
        // undo and redo buttons.
        binding.scPreview.setCheckCallback {
            refreshUndoRedo()
        }
        // bind undo redo clicks
        binding.ivUndo.setOnClickListener {
            binding.scPreview.redrawUndoStack()
            refreshUndoRedo()
        }

        binding.ivRedo.setOnClickListener {
            binding.scPreview.redrawRedoStack()
            refreshUndoRedo()
        }
    }

    private fun setupControls(color: Int) {
        ColorStyles.setSeekBarColor(binding.sbButtonSize, color)
        ColorStyles.setSeekBarColor(binding.sbOffsetSize, color)
        // Selected state maps to the style color and unselected to white. The active mode's
        // drawable is tinted because setMode toggles isSelected.
        val colorStateList =
            ColorStateList(
                arrayOf(
                    intArrayOf(
                        android.R.attr.state_selected
                    ),
                    intArrayOf(
                        -android.R.attr.state_selected
                    )
                ),
                intArrayOf(
                    color,
                    Color.WHITE
                )
            )

        TextViewCompat.setCompoundDrawableTintList(binding.tvWipe, colorStateList)
        TextViewCompat.setCompoundDrawableTintList(binding.tvSmear, colorStateList)
        // bind image matrix
        binding.scPreview.setMatrixChangeCallback {
            binding.ivPreviewBg.setImageMatrix(it)
            binding.flCustomPreview.setImageMatrix(it)
        }
        // When canUndo is false, nothing has been drawn since the last reset, so the view model
        // restores and saves. Otherwise the scratch view's masked bitmap is passed to saveResult.
        binding.tvSave.setOnClickListener {
            if (!binding.scPreview.canUndo()) {
                Logger.error("reset custom brush")
                viewModel.restoreAndSave()
            } else {
                Logger.error("save custom brush")
                binding.scPreview.getMaskedBitmap().let {
                    viewModel.saveResult(it)
                }
            }
        }

        binding.tvSmear.setOnClickListener {
            if (!it.isSelected) setMode(false, color)
        }
        binding.tvWipe.setOnClickListener {
            if (!it.isSelected) setMode(true, color)
        }

        // After resetting to the resource bitmap, refreshing dims undo, restore and, when a mask
        // is required, save.
        binding.tvRestore.setOnClickListener {
            binding.scPreview.resetToResource()
            refreshUndoRedo()
        }
        binding.sbButtonSize.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                i: Int,
                fromUser: Boolean
            ) {
                // Progress 0 is ignored, so the brush width never drops to zero. One value sets
                // both smear and wipe width, so switching modes keeps the same size.
                if (i < 1) return
                binding.scPreview.setSmearWidthSize(i.toFloat())
                binding.scPreview.setWipeWidthSize(i.toFloat())
                binding.scPreview.setCursorSize(i)
                binding.tvButtonSize.text = i.toString()
                // Each change is persisted immediately, including changes set in code by setMode
                // or by the restore below.
                commonTipPreferences.setRemoveBgPaintSize(i)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The size cursor shown while dragging is cleared once the thumb is released.
                binding.scPreview.clearCursorAndRedraw()
            }
        })
        binding.sbOffsetSize.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                i: Int,
                fromUser: Boolean
            ) {
                binding.scPreview.setOffsetSize(i)
                binding.tvOffsetSize.text = i.toString()
                commonTipPreferences.setRemoveBgOffsetSize(i)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.scPreview.clearCursorAndRedraw()
            }
        })
        // Assigning progress fires onProgressChanged only when the value differs from the current
        // one. That pushes the stored sizes into scPreview and the labels, except that a stored
        // paint size of 0 is skipped by the guard above.
        binding.sbButtonSize.progress = commonTipPreferences.getRemoveBgPaintSize()
        binding.sbOffsetSize.progress = commonTipPreferences.getRemoveBgOffsetSize()
    }

    /**
     * Assumes a bubble 300dp wide centered on screen. Example at 3x density on a 1080px-wide
     * screen: leftMargin is (1080 − 900) / 2 = 90. A target spanning x 100..300 has center 200, so
     * the arrow's start margin is 200 − 90 − 18 = 92px.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showTipAt(targetView: View) {
        val targetPos = IntArray(2)
        targetView.getLocationInWindow(targetPos)
        val targetStart = targetPos[0]
        val targetEnd = targetStart + targetView.width
        val leftMargin = (resources.displayMetrics.widthPixels - 300.dpToPixelsInt()) / 2
        val targetCenter = (targetStart + targetEnd) / 2
        // Any touch hides the bubble. Returning false means the listener does not consume the
        // event.
        binding.cueBubble.root.setOnTouchListener { v, event ->
            binding.cueBubble.root.visibility = View.GONE
            false
        }
        // place the tip above the target and point its arrow at the target's center
        binding.cueBubble.clContent.let {
            val c = it.layoutParams as ConstraintLayout.LayoutParams
            // The bottom margin equals screen height minus the target's top y in the window, which
            // lifts the content by the distance from the target's top edge to the screen bottom.
            c.setMargins(
                0,
                0,
                0,
                it.resources.displayMetrics.heightPixels - targetPos[1]
            )
            it.layoutParams = c
        }
        binding.cueBubble.ivMask.let {
            val c = it.layoutParams as ConstraintLayout.LayoutParams
            c.setMargins(targetCenter - leftMargin - 6.dpToPixelsInt(), 0, 0, 0)
            it.layoutParams = c
        }
        binding.cueBubble.root.visibility = View.VISIBLE
    }

    /**
     * Left empty because the UI is updated by the selectSubscribe callbacks and refreshState
     * instead.
     */
    override fun renderBinding(binding: CustomBrushActivityBinding) {}

    /**
     * Selection flags drive the tint list from setupControls, and text color marks the active
     * mode. The scratch config gets the mode plus whether clModifyArea is visible. That mode's
     * current width is then copied into the seek bar, which re-fires its listener and stores it.
     */
    private fun setMode(wipe: Boolean, color: Int) {
        binding.tvSmear.apply {
            isSelected = !wipe
            setTextColor(if (wipe) R.color.frv_menu_text_normal.getColorCompat(this@CustomBrushActivity) else color)
        }
        binding.tvWipe.apply {
            isSelected = wipe
            setTextColor(if (wipe) color else R.color.frv_menu_text_normal.getColorCompat(this@CustomBrushActivity))
        }
        binding.scPreview.apply {
            setConfig(ScratchImageView2.ScratchConfig(!wipe, wipe, binding.clModifyArea.visibility == View.VISIBLE,binding.clModifyArea.visibility == View.VISIBLE))
            val progress = if (wipe) getWipeWidthSize() else getSmearWidthSize()
            binding.sbButtonSize.progress = progress.toInt()
            binding.tvButtonSize.text = progress.toInt().toString()
            binding.tvOffsetSize.text = getOffsetSize().toString()
        }
    }

    private fun refreshState() {

        // withState reads the current view-model state synchronously, so button states match the
        // scratch view's history at this moment.
        withState(viewModel) { state -> onStateChanged(state) }

        updateRevertButton()
    }

    /**
     * Restore is offered only while there are strokes since the last reset; otherwise it is faded
     * to 0.5 and cannot be clicked.
     */
    private fun updateRevertButton() {
        val hasStrokesAfterReset = binding.scPreview.canUndo()
        binding.tvRestore.apply {
            alpha = if (hasStrokesAfterReset) 1f else 0.5f
            isClickable = hasStrokesAfterReset
            isEnabled = hasStrokesAfterReset
        }
    }

    /**
     * Disabled save is faded to half alpha and made non-clickable, so the save listener cannot
     * run.
     */
    private fun setSaveEnabled(enable: Boolean) {
        binding.tvSave.apply {
            alpha = if (enable) 1f else 0.5f
            isClickable = enable
            isEnabled = enable
        }
    }

}
