/*
 * Shared base for the mosaic shaders: a pass-through vertex shader plus two uniforms, mosaicSize
 * and inputTextureSize, which each subclass's fragment shader reads. onInitialized looks the
 * uniforms up, and setMosaicSize queues their values through runOnDraw.
 */
package com.fendevan.videogenerator.filter.mosaic

import android.opengl.GLES20
import app.gpu.GroupFilter
import com.fendevan.videogenerator.filter.util.GlScreenshot

/**
 * 马赛克特效的基础滤镜
 */
open class MosaicBaseFilter(fragmentShader: String) : GroupFilter(vertexShader, fragmentShader) {
    companion object {
        private const val vertexShader = """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""
    }

    /**
     * Both locations stay -1 until onInitialized runs after the program is built.
     */
    private var mosaicSizeLocation = -1
    private var textureSizeLocation = -1

    /**
     * Reads the output width and height when the queued action runs. The size is rescaled by
     * GlScreenshot.scaleForWidth against that width before upload.
     */
    private fun updateUniforms(
        mosaicBaseFilter: MosaicBaseFilter,
        size: Float,
        ) {
        GLES20.glUniform1f(mosaicBaseFilter.mosaicSizeLocation, GlScreenshot.scaleForWidth(size, mosaicBaseFilter.getOutputWidth()))
        GLES20.glUniform2f(mosaicBaseFilter.textureSizeLocation, mosaicBaseFilter.getOutputWidth().toFloat(), mosaicBaseFilter.outputHeight.toFloat())
    }

    /**
     * A zero or negative size disables the filter instead of uploading a value.
     */
    open fun setMosaicSize(mosaicSize: Float) {
        if (mosaicSize <= 0f) {
            isIgnored = true
            return
        } else {
            isIgnored = false
        }
        val filter = this
        runOnDraw { updateUniforms(filter, mosaicSize) }
    }

    override fun onInitialized() {
        super.onInitialized()
        mosaicSizeLocation = GLES20.glGetUniformLocation(program, "mosaicSize")
        textureSizeLocation = GLES20.glGetUniformLocation(program, "inputTextureSize")
    }

}
