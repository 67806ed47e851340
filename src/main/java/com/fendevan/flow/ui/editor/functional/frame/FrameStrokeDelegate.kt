/*
 * Shows a bottom sheet for editing a frame's stroke color, type and width, with a separate color
 * picker for custom colors. showStrokeMenu keeps the caller's StrokeInfo and also stores a
 * field-by-field copy of it. Each change writes into the caller's object and sends it to the view
 * model, so the frame updates live. When the sheet is dismissed, the model is saved only if the
 * final values differ from the copy. The dialog and color picker are built on the first call and
 * reused after that.
 */
package com.fendevan.flow.ui.editor.functional.frame

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import com.caverock.androidsvg.utils.StrokeInfo
import com.fendevan.common.ui.color.ColorPickerViewDelegate
import com.fendevan.editorwidget.color.ColorPickerListenerAdapter
import com.fendevan.editorwidget.frame.FrameStokeMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.gradient.ColorHistory
import ui.sheet.PeekBottomSheetDialog

class FrameStrokeDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * This holds the StrokeInfo passed to showStrokeMenu, not a copy, so every menu and picker
     * change edits the caller's object in place.
     */
    private lateinit var originalStrokeInfo: StrokeInfo
    // Copy taken when the menu opens, used to detect whether the stroke was changed.
    private lateinit var oldStrokeInfo: StrokeInfo

    private var dialog: PeekBottomSheetDialog? = null
    private var frameMenuLayout: FrameStokeMenuLayout? = null
    /**
     * This history starts from the preset colors and is handed to the color picker built in
     * setupDialog.
     */
    private val colorConfig = ColorHistory(ColorHistory.presetColors)
    private lateinit var colorPickerViewDelegate: ColorPickerViewDelegate

    private fun setupDialog() {

        val inflater = LayoutInflater.from(context)
        frameMenuLayout = inflater.inflate(R.layout.dialog_frame_stroke_menu, null) as FrameStokeMenuLayout
        // This reads originalStrokeInfo, so it must already be assigned; showStrokeMenu assigns it
        // before calling setupDialog.
        frameMenuLayout?.setOriginalStrokeInfo(originalStrokeInfo)
        frameMenuLayout?.callback = object : FrameStokeMenuLayout.StrokeMenuCallback {
            override fun onColorChanged(color: Int) {
                originalStrokeInfo.strokeColor = color
                viewModel.handleFrameStrokeUpdate(originalStrokeInfo)
            }

            override fun onStrokeTypeChanged(type: Int) {
                originalStrokeInfo.strokeType = type
                viewModel.handleFrameStrokeUpdate(originalStrokeInfo)
            }

            // Opens the full color picker at the current stroke color; the colors chosen there
            // arrive through StrokeColorListener.
            override fun onColorChooseFinished() {
                val colorPickerListenerAdapter = StrokeColorListener(this@FrameStrokeDelegate)
                colorPickerViewDelegate.show(colorPickerListenerAdapter, originalStrokeInfo.strokeColor)
            }

            override fun onWidthChanged(width: Int) {
                // The menu reports the width as an Int and it is stored as a Float, so 3 becomes
                // 3.0f.
                originalStrokeInfo.strokeWidth = width.toFloat()
                viewModel.handleFrameStrokeUpdate(originalStrokeInfo)
            }

            override fun onDismiss() {
                dialog?.dismiss()
            }

        }

        dialog = PeekBottomSheetDialog(context, -1, true).apply {
            window?.setDimAmount(0F)
            setCancelable(true)
            setContentView(frameMenuLayout!!)
            behavior.setDraggable(false)
            setOnShowListener { di -> onDialogShow(di) }
            setOnDismissListener { di -> onDialogDismiss(di) }
        }

        // The picker is created once, together with the dialog, and onColorChooseFinished can only
        // fire after this setup has run.
        colorPickerViewDelegate = ColorPickerViewDelegate(context, colorConfig)
    }

    private fun onDialogShow(di: DialogInterface) {
        viewModel.setPlayerGroupMarginBottom(dialog!!.peekHeight)
    }

    private fun onDialogDismiss(di: DialogInterface) {
        // Only the final values are compared, so changing the width from 2.0 to 4.0 and back to
        // 2.0 leads to no save.
        if (hasStrokeChanged()) {
            viewModel.saveWithDefaults()
        }
        viewModel.setEditableFromModel()
    }

    private fun hasStrokeChanged(): Boolean {
        return if (
            oldStrokeInfo.strokeType != originalStrokeInfo.strokeType ||
            oldStrokeInfo.strokeWidth != originalStrokeInfo.strokeWidth ||
            oldStrokeInfo.strokeColor != originalStrokeInfo.strokeColor
        ) {
            true
        } else {
            false
        }
    }

    fun showStrokeMenu(strokeInfo: StrokeInfo) {

        originalStrokeInfo = strokeInfo
        // The copy is built from field values, so later in-place edits to originalStrokeInfo leave
        // it unchanged.
        oldStrokeInfo = StrokeInfo(strokeInfo.strokeWidth, strokeInfo.strokeColor, strokeInfo.strokeType)
        if (dialog == null) {
            setupDialog()
        }

        // The stroke info is set again on every show because the layout is reused and may now
        // receive a different StrokeInfo.
        frameMenuLayout?.setOriginalStrokeInfo(originalStrokeInfo)
        frameMenuLayout?.applyOriginalStrokeInfo()

        dialog?.show()
    }

    /**
     * Only the color goes into the stroke, and the opacity progress is ignored.
     */
    private class StrokeColorListener(private val delegate: FrameStrokeDelegate) : ColorPickerListenerAdapter() {
        override fun onColorChanged(color: Int, opacityProgress: Int) {
            // originalStrokeInfo is read when the callback fires, so the change lands in whichever
            // StrokeInfo the menu was last opened with.
            delegate.originalStrokeInfo.strokeColor = color
            delegate.viewModel.handleFrameStrokeUpdate(delegate.originalStrokeInfo)
        }
    }
}
