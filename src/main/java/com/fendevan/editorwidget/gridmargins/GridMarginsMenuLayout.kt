/*
 * Edits a grid component's four margins through a seek bar and a number field that drive each
 * other. Margins are stored as fractions of the canvas (left and right of pixelWidth, top and
 * bottom of pixelHeight) but shown as pixel counts; progressToRatio and ratioToPixels convert for
 * the selected side. setup stores the component, canvas and margin object, then refresh sets the
 * seek bar limit, shows the current value, and picks between the number field and the mixed view.
 * A user edit goes seek bar → text → applyMargin, which writes into the shared margin object and
 * reports it through Callback.
 */
package com.fendevan.editorwidget.gridmargins

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.GridLayoutComponent
import editor.binding.GridMarginsMenuBinding
import kotlin.math.min
import logging.Logger

class GridMarginsMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var viewBinging: GridMarginsMenuBinding
    /**
     * Null until setup runs; the refresh steps check it before reading the lateinit canvas and
     * gridMarginInfo, so the refresh done during inflation does nothing.
     */
    private var gridComponent: GridLayoutComponent? = null

    data class GridMarginInfo(
        var marginTop: Float, var marginBottom: Float, var marginLeft: Float, var marginRight: Float,
        // 宫格整体比例
        var ratio: Float = 1.0f
    ) {
        /**
         * True unless all four sides cover the same pixel count, e.g. with ratio 2 a left of 0.05
         * needs a top of 0.1.
         */
        fun isNotUniform(): Boolean {
            return marginTop != marginBottom || marginTop != marginLeft * ratio
                    || marginLeft != marginRight
        }
    }

    /**
     * The same instance the caller passed to setup, so applyMargin changes the caller's object in
     * place.
     */
    private lateinit var gridMarginInfo: GridMarginInfo
    private lateinit var canvas: DesignCanvas
    private var callback: Callback? = null
    /**
     * True only while the number field shows a value the user is editing; afterTextChanged ignores
     * text changes while it is false, so text set by refresh is not applied back as an edit.
     */
    private var userAdjusting:Boolean = false

    interface Callback {
        fun onClose()
        fun onMarginChanged(type: MarginsType, marginInfo: GridMarginInfo)
    }

    /**
     * Upper limit in pixels for typed values; it stays 100 until updateMaxProgress runs with a
     * component.
     */
    private var maxProgress = 100

    enum class MarginsType {
        UnInit,
        MarginsAll,
        MarginsTop,
        MarginsBottom,
        MarginsLeft,
        MarginsRight,
    }

    private var marginsType: MarginsType = MarginsType.UnInit

    /**
     * For MarginsAll the value is a fraction of width, and top and bottom are rescaled to the same
     * pixel count: width 1000, height 500, margin 0.05 gives left and right 0.05, top and bottom
     * 0.1, both 50 px.
     */
    private fun applyMargin(margin: Float) {
        when (marginsType) {
            MarginsType.MarginsAll -> {
                gridMarginInfo.apply {
                    marginTop = margin * canvas.pixelWidth / canvas.pixelHeight
                    marginBottom = marginTop
                    marginLeft = margin
                    marginRight = margin
                }
            }
            MarginsType.MarginsTop -> {
                gridMarginInfo.marginTop = margin
            }
            MarginsType.MarginsBottom -> {
                gridMarginInfo.marginBottom = margin
            }
            MarginsType.MarginsLeft -> {
                gridMarginInfo.marginLeft = margin
            }
            MarginsType.MarginsRight -> {
                gridMarginInfo.marginRight = margin
            }
            else -> {}
        }
        // Reports even when no side changed, since the else branch still falls through to here.
        callback?.onMarginChanged(marginsType, gridMarginInfo)
    }

    /**
     * Turns a pixel count into a fraction of the side's canvas dimension, e.g. 50 px on the left
     * of a 1000 px wide canvas gives 0.05.
     */
    private fun progressToRatio(progress: Int): Float {
        val standard = when (marginsType) {
            MarginsType.MarginsAll,
            MarginsType.MarginsLeft,
            MarginsType.MarginsRight -> {
                canvas.pixelWidth
            }
            MarginsType.MarginsTop,
            MarginsType.MarginsBottom -> {
                canvas.pixelHeight
            }
            else -> {
                return 1.0f
            }
        }
        return progress.toFloat().div(standard)
    }

    /**
     * Inverse of progressToRatio, rounded to the nearest pixel: 0.05 of 1000 plus 0.5 is 50.5,
     * truncated to 50.
     */
    private fun ratioToPixels(marginPercent: Float): Int {
        val standard = when (marginsType) {
            MarginsType.MarginsAll,
            MarginsType.MarginsLeft,
            MarginsType.MarginsRight -> {
                canvas.pixelWidth
            }
            MarginsType.MarginsTop,
            MarginsType.MarginsBottom -> {
                canvas.pixelHeight
            }
            else -> {
                return 0
            }
        }
        return (marginPercent * standard + 0.5).toInt()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinging = GridMarginsMenuBinding.bind(this)

        // marginsType starts as UnInit, so this always passes the same-type check and runs
        // refresh; before setup, that refresh changes no values.
        selectMarginsType(MarginsType.MarginsAll)

        viewBinging.ivClose.setOnClickListener {
            callback?.onClose()
        }

        viewBinging.sbGridMargins.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger.log("onProgressChanged $progress")
                // Programmatic progress changes from updateMarginText or afterTextChanged return
                // here, which prevents a loop between the two widgets.
                if (!fromUser) {
                    return
                }
                // Dragging from the mixed view switches to the number field; it also lets the
                // setText below pass the userAdjusting check in afterTextChanged.
                if (!userAdjusting) {
                    updateVisibility(true)
                }
                // Setting the text calls afterTextChanged, which is where the margin is actually
                // applied.
                viewBinging.tvGridMargins.setText(progress.toString())
                viewBinging.tvGridMargins.setSelection(viewBinging.tvGridMargins.text.length)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        viewBinging.tvGridMargins.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 用户没有确认修改时，不用联动调整
                if (!userAdjusting) {
                    return
                }

                // Empty or non-digit text counts as a margin of 0 but leaves the field and the
                // seek bar as they are.
                if (s == null || s.isEmpty() || !TextUtils.isDigitsOnly(s)) {
                    applyMargin(progressToRatio(0))
                    return
                }
                // Digits too long for an Int give null, which becomes Int.MAX_VALUE and is then
                // clamped below.
                var progress = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                if (progress > maxProgress) {
                    progress = maxProgress
                    // Rewriting the text calls this listener again with the clamped value, so
                    // applyMargin runs once in that nested call and once more after it returns.
                    setProgressText(progress)
                } else {
                    viewBinging.sbGridMargins.progress = progress
                }
                applyMargin(progressToRatio(progress))
            }
        })

        viewBinging.rlMarginsAll.setOnClickListener {
            selectMarginsType(MarginsType.MarginsAll)
        }
        viewBinging.rlMarginsTop.setOnClickListener {
            selectMarginsType(MarginsType.MarginsTop)
        }
        viewBinging.rlMarginsBottom.setOnClickListener {
            selectMarginsType(MarginsType.MarginsBottom)
        }
        viewBinging.rlMarginsLeft.setOnClickListener {
            selectMarginsType(MarginsType.MarginsLeft)
        }
        viewBinging.rlMarginsRight.setOnClickListener {
            selectMarginsType(MarginsType.MarginsRight)
        }

        // Leaving the mixed view starts the user at 0; setProgressText then sets every side to 0
        // through afterTextChanged.
        viewBinging.tvGridMarginsMixed.setOnClickListener {
            updateVisibility(true)
            setProgressText(0)
        }
    }

    private fun updateMarginText(marginPercent: Float) {
        val marginValue = ratioToPixels(marginPercent)
        viewBinging.sbGridMargins.progress = marginValue
        viewBinging.tvGridMargins.setText(marginValue.toString())
        viewBinging.tvGridMargins.setSelection(viewBinging.tvGridMargins.text.length)
    }

    /**
     * With true, the number field is forced visible. With false, MarginsAll shows a number only if
     * the four sides are uniform, and other types always show one; without a component the flag
     * keeps its value.
     */
    private fun updateVisibility(isUserAdjust: Boolean) {
        when {
            isUserAdjust -> userAdjusting = true
            gridComponent != null -> {
                // 五边距模式时需要确定均匀才修改显示模式
                userAdjusting = if (marginsType == MarginsType.MarginsAll) {
                    !gridMarginInfo.isNotUniform()
                } else {
                    true
                }
            }
        }
        viewBinging.tvGridMargins.isVisible = userAdjusting
        viewBinging.tvGridMarginsMixed.isGone = userAdjusting
    }

    private fun updateSeekBar() {
        // MarginsAll shows the left margin, because applyMargin derives the other sides from it.
        gridComponent?.run {
            when (marginsType) {
                MarginsType.MarginsAll -> {
                    updateMarginText(gridMarginInfo.marginLeft)
                }
                MarginsType.MarginsTop -> {
                    updateMarginText(gridMarginInfo.marginTop)
                }
                MarginsType.MarginsBottom -> {
                    updateMarginText(gridMarginInfo.marginBottom)
                }
                MarginsType.MarginsLeft -> {
                    updateMarginText(gridMarginInfo.marginLeft)
                }
                MarginsType.MarginsRight -> {
                    updateMarginText(gridMarginInfo.marginRight)
                }
                else -> {}
            }
        }
    }

    private fun setProgressText(progress: Int) {
        viewBinging.sbGridMargins.progress = progress
        viewBinging.tvGridMargins.setText(progress.toString())
        viewBinging.tvGridMargins.setSelection(viewBinging.tvGridMargins.text.length)
    }

    private fun selectMarginsType(type: MarginsType) {
        // Reselecting the current type returns early, so it does not reset userAdjusting or the
        // text the user is editing.
        if (this.marginsType == type) {
            return
        }
        this.marginsType = type
        viewBinging.rlMarginsAll.isSelected = marginsType == MarginsType.MarginsAll
        viewBinging.rlMarginsTop.isSelected = marginsType == MarginsType.MarginsTop
        viewBinging.rlMarginsBottom.isSelected = marginsType == MarginsType.MarginsBottom
        viewBinging.rlMarginsLeft.isSelected = marginsType == MarginsType.MarginsLeft
        viewBinging.rlMarginsRight.isSelected = marginsType == MarginsType.MarginsRight
        refresh()
    }

    /**
     * SeekBar clamps progress to its max, so the max is set here before updateSeekBar sets the
     * progress.
     */
    private fun updateMaxProgress() {
        val layout = gridComponent ?: return
        when (marginsType) {
            MarginsType.MarginsAll -> {
                // 左右上下都需要确保宫格比例大于最小值
                val minW = layout.resizeXMinSize
                val minH = layout.resizeYMinSize
                // Keeps the grid at least its minimum size when both sides use the same margin:
                // width 1000, minW 200 gives 400 and height 600, minH 100 gives 250, so the max is
                // 250.
                val propLeft = (canvas.pixelWidth - minW) / 2f
                val propTop = (canvas.pixelHeight - minH) / 2f
                maxProgress = min(propLeft, propTop).toInt()
                viewBinging.sbGridMargins.max = maxProgress
                updateMarginText(gridMarginInfo.marginLeft)
            }
            MarginsType.MarginsTop -> {
                val minH = layout.resizeYMinSize
                // A single side may use the space left after the minimum size and the opposite
                // margin: height 600, minH 100, bottom 0.1 (60 px) gives 440.
                maxProgress = (canvas.pixelHeight - minH - ratioToPixels(gridMarginInfo.marginBottom)).toInt()
                viewBinging.sbGridMargins.max = maxProgress
            }
            MarginsType.MarginsBottom -> {
                val minH = layout.resizeYMinSize
                maxProgress = (canvas.pixelHeight - minH - ratioToPixels(gridMarginInfo.marginTop)).toInt()
                viewBinging.sbGridMargins.max = maxProgress
            }
            MarginsType.MarginsLeft -> {
                val minW = layout.resizeXMinSize
                maxProgress = (canvas.pixelWidth - minW - ratioToPixels(gridMarginInfo.marginRight)).toInt()
                viewBinging.sbGridMargins.max = maxProgress
            }
            MarginsType.MarginsRight -> {
                val minW = layout.resizeXMinSize
                maxProgress = (canvas.pixelWidth - minW - ratioToPixels(gridMarginInfo.marginLeft)).toInt()
                viewBinging.sbGridMargins.max = maxProgress
            }
            else -> {}
        }

    }

    /**
     * userAdjusting is cleared first so that the text updates below are not read back as edits;
     * updateVisibility then sets it again from the stored margins.
     */
    private fun refresh() {
        userAdjusting = false
        updateMaxProgress()
        updateSeekBar()
        updateVisibility(false)
    }

    fun setup(editorComponent: GridLayoutComponent, canvas: DesignCanvas, marginInfo: GridMarginInfo) {
        this.gridComponent = editorComponent
        this.canvas = canvas
        // Width divided by height is stored on the caller's object before use, so isNotUniform
        // compares top and left in the same pixels.
        marginInfo.ratio = canvas.pixelWidth / canvas.pixelHeight
        this.gridMarginInfo = marginInfo
        refresh()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    companion object {
    }
}
