/*
 * Shows a bottom-sheet menu for editing one StrokeInfo, sends each edit to the editor view model
 * as it happens, and commits only when the sheet closes with a change. showStrokeMenu must run
 * first: it sets both lateinit StrokeInfo fields and builds the dialog, layout and color picker
 * once, then reuses them. Every layout callback passes its value into originalStrokeInfo and hands
 * that same object to updateStroke; on dismiss it is compared with the copy taken at show time.
 */
package app.editor.stroke

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.gradient.ColorManager
import com.caverock.androidsvg.utils.StrokeInfo
import com.fendevan.editorwidget.color.ColorPickerListenerAdapter
import com.fendevan.editorwidget.frame.FrameStokeMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import editor.colorpicker.ColorPickerDelegate

class StrokeMenuDelegate(
    mvrxViewId: String,
    private val editorViewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Both stay null until the first showStrokeMenu call and are reused after that.
     */
    private var dialog: CustomBottomSheetDialog? = null
    private var menuLayout: FrameStokeMenuLayout? = null
    private lateinit var colorPickerViewDelegate: ColorPickerDelegate
    private val colorPalette = ColorManager(ColorManager.DEFAULT)
    private lateinit var originalStrokeInfo: StrokeInfo
    /**
     * Built in showStrokeMenu from the values of originalStrokeInfo, so hasStrokeChanged has a
     * baseline apart from the object the callbacks write into.
     */
    private lateinit var oldStrokeInfo: StrokeInfo

    private fun createDialog() {
        val inflater = LayoutInflater.from(context)
        menuLayout = inflater.inflate(R.layout.flow_stroke_menu, null) as FrameStokeMenuLayout
        val menuLayout = menuLayout!!
        menuLayout.setOriginalStrokeInfo(originalStrokeInfo)
        menuLayout.setCallback(object : FrameStokeMenuLayout.StrokeCallback {
            override fun onColorChanged(color: Int) {
                originalStrokeInfo.d(color)
                editorViewModel.updateStroke(originalStrokeInfo)
            }

            override fun onStrokeTypeChanged(strokeType: Int) {
                originalStrokeInfo.e(strokeType)
                editorViewModel.updateStroke(originalStrokeInfo)
            }

            override fun onWidthChanged(width: Int) {
                originalStrokeInfo.f(width)
                editorViewModel.updateStroke(originalStrokeInfo)
            }

            // Opens the picker seeded with originalStrokeInfo.a(); a picked color takes the same
            // path as onColorChanged above.
            override fun onColorPickerClosed() {
                colorPickerViewDelegate.showWithColor(object : ColorPickerListenerAdapter() {
                    override fun onColorChanged(color: Int, callerId: Int) {
                        originalStrokeInfo.d(color)
                        editorViewModel.updateStroke(originalStrokeInfo)
                    }
                }, originalStrokeInfo.a())
            }

            override fun onDismiss() {
                dialog?.dismiss()
            }
        })
        dialog = CustomBottomSheetDialog(context, -1, true)
        // With zero dim the editor behind stays undimmed, and with dragging off the sheet closes
        // only by cancel or the layout's onDismiss callback.
        dialog?.window?.setDimAmount(0f)
        dialog?.setCancelable(true)
        dialog?.setContentView(menuLayout)
        dialog?.behavior?.setDraggable(false)
        dialog?.setOnShowListener(DialogInterface.OnShowListener { di -> onDialogShow(di) })
        dialog?.setOnDismissListener(DialogInterface.OnDismissListener { di -> onDialogDismiss(di) })
        // Created before any callback can run, because the dialog is not shown until
        // showStrokeMenu calls show.
        this.colorPickerViewDelegate = ColorPickerDelegate(context, colorPalette)
    }

    private fun onDialogShow(di: DialogInterface) {
        editorViewModel.onBottomPanelShown(dialog!!.peekHeight)
    }

    private fun onDialogDismiss(di: DialogInterface) {
        // Commits only when b, c or a differs from the show-time copy; the panel-hidden notice is
        // sent either way.
        if (hasStrokeChanged()) {
            editorViewModel.commitChanges()
        }
        editorViewModel.onBottomPanelHidden()
    }

    private fun hasStrokeChanged(): Boolean {
        return !(oldStrokeInfo.b() == originalStrokeInfo.b() && oldStrokeInfo.c() == originalStrokeInfo.c()
                && oldStrokeInfo.a() == originalStrokeInfo.a())
    }

    fun showStrokeMenu(strokeInfo: StrokeInfo) {
        originalStrokeInfo = strokeInfo
        oldStrokeInfo = StrokeInfo(strokeInfo.c(), strokeInfo.a(), strokeInfo.b())
        if (dialog == null) {
            createDialog()
        }
        // Reapplied on every call, since a reused layout still holds the previous StrokeInfo.
        menuLayout?.setOriginalStrokeInfo(originalStrokeInfo)
        menuLayout?.applyOriginalStrokeInfo()
        dialog?.show()
    }
}
