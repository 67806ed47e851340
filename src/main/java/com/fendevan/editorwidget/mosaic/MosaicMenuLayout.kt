/*
 * Mosaic settings panel that edits, in place, the single Mosaic object handed in by bindMosaic. A
 * type list, a mask list and a size seek bar each write into that object and report the change
 * through the callback. Views are bound in onFinishInflate, which then attaches the two Epoxy
 * controllers and builds them for the first time. bindMosaic must run before the user interacts,
 * because every change handler writes to the lateinit mosaic. Type and size edits call
 * onMosaicChanged, a mask tap calls onMaskApplied with the mask's size, and the close icon calls
 * onCancel.
 */
package com.fendevan.editorwidget.mosaic

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editor.binding.MosaicMenuBinding
import com.fendevan.data.bean.Mosaic
import com.fendevan.data.bean.MosaicMask
import app.ixvaza.StrokeStyles
import kotlin.math.roundToInt

class MosaicMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface MosaicMenuLayoutCallback {
        fun onCancel()

        fun onMaskApplied(mosaic: Mosaic, width: Int, height: Int)

        fun onMosaicChanged(mosaic: Mosaic)
    }

    var callback: MosaicMenuLayoutCallback? = null

    private lateinit var viewBinding: MosaicMenuBinding

    private val typeController = MosaicTypeController()
    private val maskController = MosaicMaskController()

    private lateinit var mosaic: Mosaic

    /**
     * Builds a fresh starting mosaic from the mask controller's default, which is the first mask:
     * type 1 at size 20, with that mask's width and height returned alongside it.
     */
    fun getDefaultMosaicConfig(): DefaultMosaicConfig {
        val defaultMask = maskController.defaultMosaicMaskUIConfig
        return DefaultMosaicConfig(
            Mosaic(
                type = 1,
                size = 20f,
                mask = defaultMask.mosaicMask.copy()
            ),
            defaultMask.width,
            defaultMask.height
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = MosaicMenuBinding.bind(this)
        initView()
        initListener()
    }

    private fun initView() {
        typeController.callback = (object : MosaicTypeController.MosaicTypeCallback {
            override fun onTypeSelected(type: Int, defaultSize: Float) {
                mosaic.type = type
                mosaic.size = defaultSize
                // The type's default size is rounded for the seek bar, so 12.6 becomes 13, while
                // mosaic.size keeps the unrounded value. The label reads the progress back, so it
                // shows the value after the seek bar has clamped it to its range.
                viewBinding.sizeSeekBar.progress = defaultSize.roundToInt()
                viewBinding.sizeValue.text = viewBinding.sizeSeekBar.progress.toString()
                callback?.onMosaicChanged(mosaic)
            }

        })
        viewBinding.typeList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.typeList.setController(typeController)
        typeController.requestModelBuild()

        maskController.callback = object : MosaicMaskController.MosaicMaskSelectionCallback {
            override fun onMaskSelected(mask: MosaicMask, width: Int, height: Int) {
                // Stores a copy rather than the instance held in the controller's config list.
                mosaic.mask = mask.copy()
                callback?.onMaskApplied(mosaic, width, height)
            }
        }
        viewBinding.maskList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.maskList.setController(maskController)
        maskController.requestModelBuild()
    }

    private fun initListener() {
        viewBinding.closeIcon.setOnClickListener {
            callback?.onCancel()
        }
        viewBinding.sizeSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code, by bindMosaic or by type selection, is ignored here.
                // Those paths update the label themselves and do not raise onMosaicChanged.
                if (fromUser) {
                    viewBinding.sizeValue.text = progress.toString()
                    mosaic.size = progress.toFloat()
                    callback?.onMosaicChanged(mosaic)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //do nothing
            }

        })
    }

    /**
     * Points the panel at the mosaic to edit and syncs both lists' highlight colour and selection,
     * the seek bar colour and its value to it. Later edits change this same object rather than a
     * copy.
     */
    fun bindMosaic(mosaic: Mosaic, color: Int) {
        this.mosaic = mosaic
        typeController.selectedColor = color
        maskController.selectedColor = color
        StrokeStyles.setProgressColor(viewBinding.sizeSeekBar, color)
        typeController.selectType = mosaic.type
        maskController.selectUuid = mosaic.mask?.uuid ?: ""
        // The seek bar holds whole numbers, so the size is rounded for display, and the label
        // shows the progress after clamping.
        viewBinding.sizeSeekBar.progress = mosaic.size.roundToInt()
        viewBinding.sizeValue.text = viewBinding.sizeSeekBar.progress.toString()
    }

}
