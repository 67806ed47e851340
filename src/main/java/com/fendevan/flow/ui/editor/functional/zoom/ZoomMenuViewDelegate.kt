/*
 * Runs a zoom and resize bottom sheet for an editor component. showForComponent builds the dialog
 * and the ZoomMenuLayout on its first call, reuses them after that, loads the layout for the root
 * component and shows it. Each button callback marks userChanged and asks the view model for a
 * scale step or an exact size. When the sheet closes, the model is saved with defaults only if
 * something changed since the last show, and then the editable state is refreshed from the model.
 * onBind keeps the size text current by reacting to ShowMenu effects.
 */
package com.fendevan.flow.ui.editor.functional.zoom

import android.content.Context
import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.zoom.ZoomMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.ShowMenu
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToPxInt
import logging.Logger
import ui.sheet.PeekBottomSheetDialog

class ZoomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: Context
) : BaseMvRxViewDelegate(mvrxViewId) {
    
    private var zoomMenuLayout: ZoomMenuLayout? = null
    private var dialog: PeekBottomSheetDialog? = null
    /**
     * Cleared each time the sheet shows and set by any size callback. The dismiss listener reads
     * it to decide whether to save.
     */
    private var userChanged = false
    
    /**
     * Runs once, from showForComponent. The later non-null assertion holds because the inflate
     * call above has just assigned the layout.
     */
    private fun createDialog() {
        zoomMenuLayout = LayoutInflater.from(context).inflate(R.layout.layout_zoom_menu, null) as ZoomMenuLayout
        dialog = PeekBottomSheetDialog(
            context = context,
            peekHeight = 265.dpToPxInt(),
            fullScreen = true
        )
        dialog?.run {
            // A dim amount of zero leaves the content behind the sheet undimmed.
            window?.setDimAmount(0f)
            setCancelable(true)
            setContentView(zoomMenuLayout!!)
            behavior?.isDraggable = false
            // Passes the peek height (265 dp converted to pixels) to the view model as the player
            // group's bottom margin.
            setOnShowListener {
                userChanged = false
                viewModel.setPlayerGroupMarginBottom(this.peekHeight)
            }
            // Runs for every way the sheet closes: reset, back press, or touch outside, since the
            // sheet is cancelable.
            setOnDismissListener {
                if (userChanged) {
                    viewModel.saveWithDefaults()
                }
                viewModel.setEditableFromModel()
            }
        }
    
        zoomMenuLayout?.callback = object : ZoomMenuLayout.ZoomCallback {
            // Reset only closes the sheet. Whether a save happens depends on changes made earlier
            // in this session.
            override fun onReset() {
                dialog?.dismiss()
            }
        
            override fun onZoomIn() {
                userChanged = true
                viewModel.nudgeScaleIn()
            }
    
            // Hold callbacks call the same view model step as the matching tap callbacks.
            override fun onZoomInHold() {
                userChanged = true
                viewModel.nudgeScaleIn()
            }
    
            override fun onZoomOut() {
                userChanged = true
                viewModel.nudgeScaleOut()
            }
        
            override fun onZoomOutHold() {
                userChanged = true
                viewModel.nudgeScaleOut()
            }

            override fun onHorizontalGrow() {
                userChanged = true
                viewModel.nudgeHorizontalScaleIn()
            }

            override fun onHorizontalGrowHold() {
                userChanged = true
                viewModel.nudgeHorizontalScaleIn()
            }

            override fun onHorizontalShrink() {
                userChanged = true
                viewModel.nudgeHorizontalScaleOut()
            }

            override fun onHorizontalShrinkHold() {
                userChanged = true
                viewModel.nudgeHorizontalScaleOut()
            }

            override fun onVerticalGrow() {
                userChanged = true
                viewModel.nudgeVerticalGrow()
            }

            override fun onVerticalGrowHold() {
                userChanged = true
                viewModel.nudgeVerticalGrow()
            }

            override fun onVerticalShrink() {
                userChanged = true
                viewModel.nudgeVerticalShrink()
            }

            override fun onVerticalShrinkHold() {
                userChanged = true
                viewModel.nudgeVerticalShrink()
            }

            // Unlike the step callbacks, this one hands the view model an exact width and height,
            // plus the keepRatio flag.
            override fun onSizeChanged(width: Float, height: Float, keepRatio: Boolean) {
                userChanged = true
                viewModel.onZoomSizeChanged(width, height, keepRatio)
            }

        }
    }
    
    override fun onBind() {
        super.onBind()
        // Listens to uiEffect; only ShowMenu is handled, and every other effect is ignored.
        viewModel.onEach(FlowEditorState::uiEffect, uniqueOnly("ZoomMenuViewDelegate")) {
            when (it) {
                is ShowMenu -> {
                    withState(viewModel) { state ->
                        state.activatedEditComponent?.let { component ->
                            state.draft?.let { model ->
                                model.designCanvas?.let { canvas ->
                                    val width = canvas.pixelWidth * component.componentNormalizedWidth
                                    // Converts normalized size to canvas pixels. For example, a
                                    // canvas 1080 pixels wide and a normalized width of 0.5 give
                                    // 540.
                                    val height =
                                        canvas.pixelHeight * component.componentNormalizedHeight

                                    val message = "RefreshResizeView   Width= $width , Height= $height"
                                    Logger.log(message)
                                    // Before the first showForComponent call the layout is null,
                                    // so this update is skipped.
                                    zoomMenuLayout?.setSizeText(width, height)
                                }
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    fun showForComponent(editorComponent: EditorComponent) {
        // Builds the dialog on the first call only, and reuses it afterwards.
        if (dialog == null) createDialog()
        withState(viewModel) { state ->
            val component = editorComponent.findRootComponent() ?: editorComponent
            zoomMenuLayout?.updateForComponent(
                component,
                state.draft?.designCanvas
            )
            // Shows the sheet only after the layout has been loaded with the component and the
            // canvas.
            dialog?.show()
        }
    }
}
