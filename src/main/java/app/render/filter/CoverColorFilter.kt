/*
 * Draws a texture with a translucent solid colour laid over it in OpenGL ES 2. The vertex shader
 * passes position and texture coordinate straight through. The fragment shader scales each texel
 * by one minus the cover alpha and adds the cover colour, which setCoverColor stores
 * premultiplied. The uniform location is looked up only once the program exists, so colour updates
 * belong after onProgramCreated.
 */
package app.render.filter

import android.graphics.Color
import android.opengl.GLES20
import app.video.buffers.GlFilter

class CoverColorFilter :
    GlFilter(
        // language=GLSL
        """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}""",
        // language=GLSL
        """varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform lowp vec4 coverColor;

void main() {
   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
   gl_FragColor = textureColor * (1.0 - coverColor.a) + coverColor;
}
""",
    ) {

    /**
     * Stays -1 until onProgramCreated looks up the uniform.
     */
    private var coverColorLocation: Int = -1
    /**
     * Reused on every setCoverColor call instead of a new array each time.
     */
    private var coverColorRgba = FloatArray(4)

    override fun onProgramCreated() {
        super.onProgramCreated()

        coverColorLocation = GLES20.glGetUniformLocation(programHandle, "coverColor")
    }

    fun setCoverColor(coverColor: Int) {
        // Premultiply the color channels by alpha
        val a = Color.alpha(coverColor) / 255f
        val r = Color.red(coverColor) / 255f * a
        val g = Color.green(coverColor) / 255f * a
        val b = Color.blue(coverColor) / 255f * a
        coverColorRgba[0] = r
        coverColorRgba[1] = g
        coverColorRgba[2] = b
        coverColorRgba[3] = a
        setUniformVector4(coverColorLocation, coverColorRgba)
    }

    companion object
}
