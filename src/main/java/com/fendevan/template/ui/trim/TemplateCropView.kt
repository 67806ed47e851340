/*
 * Hosts a video crop editor by inflating a layout with a crop overlay and a toggle button, and by
 * forwarding the overlay's crop rectangle to a CropDalnoRelTextureView. Nothing reaches a texture
 * view until bindVideoSlice runs. That call releases any previous texture view and builds a fresh
 * one typed by track. It then applies a fixed or free aspect ratio, attaches the view and only
 * then hands it the slice.
 */
package com.fendevan.template.ui.trim

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.crop.RectCallback
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.crop.CropDalnoRelTextureView
import com.fendevan.editorwidget.crop.view.OverlayView
import com.fendevan.template.R

class TemplateCropView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    /**
     * The lazy lookups resolve only after the inflate in init has run, and the !! throws if the
     * layout lacks the id.
     */
    private val overlayView by lazy { findViewById<OverlayView>(R.id.view_overlay)!! }
    private val ivToggle by lazy { findViewById<ImageView>(R.id.ivToggle)!! }
    private val frCrop by lazy { findViewById<FrameLayout>(R.id.frCrop)!! }

    /**
     * Null until bindVideoSlice, so overlay callbacks and toggle clicks before binding are no-ops
     * through the safe calls.
     */
    var cropVideoTextureView: CropDalnoRelTextureView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.template_crop_view, this, true)

        overlayView.setOverlayViewChangeListener(object : RectCallback {
            override fun onRectChanged(cropRect: RectF) {
                cropVideoTextureView?.setCropRect(cropRect)
            }

            override fun onRectAdjusted(cropRect: RectF, isAllowPan: Boolean) {
                // The pan flag is inverted before it is passed, so a rectangle that allows panning
                // yields false here.
                cropVideoTextureView?.setCropBounds(cropRect, !isAllowPan)
            }
        })

        context.obtainStyledAttributes(attr, R.styleable.FRCropView).run {
            overlayView.applyAttributes(this)
            // The TypedArray is recycled only after the overlay has read its attributes.
            recycle()
        }

        //点击显示全图
        ivToggle.setOnClickListener(this::onToggleClick)


        // Overlay view
        overlayView.setFreestyleCropMode(1)
        overlayView.setDimmedColor(ContextCompat.getColor(context, R.color.color_default_dimmed))
        overlayView.setShowCropGrid(true)
        overlayView.setCropGridRowCount(2)
        overlayView.setCropGridColumnCount(2)
        overlayView.setCropGridColor(ContextCompat.getColor(context, R.color.color_default_crop_grid))
        overlayView.setCropGridStrokeWidth(
            resources.getDimensionPixelSize(
                R.dimen.default_crop_grid_stoke_width
            )
        )
    }

    private fun onToggleClick(v: View) {
        cropVideoTextureView?.animateToFitScale()
    }

    fun bindVideoSlice(
        videoSlice: VideoSlice,
        ratio: Float?,
    ) {
        //只有主轨道有全图按钮
        ivToggle.isVisible = videoSlice.isMainTrack

        // release and destroy
        frCrop.removeAllViews()
        // The old view is released before a new one is created, so at most one texture view is
        // held at a time.
        cropVideoTextureView?.run {
            release()
            cropVideoTextureView = null
        }

        // 1: main track, 2: attached track
        cropVideoTextureView = CropDalnoRelTextureView(context).apply {
            setType(
                if (videoSlice.isMainTrack) {
                    1
                } else {
                    2
                }
            )
        }

        if (ratio != null) {
            //固定比例
            overlayView.setTargetAspectRatio(ratio)
            cropVideoTextureView?.setTargetAspectRatio(ratio)
        } else {
            //自定义比例
            cropVideoTextureView?.apply {
                // With a free ratio, the new view's bounds start from the overlay's current
                // rectangle.
                setCropBounds(overlayView.cropViewRect, true)
            }
        }

        // A value of -1 is MATCH_PARENT for both width and height, and the slice is set only after
        // the view is attached.
        frCrop.addView(cropVideoTextureView, LayoutParams(-1, -1))
        cropVideoTextureView?.setVideoSlice(videoSlice)
    }


}
