/*
 * Runs a bottom-sheet panel that replaces one color of the edited picture with another, forwarding
 * each edit to FlowEditorViewModel. showWithData builds the dialog on first use, resets the change
 * flag, fills the layout and registers an ImageLoader listener. When a custom color is requested,
 * the sheet is dismissed and a separate picker delegate takes over. The picker calls back through
 * the ColorPickerNotAddColorLayout.Callback methods, which either reopen the sheet or end the
 * session. For picks from sources 3 and 5, loadingKey holds the key of a bitmap still awaited from
 * ImageLoader, and further such picks are dropped until that key reports loaded.
 */
package editor.replacecolor

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.bitmapcache.CacheBitmapKey
import app.bitmapcache.ImageLoader
import editor.colorpicker.ColorPickerNotAddColorDelegate
import com.fendevan.data.bean.LanreZoColorList
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.editorwidget.replacecolor.ReplaceColorController
import com.fendevan.editorwidget.replacecolor.ReplaceColorLayout
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.gradient.ColorManager

class ReplaceColorDelegate(
        mvrxViewId: String,
        private val viewModel: FlowEditorViewModel,
        private val context: FlowEditorActivity,
        private val colorPickerNotAddColorViewDelegate: ColorPickerNotAddColorDelegate
) : BaseMvRxViewDelegate(mvrxViewId), ColorPickerNotAddColorLayout.Callback {

    private var bottomSheet: CustomBottomSheetDialog? = null

    private var replaceColorLayout: ReplaceColorLayout? = null

    /**
     * Key of the bitmap awaited after the last accepted pick from source 3 or 5, or null when
     * nothing is awaited; the pick and load paths read and write it under loadingLock.
     */
    private var loadingKey: CacheBitmapKey? = null

    /**
     * Set by any color edit and cleared on each showWithData; the layout's confirm and cancel
     * commit only when it is true.
     */
    private var hasChanged = false

    private val loadingLock = Any()

    /**
     * Held in one field so that the same instance can be removed before it is re-added, which
     * keeps it from being registered twice.
     */
    private val bitmapLoadingListener = ImageLoader.Callback { key, bitmap ->
        onBitmapLoaded(key, bitmap)
    }

    /**
     * Inflates the layout and wraps it in an undimmed sheet capped at editor_popup_window_height,
     * then wires the layout's callbacks to the view model and the dialog lifecycle.
     */
    private fun createDialog() {
        replaceColorLayout = LayoutInflater.from(context).inflate(R.layout.editor_view_replace_color_view, null) as ReplaceColorLayout
        replaceColorLayout?.setController(ReplaceColorController(context))

        val maxHeight = context.resources.getDimensionPixelSize(R.dimen.editor_popup_window_height)
        bottomSheet = CustomBottomSheetDialog(context, maxHeight, true).apply {
            window?.setDimAmount(0F)
        }
        bottomSheet?.setContentView(replaceColorLayout!!)
        // Back presses and outside taps do not close the sheet, so it closes through the layout's
        // confirm, cancel or color request.
        bottomSheet?.setCancelable(false)

        replaceColorLayout?.setCallback(object : ReplaceColorLayout.ReplaceColorCallback {
            override fun onColorChanged(originColor: Int, newColor: Int) {
                hasChanged = true
                viewModel.changeColor(originColor, newColor)
            }

            override fun onStartColorChanged(startSelectColor: Int, newColor: Int) {
                hasChanged = true
                viewModel.replaceColor(startSelectColor, newColor)
            }

            // Choosing or adding a palette calls clearPendingEffect without setting hasChanged, so
            // on its own it does not lead to a commit.
            override fun onLanreZoColorSelected(lanreZoColorList: LanreZoColorList) {
                viewModel.clearPendingEffect()
            }

            override fun onLanreZoColorAdded(lanreZoColorList: LanreZoColorList?) {
                viewModel.clearPendingEffect()
            }

            // Keeps the sheet's peek height and the panel height reported to the view model in
            // step.
            override fun onPeekHeightChanged(peekHeight: Int) {
                bottomSheet?.setPeekHeight2(peekHeight)
                viewModel.updatePanelHeight(peekHeight)
            }

            // The sheet is dismissed here, and onDialogDismiss skips its cleanup while the picker
            // dialog is showing, so the ImageLoader listener stays registered during picking.
            override fun onSelectColorRequested(currentColor: Int) {
                bottomSheet?.dismiss()
                colorPickerNotAddColorViewDelegate.showPickerWithOptions(
                        currentColor,
                        this@ReplaceColorDelegate,
                        replaceColorLayout!!.isShowChangeAll(),
                        replaceColorLayout!!.getStartSelectColor()
                )
            }

            // Confirm and cancel behave identically: commit only if an edit was made, then
            // dismiss.
            override fun onConfirm() {
                if (hasChanged) {
                    viewModel.commitEdit()
                }
                bottomSheet?.dismiss()
            }

            override fun onCancel() {
                if (hasChanged) {
                    viewModel.commitEdit()
                }
                bottomSheet?.dismiss()
            }

        })

        bottomSheet?.setOnDismissListener { onDialogDismiss(it) }
        bottomSheet?.setOnShowListener { onDialogShow(it) }
    }

    /**
     * Cleanup runs only when no picker is showing, that is, when the panel is really closing
     * rather than handing over to the picker.
     */
    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        if (!colorPickerNotAddColorViewDelegate.isDialogShowing()) {
            ImageLoader.getInstance().removeListener(bitmapLoadingListener)
            viewModel.onPanelClosed()
        }
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        // Safe to dereference because this listener is attached only after createDialog has
        // assigned bottomSheet.
        viewModel.updatePanelHeight(bottomSheet!!.getPeekHeight())
    }

    /**
     * Clears the wait only when the loaded key is the awaited one, so a late load of an older key
     * does not unblock source 3 and 5 picks.
     */
    private fun onBitmapLoaded(key: CacheBitmapKey, ref: Bitmap) {
        synchronized(loadingLock) {
            if (loadingKey == key) {
                loadingKey = null
            }
        }
    }

    /**
     * Records the view model's key only for source 3 and 5 picks, and only when ImageLoader does
     * not already contain it; otherwise nothing is awaited.
     */
    private fun updateLoadingKey(loadingKeyValid: Boolean, key: CacheBitmapKey) {
        if (!loadingKeyValid) {
            return
        }
        synchronized(loadingLock) {
            if (!ImageLoader.getInstance().contains(key)) {
                loadingKey = key
            }
        }
    }

    fun showWithData(originColor: Int,
                     selectColor: Int,
                     draftColors: List<Int>,
                     lanreZoBean: LanreZoColorList?,
                     pictureColors: List<PictureColorsBean>,
                     isShowChangeAll: Boolean
    ) {
        if (bottomSheet == null) {
            createDialog()
        }
        // Each opening starts a fresh edit session, so the commit decision depends only on edits
        // made after this point.
        hasChanged = false
        replaceColorLayout?.setData(
                originColor = originColor,
                startSelectColor = selectColor,
                changedSelectColor = draftColors,
                defaultKitColor = lanreZoBean,
                pictureColors = pictureColors,
                colorList = ColorManager.DEFAULT_COLORS.toList(),
                showChangeAll = isShowChangeAll
        )
        bottomSheet?.show()

        // Drops any wait left from an earlier session; removing before adding leaves exactly one
        // registration of the listener.
        loadingKey = null
        ImageLoader.getInstance().removeListener(bitmapLoadingListener)
        ImageLoader.getInstance().addListener(bitmapLoadingListener)
    }

    fun applyLanreZo(lanreZoBean: LanreZoColorList) {
        replaceColorLayout?.setLanreZoColorList(lanreZoBean)
    }

    /**
     * Example: a source 3 pick with loadingKey null proceeds and may record a key. A source 5 pick
     * arriving before that key loads returns early, changes nothing and is not forwarded. A pick
     * from any other source clears the wait and never records a key.
     */
    override fun onColorPicked(color: Int, from: Int) {
        synchronized(loadingLock) {
            val loadingKeyValid: Boolean
            // Picks from sources 3 and 5 are skipped while an earlier bitmap is still loading
            if (from == 3 || from == 5) {
                if (loadingKey != null) {
                    return
                }
                loadingKeyValid = true
            } else {
                loadingKey = null
                loadingKeyValid = false
            }

            hasChanged = true
            // Falls back to 0 when the layout has not been created yet.
            val originColor = replaceColorLayout?.getOriginColor() ?: 0
            val playerSize = context.currentPageFragment?.videoView?.playerSize
            // If the view model runs this callback synchronously, the nested synchronized on
            // loadingLock is reentrant for the same thread and does not block.
            viewModel.changeColor(originColor, color, playerSize) { updateLoadingKey(loadingKeyValid, it) }
        }
    }

    /**
     * Follows the same path as the layout's onStartColorChanged, for edits made from inside the
     * picker.
     */
    override fun onColorChanged(startSelectColor: Int, newColor: Int) {
        hasChanged = true
        viewModel.replaceColor(startSelectColor, newColor)
    }

    /**
     * Picker confirmed. When change-all is shown, its expanded state and color sets are copied
     * back into the layout, then the chosen color is applied, the picker closes and the sheet
     * reappears.
     */
    override fun onConfirm(color: Int, currentShowChangeAll: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
        if (replaceColorLayout?.isShowChangeAll() == true) {
            replaceColorLayout?.setExpanded(currentShowChangeAll)
            replaceColorLayout?.setSelectColors(startSelectColor, changedSelectColor)
        }
        replaceColorLayout?.onColorSelected(color)
        colorPickerNotAddColorViewDelegate.dismissDialog()
        bottomSheet?.show()
    }

    /**
     * Picker cancelled. The sheet is not reshown, so this ends the session itself by removing the
     * listener, committing regardless of hasChanged and reporting the panel closed.
     */
    override fun onCancel2(color: Int, currentShowChangeAll: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
        colorPickerNotAddColorViewDelegate.dismissDialog()
        ImageLoader.getInstance().removeListener(bitmapLoadingListener)
        viewModel.commitEdit()
        viewModel.onPanelClosed()
    }
}
