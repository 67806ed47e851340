/*
 * Presents a size and zoom control panel for an editor component and turns button taps, long
 * presses and typed sizes into calls on a ZoomCallback. A tap on a nudge button fires its click
 * action once. A long press starts a message loop on the main-thread handler that repeats a hold
 * action every 33 ms until the finger lifts or the gesture is cancelled. While ratioLocked is set,
 * aspectRatio links the width and height fields, and each field's watcher runs only while that
 * field has focus. updateForComponent fills the fields and enables controls per axis, and it needs
 * onFinishInflate to have bound the views first.
 */
package com.fendevan.editorwidget.zoom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.DecimalInputFilter
import com.fendevan.editorwidget.EditTextFocusHelper
import com.fendevan.editorwidget.R
import editor.binding.ZoomMenuBinding

/**
 * Acts as its own Handler.Callback, so the delayed repeat messages for held buttons come back to
 * handleMessage on the main looper.
 */
class ZoomMenuLayout @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0) :ConstraintLayout(context, attrs, defStyleAttr), Handler.Callback {
    /**
     * Receives every action from the panel; while the ratio is locked, the axis buttons send the
     * zoom methods instead of the axis ones on a tap and at the start and end of a long press.
     */
    interface ZoomCallback {
        fun onZoomIn()
        fun onZoomOut()
        fun onZoomInHold()
        fun onZoomOutHold()
        fun onVerticalGrow()
        fun onVerticalShrink()
        fun onVerticalGrowHold()
        fun onVerticalShrinkHold()
        fun onHorizontalGrow()
        fun onHorizontalShrink()
        fun onHorizontalGrowHold()
        fun onHorizontalShrinkHold()
        fun onSizeChanged(width: Float, height: Float, lockRatio: Boolean)
        fun onReset()
    }

    /**
     * Optional; every call goes through a safe call, so with no callback set, taps and typing only
     * change the panel itself.
     */
    var callback: ZoomCallback? = null

    /**
     * Delay in milliseconds before each repeat of a held action, which gives about 30 repeats per
     * second.
     */
    private val longClickDelay = 33L
    /**
     * Bound to the main looper, so repeats run on the UI thread alongside the touch listeners that
     * stop them.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Gives outside code the same handler that carries the repeat messages.
     */
    val mainHandler: Handler
        get() = handler

    /**
     * Assigned in onFinishInflate; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ZoomMenuBinding
    /**
     * Starts locked, so until the lock icon is toggled the axis buttons act as uniform zoom and
     * typing in one field rewrites the other.
     */
    private var ratioLocked: Boolean = true
    private var bothAxesResizable = false
    /**
     * Width divided by height of the current size; it stays 0 until updateForComponent runs with a
     * canvas.
     */
    private var aspectRatio: Float = 0f

    /**
     * The done action needs both numbers, so a blank field blocks onSizeChanged.
     */
    private fun hasBothInputs() : Boolean{
        return !TextUtils.isEmpty(viewBinding.widthInput.text.toString()) &&
                !TextUtils.isEmpty(viewBinding.heightInput.text.toString())
    }

    private fun clearInputFocus() {
        viewBinding.widthInput.clearFocus()
        viewBinding.heightInput.clearFocus()
    }

    /**
     * Identity mapping: the nudge id given to setupNudgeButton is used directly as the
     * Message.what value that handleMessage switches on.
     */
    private fun messageIdFor(msgLongClick: Int): Int {
        return msgLongClick
    }

    /**
     * Sets up a size field so that the done key reports the typed width and height together with
     * the current lock state.
     */
    private fun initEditText(text: EditText) {
        text.filters = arrayOf(DecimalInputFilter(0))
        EditTextFocusHelper.setupDoneCallback(text) {
            if (hasBothInputs() == false) {
                return@setupDoneCallback // Ignore if not both inputs
            }

            callback?.onSizeChanged(
                viewBinding.widthInput.text.toString().toFloat(),
                viewBinding.heightInput.text.toString().toFloat(),
                ratioLocked
            )
        }
        }

        /**
         * A tap clears input focus and fires onNudgeClicked; a long press fires the start action
         * and schedules message nudgeId. Lifting or cancelling after a long press fires the finish
         * action and removes pending messages with that id, which ends the repeat loop.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun setupNudgeButton(view: ImageView, nudgeId: Int,onNudgeClicked: () -> Unit, onNudgeLongClickedStart: () -> Unit, onNudgeLongClickedFinish: () -> Unit) {
        view.setOnClickListener{
            clearInputFocus()
            onNudgeClicked()}
        // Shared by this button's touch and long-click listeners, and marks whether the current
        // gesture became a long press.
        var longClick = false
        view.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (longClick) {
                    onNudgeLongClickedFinish()
                    handler.removeMessages(messageIdFor(nudgeId))
                    longClick = false
                }
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // detection still sees it.
            false
        }
        view.setOnLongClickListener {
            longClick = true
            onNudgeLongClickedStart()
            handler.sendEmptyMessageDelayed(messageIdFor(nudgeId), longClickDelay)
            // Consuming the long click keeps the click listener from also firing when the finger
            // lifts.
            true
        }
    }

    /**
     * Keeps height in step with width while locked; with aspectRatio 1.5, typing 300 sets height
     * to 200, and 301 gives 200.67, which toInt cuts to 200.
     */
    private val widthWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (ratioLocked && s?.isEmpty() == false) {
                // Text that does not parse as a float ends in the catch and leaves the other field
                // unchanged.
                try {
                    val width = s.toString().toFloat()
                    val height = width / aspectRatio
                    viewBinding.heightInput.setText(height.toInt().toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Mirrors widthWatcher: height times aspectRatio, truncated, so with a ratio of 1.5 a height
     * of 200 sets width to 300.
     */
    private val heightWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (ratioLocked && s?.isEmpty() == false) {
                try {
                    val height = s.toString().toFloat()
                    val width = height * aspectRatio
                    viewBinding.widthInput.setText(width.toInt().toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Each watcher is attached only while its own field has focus. The setText it makes on the
     * other field, and the setText calls in setSizeText, therefore do not fire the other watcher
     * and start an endless back-and-forth.
     */
    private fun attachWatchers() {
        viewBinding.widthInput.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    viewBinding.widthInput.addTextChangedListener(widthWatcher)
                } else {
                    viewBinding.widthInput.removeTextChangedListener(widthWatcher)
                }
            }

        viewBinding.heightInput.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    viewBinding.heightInput.addTextChangedListener(heightWatcher)
                } else {
                    viewBinding.heightInput.removeTextChangedListener(heightWatcher)
                }
            }
    }


    /**
     * With a null canvas, the size fields, aspect ratio and lock icon keep their earlier state,
     * and only the per-axis buttons are updated.
     */
    fun updateForComponent(editorComponent: EditorComponent, canvas: DesignCanvas?) {
        if (canvas != null) {
            // Normalized size times canvas pixels; for example, 0.5 by 0.25 on a 1080 by 1920
            // canvas gives 540 by 480 and an aspect ratio of 1.125.
            val width = editorComponent.componentNormalizedWidth * canvas.pixelWidth
            val height = editorComponent.componentNormalizedHeight * canvas.pixelHeight
            setSizeText(width, height)
            val bothAxes = editorComponent.supportResizeX() && editorComponent.supportResizeY()
            bothAxesResizable = bothAxes

            // initialize ratio
            aspectRatio = width / height

            // The lock can be toggled only when both axes resize; otherwise the icon is dimmed and
            // disabled, and ratioLocked keeps its current value.
            if (bothAxes) {
                viewBinding.lockRatioIcon.setAlpha(1.0f)
                viewBinding.lockRatioIcon.setEnabled(true)
                viewBinding.lockRatioIcon.setOnClickListener(OnClickListener { v: View? ->
                    ratioLocked = !ratioLocked
                    val locked = ratioLocked
                    if(ratioLocked){
                        // On re-locking, the ratio is taken from whatever the fields now hold, so
                        // sizes typed while unlocked set the new locked ratio.
                        val width = viewBinding.widthInput.text.toString().toFloatOrNull()
                        val height = viewBinding.heightInput.text.toString().toFloatOrNull()
                        if(width != null && height != null){
                            aspectRatio = width / height
                        }
                    }
                    viewBinding.lockRatioIcon.setImageResource(if (locked) R.drawable.editor_ic_scale_ratio_lock else R.drawable.editor_ic_scale_ratio_unlock)
                })
            } else {
                viewBinding.lockRatioIcon.setAlpha(0.5f)
                viewBinding.lockRatioIcon.setEnabled(false)
            }
            // Shows the icon for the current lock state, since ratioLocked carries over from
            // earlier components.
            viewBinding.lockRatioIcon.setImageResource(if (ratioLocked) R.drawable.editor_ic_scale_ratio_lock else R.drawable.editor_ic_scale_ratio_unlock)
        }
        // Controls for an axis the component cannot resize are dimmed to half alpha and disabled,
        // so they ignore taps and long presses.
        if (editorComponent.supportResizeY()) {
            viewBinding.verticalText.setAlpha(1.0f)
            viewBinding.verticalScaleOutIcon.setAlpha(1.0f)
            viewBinding.verticalScaleInIcon.setAlpha(1.0f)
            viewBinding.verticalScaleOutIcon.setEnabled(true)
            viewBinding.verticalScaleInIcon.setEnabled(true)
        } else {
            viewBinding.verticalText.setAlpha(0.5f)
            viewBinding.verticalScaleOutIcon.setAlpha(0.5f)
            viewBinding.verticalScaleInIcon.setAlpha(0.5f)
            viewBinding.verticalScaleOutIcon.setEnabled(false)
            viewBinding.verticalScaleInIcon.setEnabled(false)
        }
        if (editorComponent.supportResizeX()) {
            viewBinding.horizontalText.setAlpha(1.0f)
            viewBinding.horizontalScaleInIcon.setAlpha(1.0f)
            viewBinding.horizontalScaleOutIcon.setAlpha(1.0f)
            viewBinding.horizontalScaleInIcon.setEnabled(true)
            viewBinding.horizontalScaleOutIcon.setEnabled(true)
        } else {
            viewBinding.horizontalText.setAlpha(0.5f)
            viewBinding.horizontalScaleInIcon.setAlpha(0.5f)
            viewBinding.horizontalScaleOutIcon.setAlpha(0.5f)
            viewBinding.horizontalScaleInIcon.setEnabled(false)
            viewBinding.horizontalScaleOutIcon.setEnabled(false)
        }
    }


    /**
     * Values are truncated to whole pixels, and the caret moves to the end of each field.
     */
    fun setSizeText(width: Float, height: Float) {
        viewBinding.widthInput.setText(width.toInt().toString())
        viewBinding.widthInput.setSelection(viewBinding.widthInput.text.length)
        viewBinding.heightInput.setText(height.toInt().toString())
        viewBinding.heightInput.setSelection(viewBinding.heightInput.text.length)
    }

    // Repeats the held action while a nudge button is long-pressed
    override fun handleMessage(msg: Message): Boolean {
        // Ids 1 to 6 match those given in onFinishInflate; each case calls its hold action and
        // reposts the same id, so the loop runs until setupNudgeButton removes it on release.
        when (msg.what) {
            1 -> {
                callback?.onZoomInHold()
                handler.sendEmptyMessageDelayed(1, longClickDelay)
            }

            2 -> {
                callback?.onZoomOutHold()
                handler.sendEmptyMessageDelayed(2, longClickDelay)
            }

            3 -> {
                callback?.onHorizontalGrowHold()
                handler.sendEmptyMessageDelayed(3, longClickDelay)
            }

            4 -> {
                callback?.onHorizontalShrinkHold()
                handler.sendEmptyMessageDelayed(4, longClickDelay)
            }

            5 -> {
                callback?.onVerticalGrowHold()
                handler.sendEmptyMessageDelayed(5, longClickDelay)
            }

            6 -> {
                callback?.onVerticalShrinkHold()
                handler.sendEmptyMessageDelayed(6, longClickDelay)
            }
        }
        // Returning false tells the Handler the message was not fully handled, so it also calls
        // its own handleMessage.
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here, after the children are inflated, so every listener below can find
        // its view.
        viewBinding = ZoomMenuBinding.bind(this)
        viewBinding.closeIcon.setOnClickListener{callback?.onReset()}
        // The zoom buttons call the same hold callback both when a long press starts and when it
        // ends.
        setupNudgeButton(
            viewBinding.zoomInIcon,
            1,
            { callback?.onZoomIn() },
            { callback?.onZoomInHold() },
            { callback?.onZoomInHold() }
        )
        setupNudgeButton(
            viewBinding.zoomOutIcon,
            2,
            { callback?.onZoomOut() },
            { callback?.onZoomOutHold() },
            { callback?.onZoomOutHold() }
        )
        // While locked, the axis buttons send uniform zoom calls; when unlocked, they send the
        // per-axis calls.
        setupNudgeButton(
            viewBinding.horizontalScaleInIcon,
            3,
            {
                when(ratioLocked){
                    true -> callback?.onZoomIn()
                    false -> callback?.onHorizontalGrow()
                }
            },
            { when(ratioLocked){
                true -> callback?.onZoomInHold()
                false -> callback?.onHorizontalGrowHold()
            } },
            { when(ratioLocked){
                true -> callback?.onZoomInHold()
                false -> callback?.onHorizontalGrowHold()
            }
            }
        )
        setupNudgeButton(
            viewBinding.horizontalScaleOutIcon,
            4,
            {
                when(ratioLocked){
                true -> callback?.onZoomOut()
                false -> callback?.onHorizontalShrink()
            } },
            { when(ratioLocked){
                true -> callback?.onZoomOutHold()
                false -> callback?.onHorizontalShrinkHold()
            } },
            { when(ratioLocked){
                true -> callback?.onZoomOutHold()
                false -> callback?.onHorizontalShrinkHold()
            }}
        )
        setupNudgeButton(
            viewBinding.verticalScaleInIcon,
            5,
            {
                when(ratioLocked){
                true -> callback?.onZoomIn()
                false -> callback?.onVerticalGrow()
            }
                             },
            { when(ratioLocked){
                true -> callback?.onZoomInHold()
                false -> callback?.onVerticalGrowHold()
            } },
            { when(ratioLocked){
                true -> callback?.onZoomInHold()
                false -> callback?.onVerticalGrowHold()
            }}
        )
        setupNudgeButton(
            viewBinding.verticalScaleOutIcon,
            6,
            { when(ratioLocked){
                true -> callback?.onZoomOut()
                false -> callback?.onVerticalShrink()
            } },
            { when(ratioLocked){
                true -> callback?.onZoomOutHold()
                false -> callback?.onVerticalShrinkHold()
            } },
            { when(ratioLocked){
                true -> callback?.onZoomOutHold()
                false -> callback?.onVerticalShrinkHold()
            }}
        )

        // Both fields share the same done behaviour, so pressing done in either one reports both
        // values.
        initEditText(viewBinding.widthInput)
        initEditText(viewBinding.heightInput)

        attachWatchers()
        // Lets the root take focus in touch mode, so focus has somewhere to go when the size
        // fields give it up.
        viewBinding.root.isFocusableInTouchMode = true
    }


    /**
     * When the window is hidden, this asks EditTextFocusHelper to clear focus from both size
     * fields; once they lose focus, the focus listeners detach their watchers.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility != VISIBLE) {
            EditTextFocusHelper.clearFocusAll(
                viewBinding.root,
                listOf(viewBinding.widthInput, viewBinding.heightInput)
            )
        }
    }

    companion object {
    }
}
