package com.fendevan.core.filter.util

import android.content.Context
import android.graphics.Bitmap
import com.fendevan.core.filter.BaseGlFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.nio.FloatBuffer

/**
 * Offscreen rendering of one of the project's own GL filters (BaseGlFilter) over a bitmap. The
 * served GPUImage does the rendering; the BaseGlFilter is drawn as its filter.
 */
class GPUImage(context: Context) {

    private val image = jp.co.cyberagent.android.gpuimage.GPUImage(context)

    fun setFilter(filter: BaseGlFilter?) {
        image.setFilter(GlFilterStep(filter!!))
    }

    fun setImage(bitmap: Bitmap?) {
        image.setImage(bitmap)
    }

    val bitmapWithFilterApplied: Bitmap
        get() = image.bitmapWithFilterApplied

    /** Runs the BaseGlFilter's own program in the served renderer's GL steps. */
    private class GlFilterStep(private val filter: BaseGlFilter) : GPUImageFilter() {
        // BaseGlFilter.release() builds its program when it has none.
        override fun onInit() = filter.release()

        override fun onOutputSizeChanged(width: Int, height: Int) {
            super.onOutputSizeChanged(width, height)
            filter.onOutputSizeChanged(width, height)
        }

        override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) =
            filter.onDraw(textureId, cubeBuffer, textureBuffer)

        override fun onDestroy() = filter.destroy()
    }
}
