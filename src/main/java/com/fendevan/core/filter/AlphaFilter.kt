package com.fendevan.core.filter

import android.opengl.GLES20
import app.video.buffers.CallbackFilter

/**
 * Multiplies every channel, alpha included, by a single factor. This fades colour and alpha
 * together.
 */
class AlphaFilter :
    CallbackFilter(
        """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}""".trimIndent(),
        """varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp float alpha;
void main()
{
     gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * alpha;
}""".trimIndent()
    ) {

    private var alphaLocation = -1

    /**
     * Null or exactly 1 calls setEnabled(true). Any other value calls setEnabled(false) and
     * uploads alpha.
     */
    fun setAlpha(alpha: Float?) {
        if (alpha == null || alpha == 1f) {
            setEnabled(true)
        } else {
            setEnabled(false)
            setUniformFloat(alphaLocation, alpha)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // The uniform location is only valid once the program exists, so it is looked up after
        // super.onInitialized.
        alphaLocation = GLES20.glGetUniformLocation(programHandle, "alpha")
    }
}
