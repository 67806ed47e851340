/*
 * Color picker panel that can show a change-all strip comparing a start color with the color now
 * chosen. setup must run after inflation: it stores the callback, the change-all flag and the
 * start color, presets the picker, measures the two panel heights once and lays out. Picker
 * changes flow through updateLayout, which repaints the current-color card. When change-all is on
 * and the color differs from the start, it expands the panel and shows the strip; otherwise it
 * collapses. Back, complete and change-all taps report picker, strip and card state to Callback.
 */
package com.fendevan.editorwidget.color

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.editorwidget.R
import editor.binding.ColorPickerNotAddColorBinding

class ColorPickerNotAddColorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var viewBinding: ColorPickerNotAddColorBinding
    var peekHeightCallback: PeekHeightCallback? = null
    private var expandedHeight: Int = 0
    private var collapsedHeight: Int = -1
    private var callback: Callback? = null
    private var showChangeAll = false
    /**
     * The setter also paints the start card, so every assignment keeps that card in step; null
     * leaves the card as it was.
     */
    private var startSelectColor: Int? = null
        set(value) {
            field = value
            value?.let { viewBinding.colorChangeLayout.startColorCard.setCardBackgroundColor(value) }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ColorPickerNotAddColorBinding.bind(this)
        // Back and complete send the same four values: the picker color, whether the strip is
        // showing, and both card colors as ColorStateList.
        viewBinding.ivBack.setOnClickListener {
            callback?.onShowChangeAll(
                viewBinding.colorPickerComponentLayout.colorPickerView.selectedColor,
                viewBinding.colorChangeLayout.content.visibility == View.VISIBLE,
                viewBinding.colorChangeLayout.startColorCard.cardBackgroundColor,
                viewBinding.colorChangeLayout.changedColorCard.cardBackgroundColor
            )
        }
        viewBinding.ivComplete.setOnClickListener {
            callback?.onHideChangeAll(
                viewBinding.colorPickerComponentLayout.colorPickerView.selectedColor,
                viewBinding.colorChangeLayout.content.visibility == View.VISIBLE,
                viewBinding.colorChangeLayout.startColorCard.cardBackgroundColor,
                viewBinding.colorChangeLayout.changedColorCard.cardBackgroundColor
            )
        }
        viewBinding.colorPickerComponentLayout.root
            .setColorPickerListener(object : ColorPickerComponentLayout.ColorPickerListener{
                override fun onColorChanged(color: Int, actionState: Int) {
                    // action states 3 and 5 only update the current color card, not the layout
                    if (actionState == 3 || actionState == 5) {
                        updateLayout(color, true, true)
                    } else {
                        updateLayout(color, true)
                    }
                    // The callback hears every change, whichever layout path ran above.
                    callback?.onColorChanged(color, actionState)
                }

                override fun onColorChangeFinished(color: Int) {

                }
            })
        viewBinding.colorChangeLayout.changeAllText
            .setOnClickListener {
                // Assumes setup gave a non-null start color. Reports the old start and the current
                // color, then makes the current color the new start, so updateLayout finds the two
                // equal and collapses the strip.
                callback?.onRestore(
                    startSelectColor!!,
                    viewBinding.colorPickerComponentLayout.colorPickerView.selectedColor
                )
                startSelectColor = viewBinding.colorPickerComponentLayout.colorPickerView.selectedColor
                updateLayout(startSelectColor!!)
            }
    }

    private fun updateLayout(color: Int, isPreview: Boolean = false, needAnimation: Boolean = false) {
        // Preview updates do nothing at all unless change-all is on.
        if (isPreview && !showChangeAll) return
        viewBinding.colorChangeLayout.changedColorCard.setCardBackgroundColor(color)
        // With needAnimation only the card is repainted; the height and strip keep their current
        // state.
        if (needAnimation) return
        val params = viewBinding.root.layoutParams
        // Example: with change-all on and a red start, choosing blue expands the panel, and
        // choosing red again collapses it.
        if (showChangeAll && startSelectColor != null && color != startSelectColor) {
            params.height = expandedHeight
            peekHeightCallback?.onPeekHeightChanged(expandedHeight)
            viewBinding.colorChangeLayout.content.visibility = View.VISIBLE
        } else {
            params.height = collapsedHeight
            peekHeightCallback?.onPeekHeightChanged(collapsedHeight)
            viewBinding.colorChangeLayout.content.visibility = View.GONE
        }
        viewBinding.root.layoutParams = params
    }

    fun setup(choseColor: Int, callback: Callback, isShowChangeAll: Boolean, startSelectColor: Int?) {
        // Fields are set before updateLayout runs, since it reads showChangeAll and
        // startSelectColor.
        this.callback = callback
        this.showChangeAll = isShowChangeAll
        this.startSelectColor = startSelectColor
        viewBinding.colorPickerComponentLayout.root.setChoseColor(choseColor)
        // Heights are measured on the first setup only, so the root must already be measured. The
        // expanded height adds the change-all strip height from resources.
        if (collapsedHeight == -1) {
            collapsedHeight = viewBinding.root.measuredHeight
            expandedHeight = collapsedHeight + context.resources.getDimensionPixelSize(R.dimen.editor_color_change_all_height)
        }
        // This is not a preview, so the layout runs even with change-all off, which collapses the
        // panel and hides the strip.
        updateLayout(choseColor)
    }

    fun setKeyboardHeight(keyboardHeight: Int) {
        // Passes the keyboard height straight through to the picker component.
        viewBinding.colorPickerComponentLayout.root.setKeyboardHeight(keyboardHeight)
    }

    interface Callback {

        fun onShowChangeAll(
            colorInt: Int,
            isShow: Boolean,
            initColor: ColorStateList,
            currentColor: ColorStateList
        )

        fun onRestore(initColor: Int, nowColor: Int)

        fun onHideChangeAll(
            colorInt: Int,
            isShow: Boolean,
            initColor: ColorStateList,
            currentColor: ColorStateList
        )

        fun onColorChanged(colorInt: Int, actionState: Int)
    }

    interface PeekHeightCallback {
        fun onPeekHeightChanged(peekHeight: Int)
    }
}
