/*
 * Runs a bottom-sheet menu for replacing a color in the editor and sends each pick to
 * FlowEditorViewModel. A separate color picker delegate takes over from the sheet when a selection
 * is confirmed. showMenu builds the dialog once, resets the session state, fills the layout and
 * re-registers the bitmap listener. The sheet and the picker take turns: confirming a selection
 * dismisses the sheet and opens the picker with this class as its callback, onShowChangeAll brings
 * the sheet back, and onHideChangeAll ends the session. isQuickChange decides whether closing
 * saves, and currentBitmapLoadingKey, guarded by lock, is set after updates and cleared when the
 * bitmap loads.
 */
package com.fendevan.flow.ui.editor.functional.repalcecolor

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import app.cache.BitmapLoader
import app.cache.CacheBitmapKey
import app.gradient.ColorHistory
import com.fendevan.common.ui.color.ColorPickerNotAddColorViewDelegate
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.editorwidget.replacecolor.ReplaceColorController
import com.fendevan.editorwidget.replacecolor.ReplaceColorLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import ui.sheet.PeekBottomSheetDialog

class ReplaceColorMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: FlowEditorActivity,
    private val colorPickerNotAddColorViewDelegate: ColorPickerNotAddColorViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId), ColorPickerNotAddColorLayout.Callback {
    /**
     * Built on the first showMenu and reused after that, so the listeners below are attached only
     * once.
     */
    private var peekBottomSheetDialog: PeekBottomSheetDialog? = null

    /**
     * The same view as the dialog content; the non-null assertions in the callbacks rely on
     * setupDialog having set it.
     */
    private var replaceColorLayout: ReplaceColorLayout? = null

    /**
     * Set by any change or restore in the current session; onCancel saves defaults only when it is
     * true.
     */
    private var isQuickChange = false

    // Key of the bitmap that is still loading for the last quick color change
    private var currentBitmapLoadingKey: CacheBitmapKey? = null

    /**
     * Keeps the check-and-skip in onColorChanged from interleaving with the clear in
     * bitmapLoadListener and with the set in the update callback.
     */
    private val lock = Any()

    private fun setupDialog() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_replace_color, null)
        // The cast throws if the inflated root is not a ReplaceColorLayout.
        replaceColorLayout = contentView as ReplaceColorLayout
        replaceColorLayout!!.setController(ReplaceColorController(context))
        peekBottomSheetDialog = PeekBottomSheetDialog(
            context,
            context.resources.getDimensionPixelSize(R.dimen.replace_color_layout_peek_height),
            true
        ).apply {
            // A dim amount of zero leaves the editor behind the sheet undimmed.
            window?.setDimAmount(0F)
            setContentView(contentView)
            // Back presses and outside taps do not close the sheet, so it closes only through
            // these callbacks or code.
            setCancelable(false)
            (contentView as ReplaceColorLayout).callback = object : ReplaceColorLayout.ReplaceColorCallback {
                override fun onCancel() {
                    if (isQuickChange) {
                        viewModel.saveWithDefaults()
                    }
                    peekBottomSheetDialog?.dismiss()
                }

                override fun onConfirm(color: Int, type: Int) {
                    isQuickChange = true
                    viewModel.restoreReplaceColor(color, type)
                }

                override fun onColorChanged(color: Int, type: Int) {
                    isQuickChange = true
                    viewModel.updateEditorSize(color, type)
                }

                override fun onSelectionConfirmed(type: Int) {
                    peekBottomSheetDialog?.dismiss()
                    // The dismiss listener skips its cleanup while the picker is showing, so the
                    // bitmap listener stays registered and editing is not restored during the
                    // handoff.
                    colorPickerNotAddColorViewDelegate.show(
                        type,
                        this@ReplaceColorMenuViewDelegate,
                        replaceColorLayout!!.showChangeAll,
                        replaceColorLayout!!.startSelectColor
                    )
                }

                override fun onHeightChanged(height: Int) {
                    peekBottomSheetDialog?.setSheetPeekHeight(height)
                    viewModel.setPlayerGroupMarginBottom(height)
                }

                override fun onReset() {
                    viewModel.resetReplaceColor()
                }

            }
            // Ends the session only when the sheet is not handing over to the picker.
            setOnDismissListener {
                if (!colorPickerNotAddColorViewDelegate.isShowing()) {
                    BitmapLoader.getInstance().removeListener(bitmapLoadListener)
                    viewModel.setEditableFromModel()
                }
            }
            setOnShowListener {
                viewModel.setPlayerGroupMarginBottom(peekBottomSheetDialog!!.peekHeight)
            }
        }
    }

    fun showMenu(
        originColor: Int,
        startColor: Int,
        draftColors: List<Int>,
        lanreZoColors: LanreZoBean?,
        pictureColors: List<PictureColorsBean>,
        showChangeAll: Boolean
    ) {
        if (peekBottomSheetDialog == null) {
            setupDialog()
        }
        isQuickChange = false
        replaceColorLayout?.setColorData(
            originColor,
            startColor,
            draftColors,
            lanreZoColors,
            pictureColors,
            ColorHistory.presetColors.toList(),
            showChangeAll
        )
        peekBottomSheetDialog?.show()
        // Drops any key left over from an earlier session, so types 3 and 5 start unblocked.
        currentBitmapLoadingKey = null
        // Removing before adding keeps one registration across repeated showMenu calls.
        BitmapLoader.getInstance().removeListener(bitmapLoadListener)
        BitmapLoader.getInstance().addListener(bitmapLoadListener)
    }

    fun updateLanreZo(lanreZoBean: LanreZoBean) {
        replaceColorLayout?.setLanreZoBean(lanreZoBean)
    }

    override fun onColorChanged(color: Int, type: Int) {
        synchronized(lock) {
            // For types 3 and 5, skip the change while a bitmap is still loading
            val load = if (type == 3 || type == 5) {
                if (currentBitmapLoadingKey != null) {
                    return
                }
                true
            } else {
                // For example, a type 3 change records key K, a type 1 change clears it, and a
                // following type 5 change then proceeds even if K has not loaded.
                currentBitmapLoadingKey = null
                false
            }
            isQuickChange = true
            // Falls back to 0 when the layout has not been built.
            val targetColor = replaceColorLayout?.originColor ?: 0
            val contentSize = context.draftPageEditorFragment()?.getVideoView()?.playerSize
            viewModel.updateColorMap(targetColor, color, contentSize) { key ->
                if (load) {
                    // The lock is taken again because the callback may run after the outer block
                    // has exited; if it runs inline, the monitor is reentrant.
                    synchronized(lock) {
                        // Only an uncached key is recorded, because onBitmapLoaded is what clears
                        // it; a key that never loads would keep types 3 and 5 skipped until
                        // showMenu resets it.
                        if (!BitmapLoader.getInstance().isCached(key)) {
                            currentBitmapLoadingKey = key
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same as the sheet's onConfirm, for the picker's restore action.
     */
    override fun onRestore(color: Int, type: Int) {
        isQuickChange = true
        viewModel.restoreReplaceColor(color, type)
    }

    override fun onShowChangeAll(
        type: Int,
        showChangeAll: Boolean,
        startSelectColor: ColorStateList,
        changedSelectColor: ColorStateList
    ) {
        replaceColorLayout?.let {
            // Change-all state is pushed back only when the layout was opened with change-all
            // enabled.
            if (it.showChangeAll) {
                it.updateChangeAllState(showChangeAll)
                it.setColorStates(startSelectColor, changedSelectColor)
            }
            it.selectColor(type)
        }
        colorPickerNotAddColorViewDelegate.dismiss()
        // Reopens the same sheet, so the session and its listener carry on.
        peekBottomSheetDialog?.show()
    }

    override fun onHideChangeAll(
        type: Int,
        showChangeAll: Boolean,
        startSelectColor: ColorStateList,
        changedSelectColor: ColorStateList
    ) {
        // Ends the session without reopening the sheet. Unlike onCancel, it saves whether or not
        // anything changed.
        colorPickerNotAddColorViewDelegate.dismiss()
        BitmapLoader.getInstance().removeListener(bitmapLoadListener)
        viewModel.saveWithDefaults()
        viewModel.setEditableFromModel()
    }

    private val bitmapLoadListener = object : BitmapLoader.LoadCallback {
        override fun onLoaded(key: CacheBitmapKey, bitmap: Bitmap) {
            synchronized(lock) {
                // Keys other than the one being tracked are ignored.
                if (currentBitmapLoadingKey == key) {
                    currentBitmapLoadingKey = null
                }
            }
        }
    }

}
