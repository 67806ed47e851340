/*
 * Base for the mosaic fragment shaders: it supplies a pass-through vertex shader and feeds the
 * shaders their mosaicSize and inputTextureSize uniforms. A size arrives through setMosaicSize,
 * either directly or through applyAdjust from an EffectAdjust at a given time. The uniform upload
 * is handed to runOnDraw. It uses the uniform locations found in onInitialized.
 */
package gpu.mosaic

import android.opengl.GLES20
import app.effect.Effect2
import app.filter4.GlBitmapUtils
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.EffectAdjust

abstract class MosaicShaderFilter(fragmentShader: String) :
    CallbackFilter(vertexShader, fragmentShader), Effect2 {
    private var mosaicSizeLocation: Int = -1
    private var textureSizeLocation: Int = -1

    fun setMosaicSize(size: Float) {
        // A size of 0 or less only flips the flag and queues no uniform, so the last uploaded size
        // stays in the program.
        if (size <= 0) {
            setEnabled(true)
            return
        }
        setEnabled(false)
        runOnDraw {
            applyMosaicSize(
                this,
                size
            )
        }
    }

    override fun applyAdjust(
        relativeTime: Float,
        sourceRatio: Float,
        effectAdjust: EffectAdjust
    ) {
        // A missing "mosaicSize" value defaults to 0, which takes the size-0-or-less branch.
        setMosaicSize(effectAdjust.getFloatValue(relativeTime, "mosaicSize", 0f))
    }

    override fun asRenderer(): CallbackFilter {
        return this
    }

    override fun onInitialized() {
        super.onInitialized()
        // Until this runs the locations are -1, and OpenGL silently ignores glUniform calls at
        // location -1.
        mosaicSizeLocation = GLES20.glGetUniformLocation(programHandle, "mosaicSize")
        textureSizeLocation = GLES20.glGetUniformLocation(programHandle, "inputTextureSize")
    }

    companion object {
        private val vertexShader: String

        init {
            val shaderBuilder = StringBuilder()
            shaderBuilder.append("precision mediump float;\n")
            shaderBuilder.append("attribute vec4 position;\n")
            shaderBuilder.append("attribute vec4 inputTextureCoordinate;\n")
            shaderBuilder.append(" \n")
            shaderBuilder.append("varying vec2 textureCoordinate;\n")
            shaderBuilder.append(" \n")
            shaderBuilder.append("void main()\n")
            shaderBuilder.append("{\n")
            shaderBuilder.append("    gl_Position = position;\n")
            shaderBuilder.append("    textureCoordinate = inputTextureCoordinate.xy;\n")
            shaderBuilder.append("}")
            vertexShader = shaderBuilder.toString()
        }

        /**
         * The size is passed through GlBitmapUtils.scaleSize against the output width. The output
         * width and height are also sent as inputTextureSize, which the shaders use to turn 0..1
         * coordinates into pixels.
         */
        private fun applyMosaicSize(filter: MosaicShaderFilter, size: Float) {
            GLES20.glUniform1f(
                filter.mosaicSizeLocation,
                GlBitmapUtils.scaleSize(size, filter.outputWidth)
            )
            GLES20.glUniform2f(
                filter.textureSizeLocation,
                filter.outputWidth.toFloat(),
                filter.outputHeight.toFloat()
            )
        }
    }
}
