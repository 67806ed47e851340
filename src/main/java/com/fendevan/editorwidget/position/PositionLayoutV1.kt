/*
 * A ConstraintLayout panel that binds its own child views once inflated and wires tap handlers for
 * closing, six align options, four direction nudge buttons and a multiplier chooser. A held nudge
 * button keeps repeating through a main-thread Handler: the long press posts the button's message
 * code, handleMessage reposts it every repeatDelay, and finger release, cancel or detaching the
 * view removes it. The multiplier popup is built on first tap and reused, and a pick copies the
 * radio button's text into the label.
 */
package com.fendevan.editorwidget.position

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import popup.BasePopupWindow
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.NudgeMultiplePopupBinding
import editor.binding.PositionLayoutBinding
import kotlin.jvm.internal.Ref

class PositionLayoutV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Handler.Callback {

    /**
     * Message.what codes, one per direction, so releasing one button removes only that direction's
     * pending message.
     */
    companion object {
        private const val MOVE_TOP = 1
        private const val MOVE_BOTTOM = 2
        private const val MOVE_LEFT = 3
        private const val MOVE_RIGHT = 4
    }

    /**
     * Assigned in onFinishInflate, so any member that reads it must run after inflation finishes.
     */
    lateinit var viewBinding: PositionLayoutBinding

    /**
     * Stays null until the first multiplier tap, then the same popup is reused.
     */
    private var popupWindow: BasePopupWindow? = null

    /**
     * Passing this as the Callback sends messages to handleMessage on the UI thread, the same
     * thread whose touch events remove them.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper(), this)

    // Interval between repeated nudge messages while a nudge button is held
    private val repeatDelay = 33L

    var callback: NudgeCallback? = null
        set(value) {
            field = value
            // Any assignment, including null or the same callback, resets the label to "1x".
            resetSpeedText()
        }

    @SuppressLint("SetTextI18n")
    private fun setupPopup() {
        val popupContentBinding = NudgeMultiplePopupBinding.inflate(LayoutInflater.from(context))

        // The default is checked before the listener is attached, so it neither changes the label
        // nor dismisses the popup.
        popupContentBinding.root.check(popupContentBinding.rb1X.id)
        popupContentBinding.root.setOnCheckedChangeListener { radioGroup, checkedId ->
            val rb = radioGroup.findViewById<RadioButton>(checkedId)
            val text = rb.text.toString()
            viewBinding.tvNudgeMultiple.text = text
            // Every "x" is stripped before parsing, so "2x" gives 2; text still not an integer
            // after stripping throws NumberFormatException.
            text.replace("x", "").toInt()

            // Each selection closes the popup.
            popupWindow?.dismiss()
        }

        popupWindow = BasePopupWindow(popupContentBinding.root).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
        }
    }

    private fun onCloseClick(view: View) {
    }

    private fun onAlignLeftClick(view: View) {
    }

    private fun onAlignCenterClick(view: View) {
    }

    private fun onAlignRightClick(view: View) {
    }

    private fun onAlignTopClick(view: View) {
    }

    private fun onAlignMiddleClick(view: View) {
    }

    private fun onAlignBottomClick(view: View) {
    }

    private fun onPopupButtonClick(view: View) {
        // The popup is built lazily on the first tap.
        if (popupWindow == null) {
            setupPopup()
        }

        popupWindow!!.showAtAnchor(
            viewBinding.clNudge,
            2,
            0,
            0,
            6.dpToPxInt()
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binds this view's own inflated children; the listener setup below depends on it.
        viewBinding = PositionLayoutBinding.bind(this)

        viewBinding.ivClose.setOnClickListener { onCloseClick(it) }
        viewBinding.llAlignLeft.setOnClickListener { onAlignLeftClick(it) }
        viewBinding.llAlignCenter.setOnClickListener { onAlignCenterClick(it) }
        viewBinding.llAlignRight.setOnClickListener { onAlignRightClick(it) }
        viewBinding.llAlignTop.setOnClickListener { onAlignTopClick(it) }
        viewBinding.llAlignMiddle.setOnClickListener { onAlignMiddleClick(it) }
        viewBinding.llAlignBottom.setOnClickListener { onAlignBottomClick(it) }

        bindNudgeButton(
            viewBinding.ivNudgeTop,
            MOVE_TOP,
            { callback },
            { callback },
            { callback })
        bindNudgeButton(
            viewBinding.ivNudgeBottom,
            MOVE_BOTTOM,
            { callback },
            { callback },
            { callback })
        bindNudgeButton(
            viewBinding.ivNudgeLeft,
            MOVE_LEFT,
            { callback },
            { callback },
            { callback })
        bindNudgeButton(
            viewBinding.ivNudgeRight,
            MOVE_RIGHT,
            { callback },
            { callback },
            { callback })

        viewBinding.clNudgeMultiple.setOnClickListener { onPopupButtonClick(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindNudgeButton(
        view: ImageView,
        messageWhat: Int,
        onNudgeClicked: () -> Unit,
        onNudgeLongClickedStart: () -> Unit,
        onNudgeLongClickedFinish: () -> Unit
    ) {
        view.setOnClickListener { onNudgeClicked.invoke() }
        // One flag per button, shared by its touch and long-click listeners, marking that a hold
        // is in progress.
        val longClick = Ref.BooleanRef()
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Releasing after a plain tap skips this block; only an active hold is
                    // finished.
                    if (longClick.element) {
                        onNudgeLongClickedFinish.invoke()
                        // Removing this code breaks the repost chain in handleMessage.
                        mainHandler.removeMessages(messageWhat)
                        longClick.element = false
                    }
                }
            }
            // Returning false leaves the event to the view's own handling, so click and long-click
            // detection keep working.
            false
        }
        view.setOnLongClickListener {
            longClick.element = true
            onNudgeLongClickedStart.invoke()
            // The first repeat fires 33 ms after the long press is recognised, then roughly 30
            // times a second while held.
            mainHandler.sendEmptyMessageDelayed(messageWhat, repeatDelay)
            // Consuming the long click keeps the click listener from also firing on release.
            true
        }
    }

    /**
     * Each nudge message reposts itself after repeatDelay, so a held button keeps repeating until
     * ACTION_UP or ACTION_CANCEL removes that message code or the view is detached.
     */
    override fun handleMessage(msg: Message): Boolean = when (msg.what) {
        MOVE_TOP -> {
            mainHandler.sendEmptyMessageDelayed(MOVE_TOP, repeatDelay)
            true
        }
        MOVE_BOTTOM -> {
            mainHandler.sendEmptyMessageDelayed(MOVE_BOTTOM, repeatDelay)
            true
        }
        MOVE_LEFT -> {
            mainHandler.sendEmptyMessageDelayed(MOVE_LEFT, repeatDelay)
            true
        }
        MOVE_RIGHT -> {
            mainHandler.sendEmptyMessageDelayed(MOVE_RIGHT, repeatDelay)
            true
        }
        else -> false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null token clears every pending message on this handler, stopping any hold still
        // running.
        mainHandler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    private fun resetSpeedText() {
        // "1x" uses the same number-plus-x form that the popup listener parses.
        viewBinding.tvNudgeMultiple.text = "1x"
    }

    /**
     * An interface with no members, used only as the type of callback.
     */
    interface NudgeCallback
}
