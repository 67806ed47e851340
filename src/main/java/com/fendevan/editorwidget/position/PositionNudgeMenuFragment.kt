/*
 * Shows a menu that nudges a design element up, down, left or right and lets the user type its X
 * and Y position in pixels. Positions arrive as fractions of the canvas set by setCanvas. setView
 * scales them to whole pixels for the two text fields, and committing a field divides the typed
 * pixels back into a fraction for the PositionCallback. A tap on an arrow sends one nudge. A long
 * press reports phase 1, then a main-looper Handler repeats phase 2 every 33 ms under that
 * direction's message code, and releasing reports phase 3. The canvas must be set before
 * onViewCreated, or setupWatchers attaches nothing.
 */
package com.fendevan.editorwidget.position

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.BaseFragment
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.editorwidget.EditTextFocusHelper
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.UnitTextWatcher
import databinding.EditorPositionNudgeMenuBinding
import app.anim.KeyboardUtils
import logging.Logger
import kotlin.math.roundToInt

class PositionNudgeMenuFragment : BaseFragment(), Handler.Callback {
    /**
     * Set in onCreateView; the binding getter asserts it is non-null, so any access without a view
     * throws.
     */
    private var _binding: EditorPositionNudgeMenuBinding? = null

    /**
     * Bound to the main looper with this fragment as its Handler.Callback, so delayed repeat
     * messages reach handleMessage on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Milliseconds between repeated long-press nudges, which is roughly 30 per second.
     */
    private val nudgeDelay = 33L

    private var callback: PositionLayout.PositionCallback? = null

    private var canvas: DesignCanvas? = null

    override fun getLayoutId(): Int {
        return R.layout.editor_position_nudge_menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditorPositionNudgeMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // handleMessage reposts its own message each time, so without this a long press still in
        // progress would keep nudging after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Message codes 1 to 4 must match the top, bottom, left and right cases in handleMessage.
        setupNudgeButton(
            ivNudge = binding.ivNudgeTop,
            msgLongClick = 1,
            onNudgeClicked = ::onTopNudgeClick,
            onNudgeLongClickedStart = ::onTopNudgeStart,
            onNudgeLongClickedFinish = ::onTopNudgeEnd,
        )
        setupNudgeButton(
            ivNudge = binding.ivNudgeBottom,
            msgLongClick = 2,
            onNudgeClicked = ::onBottomNudgeClick,
            onNudgeLongClickedStart = ::onBottomNudgeStart,
            onNudgeLongClickedFinish = ::onBottomNudgeEnd,
        )
        setupNudgeButton(
            ivNudge = binding.ivNudgeLeft,
            msgLongClick = 3,
            onNudgeClicked = ::onLeftNudgeClick,
            onNudgeLongClickedStart = ::onLeftNudgeStart,
            onNudgeLongClickedFinish = ::onLeftNudgeEnd,
        )
        setupNudgeButton(
            ivNudge = binding.ivNudgeRight,
            msgLongClick = 4,
            onNudgeClicked = ::onRightNudgeClick,
            onNudgeLongClickedStart = ::onRightNudgeStart,
            onNudgeLongClickedFinish = ::onRightNudgeEnd,
        )
        addLayoutListener()

        EditTextFocusHelper.bindDoneAction(binding.etXCoordinate, ::onXCoordinateCommit)
        EditTextFocusHelper.bindDoneAction(binding.etYCoordinate, ::onYCoordinateCommit)
        setupWatchers()

        // Runs last, so the host is told only after every listener and watcher is attached.
        callback?.onMenuViewCreated()
    }

    fun setupWatchers() {
        // Does nothing when the view or the canvas is missing; the lateinit watchers then stay
        // unset, which detachWatchers checks for.
        _binding?.let { binding ->
            val canvas = this.canvas ?: return@let
            // The upper bound is the canvas pixel width, so a typed X can be any negative value
            // but no larger than the canvas.
            etWidthWatcher = UnitTextWatcher("", binding.etXCoordinate, onTextChanged = ::onXTextChanged).also {
                //限制width 有正负
                it.setRange(Int.MIN_VALUE.toFloat(), canvas.pixelWidth)
            }
            binding.etXCoordinate.addTextChangedListener(etWidthWatcher)
            etHeightWatcher = UnitTextWatcher("", binding.etYCoordinate, onTextChanged = ::onYTextChanged).also {
                //限制height 有正负
                it.setRange(Int.MIN_VALUE.toFloat(), canvas.pixelHeight)
            }
            binding.etYCoordinate.addTextChangedListener(etHeightWatcher)
        }
    }

    /**
     * Takes canvas fractions: y = 0.5 on a canvas 1920 px high fills the Y field with 960. Returns
     * quietly when there is no view.
     */
    fun setView(x: Float, y: Float) {
        view ?: return
        val xPixels = widthToPixels(x)
        val yPixels = heightToPixels(y)
        binding.etXCoordinate.setText(xPixels.toString())
        // Moves the cursor to the end of the new text.
        binding.etXCoordinate.setSelection(binding.etXCoordinate.text.toString().length)
        binding.etYCoordinate.setText(yPixels.toString())
        binding.etYCoordinate.setSelection(binding.etYCoordinate.text.toString().length)
    }

    /**
     * Removes only the watchers that setupWatchers created, then clears focus from both fields.
     * This needs a live view because binding asserts non-null.
     */
    fun detachWatchers() {
        if (::etWidthWatcher.isInitialized) binding.etXCoordinate.removeTextChangedListener(etWidthWatcher)
        if (::etHeightWatcher.isInitialized) binding.etYCoordinate.removeTextChangedListener(etHeightWatcher)
        EditTextFocusHelper.resetFocus(
            rootView = binding.root,
            editTextList = listOf(binding.etXCoordinate, binding.etYCoordinate),
        )
    }

    private fun widthToPixels(pixels: Float): Int {
        Logger.debug("width ===${canvas?.pixelWidth} $canvas")
        // Converts a canvas fraction to the nearest whole pixel: 0.3333 on a 1080 px width gives
        // 359.96, so 360, and -0.0025 gives -2.7, so -3. Without a canvas the scale is 1.
        return (pixels * (canvas?.pixelWidth ?: 1f)).roundToInt()
    }

    /**
     * Inverse of widthToPixels: "540" on a 1080 px width gives 0.5. Text that toFloat cannot
     * parse, such as "" or "-", yields 0f.
     */
    private fun parseWidthValue(value: String): Float {
        return try {
            value.toFloat().div(canvas?.pixelWidth ?: 1f)
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    /**
     * Same rounding as widthToPixels, using the canvas pixel height.
     */
    private fun heightToPixels(pixels: Float): Int {
        Logger.debug("height ===${canvas?.pixelHeight} $canvas")
        return (pixels * (canvas?.pixelHeight ?: 1f)).roundToInt()
    }

    private fun parseHeightValue(value: String): Float {
        return try {
            value.toFloat().div(canvas?.pixelHeight ?: 1f)
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    //<editor-fold desc="EVENT">

    /**
     * 只要左/右/上/下移动一次，就算
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupNudgeButton(
        ivNudge: ImageView,
        msgLongClick: Int,
        onNudgeClicked: () -> Unit,
        onNudgeLongClickedStart: () -> Unit,
        onNudgeLongClickedFinish: () -> Unit,
    ) {
        ivNudge.setOnClickListener {
            onNudgeClicked()
        }
        // Per-button flag shared by the touch and long-click listeners, so only a press that
        // started repeating sends the finish phase.
        var longClick = false
        // Up or cancel ends a long press. onNudgeTouchUp fires on every release, whether short or
        // long.
        ivNudge.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (longClick) {
                    longClick = false
                    onNudgeLongClickedFinish()
                    handler.removeMessages(msgLongClick)
                }
                callback?.onNudgeTouchUp()
            }
            // Returning false leaves the event to the view, so its own click and long-click
            // detection still run.
            false
        }
        // Returning true consumes the long press, so no click also fires when the finger lifts.
        ivNudge.setOnLongClickListener {
            longClick = true
            onNudgeLongClickedStart()
            // The first repeat comes 33 ms after the long press starts; handleMessage then
            // reschedules the same code.
            handler.sendEmptyMessageDelayed(msgLongClick, nudgeDelay)
            return@setOnLongClickListener true
        }
    }

    /**
     * A tap uses the single-step callback. Start and end pass phase 1 and phase 3 to the
     * long-click callback, and handleMessage passes phase 2 in between.
     */
    private fun onTopNudgeClick() {
        callback?.onNudgeTop()
    }
    private fun onTopNudgeStart() {
        callback?.onNudgeTopLongClick(1)
    }
    private fun onTopNudgeEnd() {
        callback?.onNudgeTopLongClick(3)
    }

    private fun onBottomNudgeClick() {
        callback?.onNudgeBottom()
    }
    private fun onBottomNudgeStart() {
        callback?.onNudgeBottomLongClick(1)
    }
    private fun onBottomNudgeEnd() {
        callback?.onNudgeBottomLongClick(3)
    }

    private fun onLeftNudgeClick() {
        callback?.onNudgeLeft()
    }
    private fun onLeftNudgeStart() {
        callback?.onNudgeLeftLongClick(1)
    }
    private fun onLeftNudgeEnd() {
        callback?.onNudgeLeftLongClick(3)
    }

    private fun onRightNudgeClick() {
        callback?.onNudgeRight()
    }
    private fun onRightNudgeStart() {
        callback?.onNudgeRightLongClick(1)
    }
    private fun onRightNudgeEnd() {
        callback?.onNudgeRightLongClick(3)
    }

    /**
     * Each case sends phase 2 and reposts its own code, so it loops until the touch listener or
     * onDestroyView removes it. Returning false for any other code leaves that message unhandled
     * here.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                //top
                callback?.onNudgeTopLongClick(2)
                handler.sendEmptyMessageDelayed(1, nudgeDelay)
            }
            2 -> {
                //bottom
                callback?.onNudgeBottomLongClick(2)
                handler.sendEmptyMessageDelayed(2, nudgeDelay)
            }
            3 -> {
                //left
                callback?.onNudgeLeftLongClick(2)
                handler.sendEmptyMessageDelayed(3, nudgeDelay)
            }
            4 -> {
                //right
                callback?.onNudgeRightLongClick(2)
                handler.sendEmptyMessageDelayed(4, nudgeDelay)
            }
            else -> return false
        }
        return true
    }

    private fun addLayoutListener() {
        // Only the X field is watched; the host is notified on its layout changes without the
        // bounds being inspected.
        binding.etXCoordinate.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            callback?.onCoordinateLayoutChanged()
        }
    }

    /**
     * Typed values reach the callback only here, as canvas fractions, and the keyboard is hidden
     * afterwards.
     */
    private fun onXCoordinateCommit() {
        callback?.onXCoordinateChanged(parseWidthValue(binding.etXCoordinate.text.toString()))
        KeyboardUtils.hideKeyboard(requireContext(), this.binding.etXCoordinate)
    }

    private fun onYCoordinateCommit() {
        callback?.onYCoordinateChanged(parseHeightValue(binding.etYCoordinate.text.toString()))
        KeyboardUtils.hideKeyboard(requireContext(), this.binding.etYCoordinate)
    }

    private fun onXTextChanged(it: String) {
    }

    private fun onYTextChanged(it: String) {
    }
    //</editor-fold>

    //<editor-fold desc="CALLBACK">
    fun setCallback(callback: PositionLayout.PositionCallback) {
        this.callback = callback
    }

    /**
     * May be null; the pixel conversions then use a scale of 1, so values pass through only
     * rounded.
     */
    fun setCanvas(canvas: DesignCanvas?) {
        this.canvas = canvas
    }
    //</editor-fold>

    //<editor-fold desc="WATCHER">
    lateinit var etWidthWatcher: TextWatcher
    /**
     * Both watchers are assigned only in setupWatchers.
     */
    lateinit var etHeightWatcher: TextWatcher
    //</editor-fold>

    //<editor-fold desc="BINDING">
    private val binding get() = this._binding!!
    //</editor-fold>
}
