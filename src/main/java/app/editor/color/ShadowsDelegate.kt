/*
 * Shows a bottom-sheet panel for editing the shadow settings of one VideoSlice, and builds the
 * panel and its dialog only on the first showShadows call. Each panel callback replaces the
 * slice's shadowsAttributes with a modified copy and then calls the view model's
 * refreshEditorState2. Colour edits arrive either from the panel or from a separate
 * ColorPickerDelegate through ShadowColorListener, and both paths go through applyShadowColor.
 * showShadows must run before any callback, because it is the only place currentVideoSlice is set.
 * Dismissing the dialog resets the bottom panel, updates the player state and sends a tracking
 * event.
 */
package app.editor.color

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import app.base.CustomBottomSheetDialog
import app.core.MediaApplication
import editor.colorpicker.ColorPickerDelegate
import app.ext.dpToPixelsInt
import app.gradient.ColorManager
import app.log.Logger
import com.fendevan.data.bean.ShadowsDropDirection
import com.fendevan.data.bean.ShadowsType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.color.ColorPickerListenerAdapter
import com.fendevan.editorwidget.shadows.ShadowsLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class ShadowsDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Both fields stay null until the first showShadows call, then hold the same instances for
     * every later showing.
     */
    private var shadowsLayout: ShadowsLayout? = null
    private var shadowsDialog: CustomBottomSheetDialog? = null

    private val colorPalette = ColorManager(ColorManager.DEFAULT)

    /**
     * Assigned on every showShadows call; a callback that fired before the first call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentVideoSlice: VideoSlice
    private lateinit var colorPickerViewDelegate: ColorPickerDelegate

    /**
     * Runs once per delegate, when showShadows finds shadowsDialog null; the layout is inflated
     * with a null root, so it has no parent until setContentView.
     */
    private fun createShadowsDialog() {
        shadowsLayout = LayoutInflater.from(context)
            .inflate(R.layout.editor_panel_shadows_layout, null) as ShadowsLayout
        shadowsLayout?.setCallback(object : ShadowsLayout.Callback {
            override fun onShadowChanged(type: ShadowsType, direction: ShadowsDropDirection) {
                // Picking the type and direction that are already stored returns early, with no
                // copy, no refresh and no resync of the panel.
                if (currentVideoSlice.shadowsAttributes.type == type.ordinal &&
                    currentVideoSlice.shadowsAttributes.direction == direction.ordinal
                ) {
                    return
                }

                Logger.log("onSelectShadowsType type: $type")
                Logger.log("onSelectShadowDirection direction: $direction")

                // Only the GLOW branch reads these; TOP changes just the offset to 100 and keeps
                // position 0.
                var directionPosition = 0
                var directionOffset = 0

                // DROP, GLOW and OUTLINE overwrite gap, transparency and blur with fixed presets;
                // any other type sets only type to NONE's ordinal and keeps every other field. No
                // branch changes color.
                when (type) {
                    ShadowsType.DROP -> {
                        currentVideoSlice.shadowsAttributes = currentVideoSlice.shadowsAttributes.copy(
                            type = type.ordinal,
                            direction = direction.ordinal,
                            gap = 30,
                            directionPosition = 62,
                            directionOffset = 50,
                            transparency = 80,
                            blur = 0
                        )
                    }

                    ShadowsType.GLOW -> {
                        // Glow position depends on the selected direction
                        when (direction) {
                            // For example, BOTTOM_RIGHT gives position 62 and offset 100, while
                            // any direction not listed gives 0 for both.
                            ShadowsDropDirection.TOP_LEFT -> {
                                directionPosition = 12
                                directionOffset = 100
                            }
                            ShadowsDropDirection.TOP -> directionOffset = 100
                            ShadowsDropDirection.BOTTOM_RIGHT -> {
                                directionPosition = 62
                                directionOffset = 100
                            }
                            ShadowsDropDirection.BOTTOM -> {
                                directionPosition = 50
                                directionOffset = 100
                            }
                            else -> {
                                directionPosition = 0
                                directionOffset = 0
                            }
                        }
                        currentVideoSlice.shadowsAttributes = currentVideoSlice.shadowsAttributes.copy(
                            type = type.ordinal,
                            direction = direction.ordinal,
                            gap = 20,
                            directionPosition = directionPosition,
                            directionOffset = directionOffset,
                            transparency = 60,
                            blur = 0
                        )
                    }
                    ShadowsType.OUTLINE -> {
                        currentVideoSlice.shadowsAttributes = currentVideoSlice.shadowsAttributes.copy(
                            type = type.ordinal,
                            direction = direction.ordinal,
                            gap = 30,
                            directionPosition = 0,
                            directionOffset = 0,
                            transparency = 80,
                            blur = 0
                        )
                    }
                    else -> {
                        currentVideoSlice.shadowsAttributes = currentVideoSlice.shadowsAttributes.copy(
                            type = ShadowsType.NONE.ordinal
                        )
                    }
                }

                viewModel.refreshEditorState2()
                // Pushes the preset values back into the panel, so its controls match the stored
                // attributes; after DROP, for example, transparency shows 80.
                shadowsLayout?.setShadowsAttribute(currentVideoSlice.shadowsAttributes)
            }

            override fun onTransparencyChanged(value: Int) {
                // Repeated reports of the same slider value are ignored; unlike onShadowChanged,
                // the panel is not resynced here.
                if (currentVideoSlice.shadowsAttributes.transparency != value) {
                    Logger.log("onShadowsTransparencyChange value: $value")
                    currentVideoSlice.shadowsAttributes = currentVideoSlice.shadowsAttributes.copy(
                        transparency = value
                    )
                    viewModel.refreshEditorState2()
                }
            }

            override fun onColorChanged(color: Int) {
                // Shares applyShadowColor with the picker path, so both get the same equality
                // check and panel update.
                applyShadowColor(color)
            }

            override fun onColorPickerClosed() {
                // Opens the separate picker, seeded with the stored colour; its edits return
                // through ShadowColorListener.
                colorPickerViewDelegate.showWithColor(
                    ShadowColorListener(),
                    currentVideoSlice.shadowsAttributes.color
                )
            }

            override fun onClose() {
                shadowsDialog?.dismiss()
            }
        })

        // 360 dp, converted to pixels, is passed as the dialog's size argument.
        val dialog = CustomBottomSheetDialog(context, dpToPixelsInt(360))
        shadowsDialog = dialog
        // A dim amount of 0 leaves the editor behind the sheet undimmed.
        dialog.window?.setDimAmount(0f)
        dialog.setCancelable(true)
        dialog.setContentView(shadowsLayout!!)
        dialog.behavior.setDraggable(false)
        // shadowsDialog is assigned before this listener is set, so the non-null assertion in
        // onDialogShow holds.
        dialog.setOnShowListener { onDialogShow(it) }
        dialog.setOnDismissListener { onDialogDismiss(it) }

        // Created after the dialog and sharing colorPalette; onColorPickerClosed needs it to
        // exist.
        colorPickerViewDelegate = ColorPickerDelegate(context, colorPalette)
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        // Passes the sheet's peek height to the view model so the bottom panel can match it.
        viewModel.updateBottomPanelHeight(shadowsDialog!!.peekHeight)
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        // Runs on every dismissal, whether from onClose or a cancel, and logs the success event
        // even if nothing was changed.
        viewModel.resetBottomPanel()
        viewModel.updatePlayerState()

        MediaApplication.getApplication().eventTracker.trackEvent(
            "Editor",
            "UseShadows",
            HashMap<String, String>().apply {
                put("Result_Android", "Success_Android")
            }
        )
    }

    fun showShadows(videoSlice: VideoSlice) {
        if (shadowsDialog == null) {
            createShadowsDialog()
        }
        // The slice is set after creation because building the dialog never reads it, and
        // callbacks can only fire once the dialog is shown.
        currentVideoSlice = videoSlice
        // Loads the slice's current attributes into the panel before it becomes visible.
        shadowsLayout?.setShadowsAttribute(videoSlice.shadowsAttributes)
        shadowsDialog?.show()
    }

    /**
     * Also called from outside the panel; an unchanged colour does nothing, and a new one is
     * stored, pushed to the panel and refreshed.
     */
    fun applyShadowColor(newColor: Int) {
        if (currentVideoSlice.shadowsAttributes.color != newColor) {
            Logger.log("onShadowsColorChange value: $newColor")
            currentVideoSlice.shadowsAttributes = currentVideoSlice.shadowsAttributes.copy(color = newColor)
            shadowsLayout?.setShadowColor(newColor)
            viewModel.refreshEditorState2()
        }
    }

    private inner class ShadowColorListener : ColorPickerListenerAdapter() {
        /**
         * callerId is ignored; every picker change is applied to the current slice.
         */
        override fun onColorChanged(color: Int, callerId: Int) {
            applyShadowColor(color)
        }
    }
}
