/*
 * A fragment with four press-and-hold buttons and two pixel-coordinate fields that forwards user
 * actions to a PositionLayout.Callback supplied through setListener. A tap runs one callback. A
 * long press runs a start callback with 1, then posts a message whose what-code (1 to 4) makes
 * handleMessage call the matching callback with 2 and repost itself every repeatDelay. On release
 * the repeat stops and a finish callback runs with 3. Entered pixels are divided by the canvas
 * size into ratios before reporting, and updateCoordinateFields converts ratios back to pixels.
 * setCanvas must run before addCoordinateRangeLimit for the range watchers to be created.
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
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.editorwidget.EditTextFocusHelper
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.UnitTextWatcher
import app.util.BaseFragment
import app.permission.KeyboardUtils
import editor.binding.PositionNudgeMenuBinding
import logging.Logger
import kotlin.math.roundToInt

class PositionNudgeFragment : BaseFragment(), Handler.Callback {

    /**
     * Assigned only in addCoordinateRangeLimit when a canvas exists, so removeTextWatchers checks
     * isInitialized before using them.
     */
    lateinit var etWidthWatcher: TextWatcher
    lateinit var etHeightWatcher: TextWatcher
    private var listener: PositionLayout.Callback? = null
    private var binding: PositionNudgeMenuBinding? = null
    private var canvas: DesignCanvas? = null
    /**
     * Bound to the main looper with this fragment as its callback, so repeat messages run in
     * handleMessage on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Long division gives 1000 / 30 = 33 ms, which is about 30 repeats per second.
     */
    private val repeatDelay = 1000L / 30
    override fun getLayoutId(): Int {
        return R.layout.editor_position_nudge_menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getBinding depends on this assignment and throws if it is called earlier.
        binding = PositionNudgeMenuBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Drops every pending repeat message, so a button held while the view is destroyed stops
        // calling the listener.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button gets its own what-code from 1 to 4, matching a branch in handleMessage. The
        // three lambdas run on tap, on long-press start and on release.
        bindNudgeButton(getBinding().ivNudgeTop, 1, {
            listener?.onResetPosition()
        }, {
            listener?.onRotationChanged(1)
        }, {
            listener?.onRotationChanged(3)
        })

        bindNudgeButton(getBinding().ivNudgeBottom, 2, {
            listener?.onFlipPosition()
        }, {
            listener?.onScaleChanged(1)
        }, {
            listener?.onScaleChanged(3)
        })

        bindNudgeButton(getBinding().ivNudgeLeft, 3, {
            listener?.onNudgeEnd()
        }, {
            listener?.onTabChanged(1)
        }, {
            listener?.onTabChanged(3)
        })

        bindNudgeButton(getBinding().ivNudgeRight, 4, {
            listener?.onNudgeStart()
        }, {
            listener?.onNudgeStep(1)
        }, {
            listener?.onNudgeStep(3)
        })

        addLayoutListener()
        EditTextFocusHelper.setupDoneCallback(getBinding().etXCoordinate, {
            // The typed value is in pixels and is sent as a ratio of the canvas width; unparsable
            // text is sent as 0.
            listener?.onPositionXChanged(parseWidthRatio(getBinding().etXCoordinate.text.toString()))
            KeyboardUtils.hideKeyboard(requireContext(), getBinding().etXCoordinate)
        })
        EditTextFocusHelper.setupDoneCallback(getBinding().etYCoordinate, {
            listener?.onPositionYChanged(
                parseHeightRatio(
                    getBinding().etYCoordinate.text.toString()
                )
            )
            KeyboardUtils.hideKeyboard(requireContext(), getBinding().etYCoordinate)
        })
        // This call adds the watchers only if setCanvas has already been called; otherwise it can
        // be called again later.
        addCoordinateRangeLimit()
        // Runs after all wiring is done, so the listener can push initial values through
        // updateCoordinateFields.
        listener?.onReady()
    }

    private fun addLayoutListener() {
        // Fires on every layout pass of the X field, including the first one.
        getBinding().etXCoordinate.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            listener?.onDistributeHorizontal()
        }
    }

    fun setListener(listener: PositionLayout.Callback) {
        this.listener = listener
    }

    fun removeTextWatchers() {
        // Reading an unset lateinit property throws, so each watcher is removed only if it was
        // created.
        if (::etWidthWatcher.isInitialized) getBinding().etXCoordinate.removeTextChangedListener(etWidthWatcher)
        if (::etHeightWatcher.isInitialized) getBinding().etYCoordinate.removeTextChangedListener(etHeightWatcher)
        EditTextFocusHelper.clearFocusAll(
            getBinding().root,
            listOf(getBinding().etXCoordinate, getBinding().etYCoordinate)
        )
    }

    fun setCanvas(canvas: DesignCanvas?) {
        this.canvas = canvas
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindNudgeButton(
        button: ImageView,
        what: Int,
        onNudgeClicked: () -> Unit,
        onNudgeLongClickedStart: () -> Unit,
        onNudgeLongClickedFinish: () -> Unit
    ) {
        button.setOnClickListener { onNudgeClicked() }
        // Captured by both listeners below, so each button keeps its own long-press state.
        var longClick = false
        button.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (longClick) {
                    onNudgeLongClickedFinish()
                    // handleMessage reposts itself every time, so removing the message here is
                    // what ends the repeat loop.
                    handler.removeMessages(what)
                    longClick = false
                }
                // Runs on every release or cancel, whether the press was a tap or a long press.
                listener?.onDistributeVertical()
            }
            return@setOnTouchListener false
        }
        button.setOnLongClickListener {
            longClick = true
            onNudgeLongClickedStart()
            // The first repeat comes one delay after the long press is recognised.
            handler.sendEmptyMessageDelayed(what, repeatDelay)
            return@setOnLongClickListener true
        }
    }

    // Restricts the coordinate input to at most the canvas size
    fun addCoordinateRangeLimit() {
        // Before onCreateView there is no binding. With no canvas, no watchers are set and the
        // lateinit fields stay unset, which removeTextWatchers checks.
        if (binding == null) {
            return
        }
        canvas?.let { canvas ->
            val widthLimitWatcher = UnitTextWatcher("", getBinding().etXCoordinate) { }.apply {
                // The lower bound is Int.MIN_VALUE as a float, so in practice only the canvas
                // pixel width caps the field.
                setRange(-2147483648f, canvas.pixelWidth.toFloat())
            }
            etWidthWatcher = widthLimitWatcher
            getBinding().etXCoordinate.addTextChangedListener(etWidthWatcher)

            val heightLimitWatcher = UnitTextWatcher("", getBinding().etYCoordinate) { }.apply {
                setRange(-2147483648f, canvas.pixelHeight.toFloat())
            }
            etHeightWatcher = heightLimitWatcher
            getBinding().etYCoordinate.addTextChangedListener(etHeightWatcher)
        }
    }

    private fun toPixelWidth(widthRatio: Float): Int {
        Logger.log("width ===" + canvas?.pixelWidth + " " + canvas)
        // Rounds to the nearest pixel: 0.3333 × 1080 = 359.96 becomes
        // 360. With no canvas the ratio is used as pixels.
        return (widthRatio * (canvas?.pixelWidth?.toFloat() ?: 1f)).roundToInt()
    }

    private fun parseWidthRatio(text: String): Float {
        return try {
            text.toFloat() / (canvas?.pixelWidth?.toFloat() ?: 1f)
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    private fun toPixelHeight(heightRatio: Float): Int {
        Logger.log("height ===" + canvas?.pixelHeight + " " + canvas)
        // Same rounding as toPixelWidth; for example 0.25 × 1920 = 480.
        return (heightRatio * (canvas?.pixelHeight?.toFloat() ?: 1f)).roundToInt()
    }

    private fun parseHeightRatio(text: String): Float {
        return try {
            text.toFloat() / (canvas?.pixelHeight?.toFloat() ?: 1f)
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }




    // Repeats the nudge while a button is held down
    override fun handleMessage(msg: Message): Boolean {
        // Codes 1 to 4 match the bindNudgeButton what-arguments. Each passes 2 to mark an
        // in-progress repeat and schedules the next one.
        when (msg.what) {
            1 -> {
                listener?.onRotationChanged(2)
                handler.sendEmptyMessageDelayed(1, repeatDelay)
                return true
            }
            2 -> {
                listener?.onScaleChanged(2)
                handler.sendEmptyMessageDelayed(2, repeatDelay)
                return true
            }
            3 -> {
                listener?.onTabChanged(2)
                handler.sendEmptyMessageDelayed(3, repeatDelay)
                return true
            }
            4 -> {
                listener?.onNudgeStep(2)
                handler.sendEmptyMessageDelayed(4, repeatDelay)
                return true
            }
            else -> {
                // Returning false lets the Handler fall back to its own handleMessage for unknown
                // codes.
                return false
            }
        }
    }

    fun updateCoordinateFields(widthRatio: Float, heightRatio: Float) {
        // view is null before onCreateView and after onDestroyView; in those cases the fields are
        // left untouched.
        if (view == null) return
        val widthPixel = toPixelWidth(widthRatio)
        val heightPixel = toPixelHeight(heightRatio)
        getBinding().etXCoordinate.setText(widthPixel.toString())
        // Moves the cursor to the end of the newly set text.
        getBinding().etXCoordinate.setSelection(getBinding().etXCoordinate.text.toString().length)
        getBinding().etYCoordinate.setText(heightPixel.toString())
        getBinding().etYCoordinate.setSelection(getBinding().etYCoordinate.text.toString().length)
    }

    private fun getBinding(): PositionNudgeMenuBinding {
        return binding!!
    }

    companion object

}
