/*
 * Lets the user pick a background image and tune its blur. The slice and image path are passed
 * into an ImageBackgroundController that fills the list, while blurRadius drives the seek bar and
 * its label. Seek bar moves and list events are reported through Callback. The listeners are
 * installed in onFinishInflate, so none exist until the view has finished inflating.
 */
package com.fendevan.editorwidget.background

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.data.bean.VideoSlice
import editor.binding.ImageMenuBinding
import java.lang.reflect.InvocationTargetException

class ImageBackgroundLayout @JvmOverloads @Throws(
    IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class
) constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onCancel()
        fun onBlurRadiusChanged(progress: Int)
        fun onImageSelected(path: String?)
    }

    private val binding: ImageMenuBinding
    private val controller = ImageBackgroundController()

    /**
     * Each assignment is mirrored into the controller, so the controller always holds the current
     * slice.
     */
    var videoSlice: VideoSlice? = null
        set(value) {
            field = value
            controller.videoSlice = value
        }

    var backgroundImage: String? = null
        set(value) {
            field = value
            controller.imagePath = value
        }

    /**
     * Setting this moves the seek bar. Once onFinishInflate has run, a new value that differs from
     * the current progress fires onProgressChanged, so the host also gets onBlurRadiusChanged for
     * values set from code.
     */
    var blurRadius: Int = 25
        set(value) {
            field = value
            binding.tvRangeValue.text = value.toString()
            binding.sbBlur.progress = value
        }

    var callback: Callback? = null

    init {
        // Inflates the binding reflectively and attaches it to this layout
        binding = ImageMenuBinding::class.java.getMethod(
            "b", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, LayoutInflater.from(context), this, true) as ImageMenuBinding
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every progress change, from the user or from code, updates the label and is forwarded;
        // fromUser is not checked.
        binding.sbBlur.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvRangeValue.text = progress.toString()
                callback?.onBlurRadiusChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        binding.rvList.setController(controller)
        controller.callback = object : ImageBackgroundController.ImageBackgroundCallback {
            override fun onAddImageClicked() {
                callback?.onCancel()
            }

            override fun onImageSelected(path: String?) {
                callback?.onImageSelected(path)
            }
        }
    }
}
