/*
 * Base for the two distance-field passes. setStroke decides whether a pass runs and queues an
 * integer distance, in output pixels, together with the output size, and onInitialized looks up
 * both uniform locations. Subclasses supply the fragment shader and can override getCropScale to
 * stretch the range.
 */
package com.fendevan.videogenerator.filter.cutoutstroke

import android.opengl.GLES20
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.videogenerator.filter.util.GlScreenshot
import app.gpu.GroupFilter
import logging.Logger

private const val VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"

open class CutoutStrokeSdfFilter(
    fragmentShader: String
) : GroupFilter(VERTEX_SHADER, fragmentShader) {

    private var distanceLocation: Int = -1
    private var inputSizeLocation: Int = -1


    /**
     * Returns 1 here, which leaves the range unscaled.
     */
    open fun getCropScale(cropWidth: Float, cropHeight: Float): Float = 1f

    open fun setStroke(cutoutStroke: CutoutStroke?, cropWidth: Float, cropHeight: Float, volcanoOn: Boolean) {
        if (cutoutStroke == null
            || cutoutStroke.type == 0
            || cutoutStroke.sdfTotalDistance() <= 0f) {
            isIgnored = true
            return
        }
        isIgnored = false
        // distance is sent with glUniform1i because both shaders loop up to it. volcanoOn picks
        // sdfTotalWidth over sdfTotalDistance before the crop scale is applied.
        runOnDraw {
            GLES20.glUniform1i(
                distanceLocation,
                GlScreenshot.scaleForWidthRounded(
                    (if (volcanoOn) cutoutStroke.sdfTotalWidth() else cutoutStroke.sdfTotalDistance()) * getCropScale(cropWidth, cropHeight),
                    outputWidth
                )
            )
            GLES20.glUniform2f(inputSizeLocation, outputWidth.toFloat(), outputHeight.toFloat())
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        distanceLocation = GLES20.glGetUniformLocation(program, "distance")
        inputSizeLocation = GLES20.glGetUniformLocation(program, "inputTextureSize")
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.log("onInitialized: error=$error")
        }
    }
}
