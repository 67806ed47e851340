/*
 * Base for the two distance-search passes. It supplies the vertex shader, resolves the distance
 * and inputTextureSize uniforms, and turns a CutoutStroke into a search distance in pixels.
 * Subclasses provide the fragment shader and may override getAspectScale to stretch the search.
 */
package stroke

import android.opengl.GLES20
import app.filter4.GlBitmapUtils
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.CutoutStroke
import logging.Logger

open class StrokeShaderFilter(fragmentShader: String) :
    CallbackFilter(
        VERTEX_SHADER,
        fragmentShader
    ) {

    private var distanceLocation = -1
    private var inputTextureSizeLocation = -1

    /**
     * 1 leaves the search distance unscaled; SignedDistanceFilter overrides it.
     */
    open fun getAspectScale(
        cropWidth: Float,
        cropHeight: Float,
    ): Float {
        return 1f
    }

    fun updateStroke(
        cutoutStroke: CutoutStroke?,
        cropWidth: Float,
        cropHeight: Float,
        isUseMaxSdfValue: Boolean,
    ) {
        // Same no-stroke test as CutoutStrokeFilter.isNoStroke; in that case nothing is queued.
        if (cutoutStroke == null || cutoutStroke.type == 0 || cutoutStroke.totalStrokeOffset <= 0) {
            setEnabled(true)
        } else {
            setEnabled(false)
            // Deferred with runOnDraw, so outputWidth and outputHeight are read when the lambda
            // runs.
            runOnDraw {
                applyDistanceUniforms(
                    isUseMaxSdfValue = isUseMaxSdfValue,
                    stroke = cutoutStroke,
                    cropWidth = cropWidth,
                    cropHeight = cropHeight
                )
            }

        }
    }

    private fun applyDistanceUniforms(
        isUseMaxSdfValue: Boolean,
        stroke: CutoutStroke,
        cropWidth: Float,
        cropHeight: Float,
    ) {
        // distance is an int uniform that bounds the shader loops. totalWidth or
        // totalStrokeOffset, times the aspect scale, goes through GlBitmapUtils.scaleToPixels
        // against outputWidth.
        GLES20.glUniform1i(
            distanceLocation,
            GlBitmapUtils.scaleToPixels(
                if (isUseMaxSdfValue) {
                    stroke.totalWidth
                } else {
                    stroke.totalStrokeOffset
                } * getAspectScale(
                    cropWidth,
                    cropHeight
                ), outputWidth
            )
        )
        GLES20.glUniform2f(inputTextureSizeLocation, outputWidth.toFloat(), outputHeight.toFloat())
    }

    override fun onInitialized() {
        super.onInitialized()
        distanceLocation = GLES20.glGetUniformLocation(programHandle, "distance")
        inputTextureSizeLocation = GLES20.glGetUniformLocation(programHandle, "inputTextureSize")
        // A failed lookup is only logged; the locations stay as returned.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.log("onInitialized: error=$error")
        }
    }
}



private const val VERTEX_SHADER = "" +
        "precision mediump float;\n" +
        "attribute vec4 position;\n" +
        "attribute vec4 inputTextureCoordinate;\n" +
        " \n" +
        "varying vec2 textureCoordinate;\n" +
        " \n" +
        "void main()\n" +
        "{\n" +
        "    gl_Position = position;\n" +
        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
        "}"
