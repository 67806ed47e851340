/*
 * Applies a cross-shaped blur to the first input, and its spread grows as mixturePercent moves
 * toward the middle of the transition. Uniform locations are looked up once in onInitialized, and
 * onOutputSizeChanged records the output size. Before every draw, onDrawArraysPre uploads blurSize
 * and that size so the shader can turn a pixel step into texture coordinates.
 */
package gpu.filter

import android.opengl.GLES20
import filter.TwoInputFilter

class GaussianBlurFilter(blurSize: Float) :
    TwoInputFilter(GaussianBlurFilter.GAUSSIAN_BLUR_FRAG_SHADER) {

    companion object {
        /**
         * Samples 8 taps each way along the horizontal and vertical lines through the pixel, not a
         * full square; the weights total 0.2 + 4 × 0.9 = 3.8, which the final division normalizes
         * away.
         */
        private const val GAUSSIAN_BLUR_FRAG_SHADER =
            "precision highp float;\n" +
                    "varying highp vec2 textureCoordinate;          \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform sampler2D inputImageTexture2;\n" +
                    "uniform float mixturePercent;\n" +
                    "uniform vec2 realSize;\n" +
                    "uniform float blurSize;\n\n" +
                    "void main()\n" +
                    "{\n" +
                    "    const int radius = 8;\n" +
                    "    float half_gaussian_weight[9];\n" +
                    "    \n" +
                    "    half_gaussian_weight[0]= 0.2;\n" +
                    "    half_gaussian_weight[1]= 0.19;\n" +
                    "    half_gaussian_weight[2]= 0.17;\n" +
                    "    half_gaussian_weight[3]= 0.15;\n" +
                    "    half_gaussian_weight[4]= 0.13;\n" +
                    "    half_gaussian_weight[5]= 0.11;\n" +
                    "    half_gaussian_weight[6]= 0.08;\n" +
                    "    half_gaussian_weight[7]= 0.05;\n" +
                    "    half_gaussian_weight[8]= 0.02;\n\n" +
                    "    vec4 sum = vec4(0.0);\n" +
                    "    vec4 result = vec4(0.0);\n" +
                    "    float coverPercent = mix(mixturePercent * 2.0, (1.0 - mixturePercent) * 2.0, step(.5, mixturePercent));\n\n" +
                    "    vec2 unit_uv = vec2(blurSize/realSize.x,blurSize/realSize.y) * 1.25 * coverPercent;\n" +
                    "    vec4 curColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    vec4 centerPixel = curColor*half_gaussian_weight[0];\n" +
                    "    \n" +
                    "    float sum_weight = half_gaussian_weight[0];\n" +
                    "    for(int i=1;i<=radius;i++)\n" +
                    "    {\n" +
                    "        vec2 curRightCoordinate = textureCoordinate+vec2(float(i),0.0)*unit_uv;\n" +
                    "        vec2 curLeftCoordinate  = textureCoordinate+vec2(float(-i),0.0)*unit_uv;\n" +
                    "        vec4 rightColor = texture2D(inputImageTexture,curRightCoordinate);\n" +
                    "        vec4 leftColor = texture2D(inputImageTexture,curLeftCoordinate);\n" +
                    "        sum+=rightColor*half_gaussian_weight[i];\n" +
                    "        sum+=leftColor*half_gaussian_weight[i];\n" +
                    "        \n" +
                    "        vec2 curTopCoordinate = textureCoordinate+vec2(0.0,float(i))*unit_uv;\n" +
                    "        vec2 curBottomCoordinate  = textureCoordinate+vec2(0.0,float(-i))*unit_uv;\n" +
                    "        vec4 topColor = texture2D(inputImageTexture,curTopCoordinate);\n" +
                    "        vec4 bottomColor = texture2D(inputImageTexture,curBottomCoordinate);\n" +
                    "        sum+=topColor*half_gaussian_weight[i];\n" +
                    "        sum+=bottomColor*half_gaussian_weight[i];\n" +
                    "        \n" +
                    "        sum_weight+=half_gaussian_weight[i]*4.0;\n" +
                    "    }\n" +
                    "    \n" +
                    "    result = (sum+centerPixel)/sum_weight; \n" +
                    "    gl_FragColor = result;\n" +
                    "}"
    }

    /**
     * One step is blurSize/realSize × 1.25 × coverPercent in texture units; with 1.5 that is 1.875
     * pixels, so the outermost tap sits 15 pixels away at mixturePercent 0.5, while at 0 or 1 all
     * taps collapse onto the centre and return the input unchanged.
     */
    private var blurSize = blurSize
    /**
     * Both locations stay -1 until onInitialized; GL ignores uniform uploads to location -1.
     */
    private var blurSizeLocation = -1
    private var realSizeLocation = -1
    /**
     * Starts at 1×1 so realSize is never zero before the first size change.
     */
    private val outputSize = floatArrayOf(1.0f, 1.0f)

    /**
     * The lookups follow super.onInitialized and query the inherited program by uniform name.
     */
    override fun onInitialized() {
        super.onInitialized()
        blurSizeLocation = GLES20.glGetUniformLocation(program, "blurSize")
        realSizeLocation = GLES20.glGetUniformLocation(program, "realSize");
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        outputSize[0] = width.toFloat()
        outputSize[1] = height.toFloat()
    }

    /**
     * Runs before each draw, so the shader always sees the latest stored size.
     */
    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        GLES20.glUniform1f(blurSizeLocation, blurSize)
        GLES20.glUniform2f(realSizeLocation, outputSize[0], outputSize[1])
    }
}
