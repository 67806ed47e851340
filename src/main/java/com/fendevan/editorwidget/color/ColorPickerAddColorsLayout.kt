/*
 * Bottom-panel layout that pairs a color picker with an editable row of saved colors. Adding puts
 * the picker's current color into the controller's set, and tapping a swatch removes it; each
 * change is followed by a model rebuild. The back and complete buttons report to Callback.
 * updateColors either fills the row or only presets the picker, then resizes the panel between two
 * heights measured on its first call and reports each height through PeekHeightCallback.
 */
package com.fendevan.editorwidget.color

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.ColorPickerAddColorsBinding

class ColorPickerAddColorsLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val addColorController = ColorAddController(context)
    private lateinit var viewBinding: ColorPickerAddColorsBinding
    var peekHeightCallback: PeekHeightCallback? = null
    private var expandedHeight: Int = 0
    /**
     * -1 marks the heights as not yet measured.
     */
    private var collapsedHeight: Int = -1
    var callback: Callback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ColorPickerAddColorsBinding.bind(this)
        viewBinding.colorList.setController(addColorController)
        addColorController.callback = object : ColorItemModel.ItemListener {
            override fun onAddClick() {
                // Masking with 0xFFFFFF drops the alpha byte, so 0xFF12AB34 becomes "#12AB34". The
                // set ignores a color it already holds.
                addColorController.addColorList.add(
                        '#' + String.format("%06X", 0xFFFFFF and viewBinding.componentLayout.root.selectedColor)
                )
                addColorController.requestModelBuild()
                // Position size is the slot just after the last swatch, where the add entry sits
                // while the limit is not reached.
                viewBinding.colorList.scrollToPosition(addColorController.addColorList.size)
            }

            override fun onItemClick(color: String) {
                addColorController.addColorList.remove(color)
                addColorController.requestModelBuild()
            }
        }
        addColorController.showContent(true)
        viewBinding.backIcon.setOnClickListener {
            callback?.onAdd()
        }
        viewBinding.completeIcon.setOnClickListener {
            callback?.onSave(viewBinding.componentLayout.root.selectedColor, getAddColorList())
        }
    }

    fun updateColors(isShowAddColor: Boolean, colorList: Set<String>, chosenColor: Int) {
        // Showing the row replaces the whole set with the given colors; hiding it leaves the set
        // untouched and only presets the picker color.
        if (isShowAddColor) {
            addColorController.addColorList.clear()
            addColorController.addColorList.addAll(colorList)
            addColorController.requestModelBuild()
        } else {
            viewBinding.componentLayout.root.setChoseColor(chosenColor)
        }

        // Heights are taken on the first call only, so the root must already be measured by then,
        // and later calls reuse them. With a collapsed height of 600px at a density where 71dp is
        // 213px, the expanded height is 813px.
        if (collapsedHeight == -1) {
            collapsedHeight = viewBinding.getRoot().measuredHeight
            // room for the added color list
            expandedHeight = collapsedHeight + 71.dpToPxInt()
        }
        viewBinding.colorList.visibility = if (isShowAddColor) View.VISIBLE else View.GONE

        val params = viewBinding.getRoot().layoutParams
        if (isShowAddColor) {
            params.height = expandedHeight
            peekHeightCallback?.onPeekHeightChanged(expandedHeight)
        } else {
            params.height = collapsedHeight
            peekHeightCallback?.onPeekHeightChanged(collapsedHeight)
        }
        viewBinding.getRoot().layoutParams = params
    }

    private fun getAddColorList(): MutableSet<String> {
        // Returns a copy so receivers cannot change the controller's set; HashSet does not keep
        // the insertion order.
        return HashSet(addColorController.addColorList)
    }

    interface Callback {
        fun onSave(colorInt: Int, colorList: MutableSet<String>)

        fun onAdd()
    }

    interface PeekHeightCallback {
        fun onPeekHeightChanged(peekHeight: Int)
    }
}
