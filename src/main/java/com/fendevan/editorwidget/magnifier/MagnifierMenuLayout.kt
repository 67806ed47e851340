/*
 * Hosts the magnifier editing menu: a horizontal type list driven by MagnifierTypeController, a
 * border colour panel, a border width seek bar and a zoom seek bar, all acting on one shared
 * magnifier field. onFinishInflate binds the views and wires the listeners. bindMagnifier must run
 * before any user input, because every listener reads the lateinit magnifier. Seek bar and colour
 * edits change that object in place and report it through callback.onMagnifierChanged, while
 * picking a type replaces it with a copy of the chosen config's magnifier. updateViews then pushes
 * the current magnifier back into visibility, seek positions and labels.
 */
package com.fendevan.editorwidget.magnifier

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editor.binding.MagnifierMenuBinding
import app.gradient.ColorHistory
import com.fendevan.data.bean.Magnifier
import com.fendevan.editorwidget.color.ColorChooseView
import kotlin.math.roundToInt
import app.ixvaza.StrokeStyles

class MagnifierMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface MenuCallback {
        fun onClick()
        fun onColorChanged(color: Int)
        fun onMagnifierChanged(magnifier: Magnifier)
    }

    private lateinit var viewBinding: MagnifierMenuBinding
    private lateinit var magnifier: Magnifier
    /**
     * Built together with the view, so its init reads the type configs from assets before the list
     * is shown.
     */
    private val typeController: MagnifierTypeController = MagnifierTypeController(context)

    // Zoom scale range mapped linearly onto the zoom seek bar
    private val minScale = 1
    private val maxScale = 5

    var callback: MenuCallback? = null

    /**
     * Read from the type controller each time it is accessed; its defaultMagnifier getter holds
     * the fallback.
     */
    val defaultMagnifier: Magnifier
        get() = typeController.defaultMagnifier

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = MagnifierMenuBinding.bind(this)
        initView()
        initListener()
    }

    private fun initListener() {
        viewBinding.closeIcon.setOnClickListener {
            callback?.onClick()
        }
        viewBinding.colorPanel.setOnChooseColorListener(object : ColorChooseView.OnChooseColorListener {
            override fun onColorChosen(color: Int, view: ColorChooseView?) {
                // When the magnifier has no border the colour is dropped, yet the change is still
                // reported.
                magnifier.border?.color = color
                callback?.onMagnifierChanged(magnifier)
            }

            override fun onAddClick(view: ColorChooseView?) {
                // Reports the current border colour, or Color.WHITE when the magnifier has no
                // border.
                callback?.onColorChanged(magnifier.border?.color ?: Color.WHITE)
            }


        })
        viewBinding.borderSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser check stops progress set by updateViews from writing back into the
                // magnifier or firing the callback.
                if (fromUser) {
                    viewBinding.borderValue.text = progress.toString()
                    // Progress becomes the border width unchanged, so progress 12 gives a width of
                    // 12f.
                    magnifier.border?.width = progress.toFloat()
                    callback?.onMagnifierChanged(magnifier)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        viewBinding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewBinding.zoomValue.text = progress.toString()
                    // If the bar's max is 100, progress 50 gives 1 + 4 * 50 / 100 = 3. The label
                    // shows the raw progress, not the scale.
                    magnifier.zoomScale =
                        minScale + (maxScale - minScale) * progress.toFloat() / seekBar.max
                    callback?.onMagnifierChanged(magnifier)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    private fun initView() {
        typeController.callback = object : MagnifierTypeController.TypeCallback {
            override fun onConfigSelected(magnifierUIConfig: MagnifierUIConfig) {
                // Takes deepCloneCopy() of the config's magnifier instead of the config's own
                // object, so later edits land on the returned instance.
                magnifier = magnifierUIConfig.magnifier.deepCloneCopy()
                updateViews()
                callback?.onMagnifierChanged(magnifier)
            }
        }
        viewBinding.typeList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.typeList.setController(typeController)
        typeController.requestModelBuild()
    }

    fun setChosenColor(color: Int) {
        viewBinding.colorPanel.setChosenColor(color, false)
    }

    fun setColorManager(colorManager: ColorHistory) {
        viewBinding.colorPanel.setColorManager(colorManager)
        viewBinding.colorPanel.removeNoColorItem()
    }

    fun bindMagnifier(magnifier: Magnifier, color: Int) {
        // Keeps the caller's instance, so edits made in this menu change that same object.
        this.magnifier = magnifier
        typeController.selectedColor = color
        viewBinding.colorPanel.setsSelectStyleColor(color)
        StrokeStyles.setProgressColor(viewBinding.zoomSeekBar, color)
        StrokeStyles.setProgressColor(viewBinding.borderSeekBar, color)
        updateViews()
    }

    private fun updateViews() {
        typeController.selectUuid = magnifier.uuid
        // A uuid that is not in the list falls back to the default config, whose showBorder is
        // false, so the border controls are hidden.
        val uiConfig = typeController.getMagnifierUIConfig(magnifier.uuid)
        val border = magnifier.border
        if (!uiConfig.showBorder || border == null) {
            viewBinding.colorPanel.visibility = View.GONE
            viewBinding.borderGroup.visibility = View.GONE
        } else {
            viewBinding.colorPanel.visibility = View.VISIBLE
            // The border colour is shown fully opaque
            setChosenColor(0xFF000000.toInt() or border.color)
            viewBinding.borderGroup.visibility = View.VISIBLE
            viewBinding.borderSeekBar.progress = border.width.roundToInt()
            viewBinding.borderValue.text = viewBinding.borderSeekBar.progress.toString()
        }
        // This is the inverse of the zoom listener's mapping: with max 100 and zoomScale 2, 100 *
        // (2 - 1) / 4 = 25.
        viewBinding.zoomSeekBar.progress =
            (viewBinding.zoomSeekBar.max * (magnifier.zoomScale - minScale) / (maxScale - minScale)).roundToInt()
        viewBinding.zoomValue.text = viewBinding.zoomSeekBar.progress.toString()
    }
}
