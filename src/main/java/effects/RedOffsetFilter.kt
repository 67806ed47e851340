/*
 * GL filter that replaces each pixel's red channel with the red value sampled at the same texture
 * coordinate shifted by the direction uniform. Green, blue and alpha are kept, so the red layer
 * appears displaced. setDirection saves the vector and uploads it. onInit looks up the uniform's
 * location. onInitialized uploads the saved vector again, so a direction set before GL setup still
 * takes effect.
 */
package effects

import android.graphics.PointF
import android.opengl.GLES20
import app.video.buffers.CallbackFilter

class RedOffsetFilter : CallbackFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    /**
     * Stays 0 until onInit fills in the real location from the linked program.
     */
    private var directionLocation = 0
    private var direction = PointF(0f, 0f)

    fun setDirection(direction: PointF) {
        this.direction = direction
        setUniformPoint(directionLocation, direction)
    }

    override fun onInit() {
        super.onInit()
        directionLocation = GLES20.glGetUniformLocation(programHandle, "direction")
    }

    override fun onInitialized() {
        super.onInitialized()
        // Re-sends the stored vector now that the program and location exist.
        setDirection(direction)
    }

    companion object {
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

        /**
         * direction is in texture units (0..1 of width and height). For example, (0.02, 0) takes
         * red from 2% of the width further right.
         */
        private const val FRAGMENT_SHADER = "" +
                "precision highp float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform vec2 direction;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    vec2 offsetTextureCoordinate = textureCoordinate + direction;\n" +
                "    vec4 offsetTextureColor = texture2D(inputImageTexture, offsetTextureCoordinate);\n" +
                "    textureColor.r = offsetTextureColor.r;\n" +
                "    gl_FragColor = textureColor;\n" +
                "}"
    }
}
