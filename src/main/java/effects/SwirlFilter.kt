/*
 * GL filter that swirls the image around center (texture units, default the middle). Each sample
 * point is rotated by slabbyRadian × (distance / radius)^1.5, so the turn grows from zero at the
 * center outward. Distances are computed in pixels using realSize, so the swirl stays circular on
 * non-square outputs and radius is in pixels. The setters only store values. onDrawArraysPre
 * uploads all four uniforms before every draw, using locations fetched in onInitialized and a size
 * refreshed in onOutputSizeChanged.
 */
package effects

import android.graphics.PointF
import android.opengl.GLES20
import app.video.buffers.CallbackFilter

class SwirlFilter : CallbackFilter(
    VERTEX_SHADER, SWIRL_FRAGMENT_SHADER) {
    private var center = PointF(0.5f, 0.5f)
    private var radius = 0f
    private var slabbyRadian = 0f
    /**
     * GL ignores uniform calls at location -1, so a draw before onInitialized uploads nothing.
     */
    private var centerLocation = -1
    private var radiusLocation = -1
    private var slabbyRadianLocation = -1
    private var realSizeLocation = -1
    private var realSize: FloatArray = floatArrayOf(1f, 1f)

    /**
     * Stored only; it reaches the shader on the next draw.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setSlabbyRadian(slabbyRadian: Float) {
        this.slabbyRadian = slabbyRadian
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // Pixel size of the output, which the shader uses to turn texture coordinates into pixels
        // and back.
        realSize[0] = width.toFloat()
        realSize[1] = height.toFloat()
    }

    override fun onDrawArraysPre() {
        GLES20.glUniform2f(centerLocation, center.x, center.y)
        GLES20.glUniform1f(radiusLocation, radius)
        GLES20.glUniform1f(slabbyRadianLocation, slabbyRadian)
        GLES20.glUniform2f(realSizeLocation, realSize[0], realSize[1])
    }

    override fun onInitialized() {
        super.onInitialized()
        // Locations are looked up after the base class has finished initializing, when the program
        // handle is available.
        centerLocation = GLES20.glGetUniformLocation(getProgramHandle(), "center")
        radiusLocation = GLES20.glGetUniformLocation(getProgramHandle(), "radius")
        slabbyRadianLocation = GLES20.glGetUniformLocation(getProgramHandle(), "slabbyRadian")
        realSizeLocation = GLES20.glGetUniformLocation(getProgramHandle(), "realSize")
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
         * Example: with radius 1000 and a point 500 px from the center, percent = 0.5 and percent2
         * ≈ 0.354. With slabbyRadian 0.7, that point turns about 0.247 rad. pow is undefined for
         * negative bases in GLSL, so a negative radius falls back to the linear -percent.
         */
        private const val SWIRL_FRAGMENT_SHADER = "" +
                "precision highp float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform vec2 center;\n" +
                "uniform float radius;\n" +
                "uniform float slabbyRadian;\n" +
                "uniform vec2 realSize;\n" +
                "\n" +
                "vec2 rotatedPoint(vec2 center, vec2 point) {\n" +
                "    vec2 realPoint = vec2(point.x * realSize.x, point.y * realSize.y);\n" +
                "    vec2 realCenter = vec2(center.x * realSize.x, center.y * realSize.y);\n" +
                "    float dis = distance(realPoint, realCenter);\n" +
                "    float pointAngle = atan(realPoint.y - realCenter.y, realPoint.x - realCenter.x);\n" +
                "    float percent = dis / radius;\n" +
                "    float percent2 = pow(percent, 1.5);\n" +
                "    if (percent < 0.0) {\n" +
                "        percent2 = -percent;\n" +
                "    }\n" +
                "    float subAngle = slabbyRadian * percent2;\n" +
                "    float finalAngle = pointAngle + subAngle;\n" +
                "    float px = realCenter.x + cos(finalAngle) * dis;\n" +
                "    float py = realCenter.y + sin(finalAngle) * dis;\n" +
                "    return vec2(px / realSize.x, py / realSize.y);\n" +
                " }\n" +
                "\n" +
                "void main() {\n" +
                "    if(abs(radius) < 0.001){\n" +
                "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 rotatedPoint = rotatedPoint(center, textureCoordinate);\n" +
                "    gl_FragColor = texture2D(inputImageTexture,rotatedPoint);\n" +
                "}"
    }
}
