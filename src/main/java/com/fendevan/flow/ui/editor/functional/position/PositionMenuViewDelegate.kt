/*
 * Runs a bottom-sheet menu for placing the editor's active component. The sheet and its
 * PositionLayout are built the first time show() runs. The layout's callbacks are routed to align
 * and nudge calls on the view model, and each one switches the editor panel's auto-adsorption flag
 * on or off. Whether the user changed anything is remembered so the change is saved on dismiss.
 * After showing the sheet, and on each HideTimeline effect, updateState reads the view model state
 * and pushes the component's alignment flags and top-left position into the layout; it does
 * nothing until show() has built the layout.
 */
package com.fendevan.flow.ui.editor.functional.position

import android.content.DialogInterface
import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.editorwidget.position.AlignStatus
import com.fendevan.editorwidget.position.PositionLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorPanel
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.HideTimeline
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToFloatPx
import app.settings.VideoEditorPrefs
import ui.sheet.PeekBottomSheetDialog
import logging.Logger
import kotlin.math.abs

class PositionMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: FlowEditorActivity,
    private val editorPreferences: VideoEditorPrefs,
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Edges or centres closer than this many pixels count as aligned. It is half of 0.5dp
     * converted to pixels, so if 0.5dp yields 1f the tolerance is 0.5f.
     */
    val tolerance = 0.5f.dpToFloatPx() / 2

    /**
     * Read from the preferences once, when the delegate is created. It is passed as the step count
     * for the reset, flip, nudge-start and nudge-end actions, while the per-event callbacks nudge
     * by 1.
     */
    private var adsorptionMode = editorPreferences.positionNudgeMultiple

    private var dialog: PeekBottomSheetDialog? = null

    private var layout: PositionLayout? = null

    /**
     * Cleared when the sheet is shown and set by the align and nudge callbacks. On dismiss it
     * decides whether saveWithDefaults runs.
     */
    private var userAdjusted = false

    /**
     * Returns null when there is no draft editor fragment or panel, which makes every panel flag
     * update below a no-op.
     */
    private fun findEditorPanel(): FlowEditorPanel? {
        return context.draftPageEditorFragment()?.getFlowEditorPanel()
    }

    private fun initPositionMenuDialog() {
        // Inflated with no parent; the cast fails with ClassCastException unless the layout's root
        // view is a PositionLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_position, null)
        val layout = view as PositionLayout
        this.layout = layout
        // Clears auto-adsorption and redraws the drawer only when the flag is currently on, so an
        // idle panel is not invalidated.
        fun disAutoSetupAdsorption() {
            if (findEditorPanel()?.autoSetupAdsorption == true) {
                findEditorPanel()?.autoSetupAdsorption = false
                findEditorPanel()?.invalidateDrawerView()
            }
        }
        // The six align callbacks turn auto-adsorption off before aligning. The reset, flip,
        // nudge, scale, rotation and tab callbacks turn it on before nudging.
        layout.callback = object : PositionLayout.Callback {
            override fun onDistributeHorizontal() {
                // Reserves the sheet's peek height below the player group, the same adjustment
                // onDialogShow makes.
                viewModel.setPlayerGroupMarginBottom(dialog!!.peekHeight)
            }

            override fun onReady() {
                viewModel.refreshPositionMenuAlignState()
            }

            override fun onAlignLeft() {
                findEditorPanel()?.autoSetupAdsorption = false
                viewModel.alignPageLeft()
                userAdjusted = true
            }

            override fun onAlignRight() {
                findEditorPanel()?.autoSetupAdsorption = false
                viewModel.alignPageRight()
                userAdjusted = true
            }

            override fun onAlignCenter() {
                findEditorPanel()?.autoSetupAdsorption = false
                viewModel.alignPageCenter()
                userAdjusted = true
            }

            override fun onAlignBottom() {
                findEditorPanel()?.autoSetupAdsorption = false
                viewModel.alignPageBottom()
                userAdjusted = true
            }

            override fun onAlignMiddle() {
                findEditorPanel()?.autoSetupAdsorption = false
                viewModel.alignPageMiddle()
                userAdjusted = true
            }

            override fun onAlignTop() {
                findEditorPanel()?.autoSetupAdsorption = false
                viewModel.alignPageTop()
                userAdjusted = true
            }

            override fun onResetPosition() {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeTop(adsorptionMode)
                userAdjusted = true
            }

            override fun onFlipPosition() {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeBottom(adsorptionMode)
                userAdjusted = true
            }

            override fun onDistributeVertical() {
                // Auto-adsorption is switched off 500 ms later through the layout's handler rather
                // than immediately.
                this@PositionMenuViewDelegate.layout!!.handler.postDelayed({ disAutoSetupAdsorption() }, 500)
            }

            override fun onNudgeStart() {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeRight(adsorptionMode)
                userAdjusted = true
            }

            // The step value is not used; each event moves the component by one unit.
            override fun onNudgeStep(step: Int) {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeRight(1)
                userAdjusted = true
            }

            override fun onNudgeEnd() {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeLeft(adsorptionMode)
                userAdjusted = true
            }

            override fun onScaleChanged(scale: Int) {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeBottom(1)
                userAdjusted = true
            }

            override fun onRotationChanged(degree: Int) {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeTop(1)
                userAdjusted = true
            }

            override fun onTabChanged(index: Int) {
                findEditorPanel()?.autoSetupAdsorption = true
                viewModel.nudgeLeft(1)
                userAdjusted = true
            }

            override fun onPositionXChanged(x: Float) {
                Logger.log("Current X Coordinate==> $x")
                viewModel.updatePositionX(x)
            }

            override fun onPositionYChanged(y: Float) {
                Logger.log("Current Y Coordinate==> $y")
                viewModel.updatePositionY(y)
            }

            override fun onBack() {
                dialog?.dismiss()
            }
        }

        // The peek height comes from the flow_feature_peek_height dimension resource.
        dialog = PeekBottomSheetDialog(
            context,
            context.resources.getDimensionPixelSize(R.dimen.flow_feature_peek_height),
            true
        )
        dialog?.run {
            // 取消半透明背景
            window?.setDimAmount(0f)
            setContentView(layout)
            // Turning off dragging keeps the sheet at its peek height.
            behavior.isDraggable = false
            setOnShowListener { di ->
                onDialogShow(di)
            }
            setOnDismissListener { di ->
                onDialogDismiss(di)
            }
        }
    }

    /**
     * Clearing userAdjusted here means only changes made while this sheet is open lead to a save
     * on dismiss.
     */
    private fun onDialogShow(di: DialogInterface) {
        findEditorPanel()?.showAdsorptionLine = true
        userAdjusted = false
        viewModel.setPlayerGroupMarginBottom(dialog!!.peekHeight)
    }

    /**
     * Hides the guide lines and disables auto-adsorption. It saves only if the user adjusted
     * something, but it always restores editability from the model.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        findEditorPanel()?.showAdsorptionLine = false
        findEditorPanel()?.autoSetupAdsorption = false
        if (userAdjusted) viewModel.saveWithDefaults()
        viewModel.setEditableFromModel()
    }

    /**
     * Returns early when the sheet has not been built yet or no component is activated.
     */
    private fun updateState() = withState(viewModel) { state ->
        Logger.log("updateAlignState")
        val layout = layout ?: return@withState
        val activated = state.activatedEditComponent ?: return@withState
        // Alignment is judged on the root component when there is one
        val component = activated.findRootComponent() ?: activated
        val rect = component.getDrawRectWithMatrix()
        // For a multi-selection, each child's rect is compared with the group rect, and a flag
        // stays true only if every child matches. For example, with tolerance 0.5, a group left of
        // 10 with child lefts of 10 and 10.3 keeps the left flag; a child at 12 clears it. An
        // empty children list leaves all six flags true.
        val status = if (component is MultiSelectStickersComponent) {
            var alignL = true
            var alignH = true
            var alignR = true
            var alignT = true
            var alignV = true
            var alignB = true
            component.children.forEach {
                val cRect = it.getDrawRectWithMatrix()
                if (abs(cRect.left - rect.left) > tolerance) alignL = false
                if (abs(cRect.centerX() - rect.centerX()) > tolerance) alignH = false
                if (abs(rect.right - cRect.right) > tolerance) alignR = false

                if (abs(cRect.top - rect.top) > tolerance) alignT = false
                if (abs(cRect.centerY() - rect.centerY()) > tolerance) alignV = false
                if (abs(rect.bottom - cRect.bottom) > tolerance) alignB = false
            }
            AlignStatus(alignL, alignH, alignR, alignT, alignV, alignB, false, false, false)
        } else {
            // A single component is compared with the container's edges and centres. For example,
            // with containerWidth 1080, a rect centred at 540.2 sets the horizontal-centre flag.
            AlignStatus(
                abs(rect.left) < tolerance,
                abs(rect.centerX() - component.containerWidth / 2) < tolerance,
                abs(rect.right - component.containerWidth) < tolerance,

                abs(rect.top) < tolerance,
                abs(rect.centerY() - component.containerHeight / 2) < tolerance,
                abs(rect.bottom - component.containerHeight) < tolerance,
                false,
                false,
                false,
            )
        }
        layout.updateStatus(status)
        // Sends the top-left corner in normalized coordinates, found as centre minus half the
        // size. For example, centerX 0.5 and width 0.2 give 0.4.
        layout.nudge(
            component.componentNormalizedCenterX - component.componentNormalizedWidth / 2,
            component.componentNormalizedCenterY - component.componentNormalizedHeight / 2,
        )
    }

    /**
     * Builds the sheet on first use, hands the draft's design canvas to the layout, shows the
     * sheet and then refreshes the alignment state.
     */
    fun show() {
        if (dialog == null) initPositionMenuDialog()
        withState(viewModel) { state ->
            layout?.canvas = state.draft?.designCanvas
            dialog?.show()
        }
        updateState()
    }

    override fun onBind() {
        super.onBind()
        // The uniqueOnly key lets this subscription deliver effects once; each HideTimeline effect
        // recomputes the alignment state.
        viewModel.onEach(FlowEditorState::uiEffect, uniqueOnly("PositionMenuViewDelegate")) {
            when (it) {
                is HideTimeline -> {
                    updateState()
                }
                else -> Unit
            }
        }
    }

    companion object
}
