/*
 * A bottom-sheet editor for one video slice's shadow settings. It builds a ShadowsLayout inside a
 * PeekBottomSheetDialog on first use, stores each user change as a new copy of the slice's
 * shadowsAttributes, and then calls FlowEditorViewModel.updateShadows. showShadows must run before
 * any callback fires, because it sets currentVideoSlice, which every handler reads and replaces.
 * Colors reach updateShadowColor either straight from the layout or through
 * ColorPickerViewDelegate. Dismissing the sheet saves through the view model and logs a usage
 * event.
 */
package com.fendevan.flow.ui.editor.functional.shadows

import android.content.Context
import android.view.LayoutInflater
import app.core.MediaApplication
import app.gradient.ColorHistory
import com.fendevan.common.ui.color.ColorPickerViewDelegate
import com.fendevan.data.bean.ShadowsDropDirection
import com.fendevan.data.bean.ShadowsType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.color.ColorPickerListenerAdapter
import com.fendevan.editorwidget.shadows.ShadowsLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToPxInt
import ui.sheet.PeekBottomSheetDialog
import logging.Logger
import java.util.HashMap

class ShadowsDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Stays null until initDialog runs, and showShadows uses that null check to build the UI only
     * once.
     */
    private var dialog: PeekBottomSheetDialog? = null
    private var shadowsLayout: ShadowsLayout? = null
    private lateinit var colorPickerViewDelegate: ColorPickerViewDelegate
    private val colorConfig = ColorHistory(ColorHistory.presetColors)

    /**
     * Reading this before showShadows has been called throws UninitializedPropertyAccessException,
     * so none of the callbacks can run safely before then.
     */
    private lateinit var currentVideoSlice: VideoSlice

    /**
     * Wires the layout callbacks, configures the dialog and creates the color picker; showShadows
     * calls it only when the dialog is still null.
     */
    private fun initDialog() {
        shadowsLayout = LayoutInflater.from(context).inflate(R.layout.lay_shadow_edit, null) as ShadowsLayout

        shadowsLayout?.setCallback(object : ShadowsLayout.ShadowsCallback {
            override fun onShadowTypeChanged(type: ShadowsType, direction: ShadowsDropDirection) {
                val oldAttribute = currentVideoSlice.shadowsAttributes
                // Runs only when the type or direction actually changes, so picking the current
                // option again does not reset values the user has already tuned, such as
                // transparency.
                if (oldAttribute.type != type.ordinal || oldAttribute.direction != direction.ordinal) {
                    Logger.appLogger.log("onSelectShadowsType type: $type")
                    Logger.appLogger.log("onSelectShadowDirection direction: $direction")

                    // Each branch overwrites blur, angle, distance, transparency and size with
                    // fixed presets; copy leaves color unchanged.
                    when (type) {
                        ShadowsType.GLOW -> {
                            // For GLOW, angle and distance depend on the direction. BOTTOM_RIGHT
                            // gives angle 62 and distance 100, while TOP gives angle 0 and
                            // distance 100. Directions not listed keep both at 0.
                            var width = 0
                            var height = 0
                            when (direction) {
                                ShadowsDropDirection.TOP_LEFT -> {
                                    width = 12
                                    height = 100
                                }
                                ShadowsDropDirection.BOTTOM -> {
                                    width = 50
                                    height = 100
                                }
                                ShadowsDropDirection.BOTTOM_RIGHT -> {
                                    width = 62
                                    height = 100
                                }
                                ShadowsDropDirection.TOP -> {
                                    height = 100
                                }
                                else -> {
                                }
                            }
                            currentVideoSlice.shadowsAttributes = oldAttribute.copy(
                                type = type.ordinal,
                                direction = direction.ordinal,
                                blur = 20,
                                angle = width,
                                distance = height,
                                transparency = 60,
                                size = 0
                            )
                        }
                        ShadowsType.DROP -> {
                            currentVideoSlice.shadowsAttributes = oldAttribute.copy(
                                type = type.ordinal,
                                direction = direction.ordinal,
                                blur = 30,
                                angle = 62,
                                distance = 50,
                                transparency = 80,
                                size = 0
                            )
                        }
                        ShadowsType.OUTLINE -> {
                            currentVideoSlice.shadowsAttributes = oldAttribute.copy(
                                type = type.ordinal,
                                direction = direction.ordinal,
                                blur = 30,
                                angle = 0,
                                distance = 0,
                                transparency = 80,
                                size = 0
                            )
                        }
                        else -> {
                            // Any other type is stored as NONE, and the remaining fields keep
                            // their previous values.
                            currentVideoSlice.shadowsAttributes = oldAttribute.copy(
                                type = ShadowsType.NONE.ordinal
                            )
                        }
                    }
                    viewModel.updateShadows()
                    // Pushes the preset values back into the layout so its controls show the new
                    // settings.
                    shadowsLayout?.setShadowsAttribute(currentVideoSlice.shadowsAttributes)
                }
            }

            override fun onTransparencyChanged(value: Int) {
                val oldAttribute = currentVideoSlice.shadowsAttributes
                // Skips unchanged values so updateShadows is not called again for nothing.
                if (oldAttribute.transparency != value) {
                    Logger.appLogger.log("onShadowsTransparencyChange value: $value")
                    currentVideoSlice.shadowsAttributes = oldAttribute.copy(transparency = value)
                    viewModel.updateShadows()
                }
            }

            override fun onColorChanged(value: Int) {
                updateShadowColor(value)
            }

            override fun onColorChooseFinished() {
                // Opens the full picker, seeded with the current shadow color. A confirmed color
                // goes through the same updateShadowColor path as inline changes.
                colorPickerViewDelegate.show(
                    object : ColorPickerListenerAdapter() {
                        override fun onColorConfirmed(color: Int, actionState: Int) {
                            updateShadowColor(color)
                        }
                    },
                    currentVideoSlice.shadowsAttributes.color
                )
            }

            override fun onClose() {
                dialog?.dismiss()
            }
        })

        // The sheet's peek height is 360dp, converted to pixels.
        dialog = PeekBottomSheetDialog(context, 360.dpToPxInt()).apply {
            // A dim amount of 0 keeps the video preview behind the sheet fully visible.
            window?.setDimAmount(0F)
            setCancelable(true)
            setContentView(shadowsLayout!!)
            // Not draggable, so the sheet stays at its peek height while the player margin matches
            // it.
            behavior.isDraggable = false
            setOnShowListener {
                // Lifts the player group by the peek height so the sheet does not cover the video.
                viewModel.setPlayerGroupMarginBottom(this.peekHeight)
            }
            setOnDismissListener {
                // Runs on every dismiss, including back presses and outside taps, since the dialog
                // is cancelable. The logged event reports success whether or not anything changed.
                viewModel.save()
                viewModel.setEditableFromModel()
                MediaApplication.getInstance2().appModule.logEventWithParams(
                    "Editor",
                    "UseShadows",
                    HashMap<String, String>().apply {
                        put("Result_Android", "Success_Android")
                    }
                )
            }
        }

        // The picker is created only here, and onColorChooseFinished depends on it being set.
        colorPickerViewDelegate = ColorPickerViewDelegate(context, colorConfig)
    }

    /**
     * Reuses one dialog for every slice. currentVideoSlice is assigned before the dialog shows, so
     * later callbacks edit the new slice.
     */
    fun showShadows(videoSlice: VideoSlice) {
        if (dialog == null) {
            initDialog()
        }
        currentVideoSlice = videoSlice
        shadowsLayout?.setShadowsAttribute(videoSlice.shadowsAttributes)
        dialog?.show()
    }

    /**
     * Also called from the layout and picker callbacks. It updates the layout's color swatch and
     * notifies the view model only when the color differs from the stored one.
     */
    fun updateShadowColor(color: Int) {
        val oldAttribute = currentVideoSlice.shadowsAttributes
        if (oldAttribute.color != color) {
            Logger.appLogger.log("onShadowsColorChange value: $color")
            currentVideoSlice.shadowsAttributes = oldAttribute.copy(color = color)
            shadowsLayout?.setShadowColor(color)
            viewModel.updateShadows()
        }
    }
}
