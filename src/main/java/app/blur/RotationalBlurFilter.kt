/*
 * Applies a rotational blur to a texture on the GPU: for each fragment, the shader samples the
 * input along an arc around a center point and averages the samples with weights. The Kotlin side
 * only holds the uniform values. onInitialized looks up the uniform locations once the program
 * exists, onOutputSizeChanged records the output size in pixels, and onDrawArraysPre pushes
 * degree, center and size before every draw, so setter calls take effect on the next frame.
 */
package app.blur

import android.graphics.PointF
import android.opengl.GLES20
import app.video.buffers.CallbackFilter

class RotationalBlurFilter : CallbackFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Center in normalized texture coordinates, where 0.5,0.5 is the middle of the image.
     */
    private var center = PointF(0.5f, 0.5f)
    private var degree = 0.0f

    /**
     * Locations stay -1 until onInitialized runs; GL ignores glUniform calls made on location -1.
     */
    private var centerLocation = -1
    private var degreeLocation = -1
    private var realSizeLocation = -1

    /**
     * Output size in pixels, left at 1x1 until onOutputSizeChanged; the shader uses it to rotate
     * in pixel space.
     */
    private val realSize = floatArrayOf(1f, 1f)

    override fun onInitialized() {
        centerLocation = GLES20.glGetUniformLocation(programHandle, "center")
        degreeLocation = GLES20.glGetUniformLocation(programHandle, "degree")
        realSizeLocation = GLES20.glGetUniformLocation(programHandle, "realSize")
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        realSize[0] = width.toFloat()
        realSize[1] = height.toFloat()
    }

    override fun onDrawArraysPre() {
        GLES20.glUniform1f(degreeLocation, degree)
        GLES20.glUniform2f(centerLocation, center.x, center.y)
        GLES20.glUniform2f(realSizeLocation, realSize[0], realSize[1])
    }

    /**
     * Keeps the given PointF itself rather than a copy, so changing that object later also moves
     * the center on the next draw.
     */
    fun setCenter(center: PointF) {
        this.center = center
    }

    fun setDegree(degree: Float) {
        this.degree = degree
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
         * Takes 41 samples (t from 0 to 40) at fractions p = (t + offset) / 40 along the arc,
         * where a per-pixel pseudo-random offset in [0,1) shifts the sample positions. The weight
         * 4(p - p²) peaks at 1 when p is 0.5 and falls toward 0 at the ends. The angle in radians
         * is degree / 180 × (p - 0.5) × 10, so degree 18 gives step 0.1 and a sweep from about
         * -0.5 to +0.5. rotatedPoint scales by realSize before rotating, so the arc stays circular
         * on non-square outputs.
         */
        private const val FRAGMENT_SHADER = "" +
                "precision highp float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform float degree;\n" +
                "uniform vec2 center;\n" +
                "uniform vec2 realSize;\n" +
                "\n" +
                "vec2 rotatedPoint(vec2 center, vec2 point, float rotateAngle) {\n" +
                "    vec2 realPoint = vec2(point.x * realSize.x, point.y * realSize.y);\n" +
                "    vec2 realCenter = vec2(center.x * realSize.x, center.y * realSize.y);\n" +
                "    float distanceToCenter = distance(realPoint, realCenter);\n" +
                "    float angle = atan(realPoint.y - realCenter.y, realPoint.x - realCenter.x);\n" +
                "    float rotatedAngle = angle + rotateAngle;\n" +
                "    vec2 realRotated = vec2(realCenter.x + distanceToCenter * cos(rotatedAngle), realCenter.y + distanceToCenter * sin(rotatedAngle));\n" +
                "    return vec2(realRotated.x / realSize.x, realRotated.y / realSize.y);\n" +
                " }\n" +
                "\n" +
                "float blurRandom(vec2 co) {\n" +
                "    return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    float offset = blurRandom(textureCoordinate);\n" +
                "    float step = degree / 180.0;\n" +
                "    vec4 sumColor = vec4(0.0,0.0,0.0,0.0);\n" +
                "    float sumWeight = 0.0;\n" +
                "    const float sampleNum = 40.0;\n" +
                "    for (float t = 0.0; t <= sampleNum; t++) {\n" +
                "        float percent = (t + offset) / sampleNum;\n" +
                "        float weight = 4.0 * (percent - percent * percent);\n" +
                "        float angle = step * (percent - 0.5) * 10.0;\n" +
                "        vec2 rotatedPoint = rotatedPoint(center, textureCoordinate, angle);\n" +
                "        sumColor += texture2D(inputImageTexture,rotatedPoint) * weight;\n" +
                "        sumWeight += weight;\n" +
                "    }\n" +
                "    gl_FragColor = sumColor / sumWeight;\n" +
                "}"
    }
}
