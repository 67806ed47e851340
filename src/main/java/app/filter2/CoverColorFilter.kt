/*
 * Tints every drawn pixel with a see-through cover colour. The vertex shader only passes the
 * position and texture coordinate through, and the fragment shader lays coverColor over the
 * sampled texture. setCoverColor sends an ARGB int to that uniform as a premultiplied vec4.
 */
package app.filter2

import android.graphics.Color
import android.opengl.GLES20
import app.gpu.GroupFilter

//VS：默认
private const val VERTEX_SH = """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""

//FS：蒙层颜色
private const val FRAGMENT_SH = """varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform lowp vec4 coverColor;

void main() {
   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
   gl_FragColor = textureColor * (1.0 - coverColor.a) + coverColor;
}
"""

class CoverColorFilter : GroupFilter(VERTEX_SH, FRAGMENT_SH) {

    // 蒙层颜色
    private val coverColorValues = floatArrayOf(0f, 0f, 0f, 0f)
    private var coverColorLocation = -1

    fun setCoverColor(color: Int) {
        // The RGB channels are premultiplied by alpha to fit the shader's tex*(1-a)+cover. For
        // example, 0x80FF0000 gives alpha 128/255≈0.502, so output red = tex.r*0.498+0.502.
        val alpha = Color.alpha(color) / 255.0f
        coverColorValues[0] = Color.red(color) / 255.0f * alpha
        coverColorValues[1] = Color.green(color) / 255.0f * alpha
        coverColorValues[2] = Color.blue(color) / 255.0f * alpha
        coverColorValues[3] = alpha
        setFloatVec4(coverColorLocation, coverColorValues)
    }

    override fun onInitialized() {
        super.onInitialized()
        // The location stays -1 until this lookup runs after the parent's initialisation.
        coverColorLocation = GLES20.glGetUniformLocation(program, "coverColor")
    }
}
