/*
 * Shows the first input inside a blurred elliptical vignette whose vertical radius shrinks to
 * nothing at mid-progress and then grows back. onOutputSizeChanged derives the horizontal radius
 * from the output aspect and passes its upload to runOnDraw as the aOval uniform. mixturePercent,
 * supplied by TwoInputFilter, drives both the vertical radius and the blur strength.
 */
package filter

import android.opengl.GLES20
import kotlin.math.sqrt

/**
 * Blurred oval that closes to black at the middle of the transition and opens again.
 */
class OvalBlurFilter : TwoInputFilter(fragmentShader) {
    companion object {
        /**
         * linearBlur averages a 10x10 grid of inputImageTexture samples offset by -0.5 to 0.4
         * times disp. disp = 0.1*(0.5 - |0.5 - p|), which is 0 at p = 0 or 1 and peaks at 0.05 at
         * p = 0.5. Within 0.001 of p = 0.5, main returns black before c would divide by a zero
         * vertical radius. Where c > 1 the fragment is outside the ellipse and black. Inside, the
         * black weight is 0 up to c = 0.3 and reaches 1 at the rim; c = 0.65 gives 0.5*0.718 ≈
         * 0.36.
         */
        private const val fragmentShader = "" +
                "precision mediump float;\n" +
                "\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform lowp float mixturePercent;\n" +

                "uniform float aOval;\n" +
                "\n" +

                "vec4 linearBlur(vec2 uv){\n" +
                "    const int passes = 10;\n" +
                "    const float intensity = 0.1;\n" +
                "    vec4 result = vec4(0.0);\n" +
                "    float disp = intensity*(0.5-distance(0.5, mixturePercent));\n" +
                "    for (int xi=0; xi<passes; xi++)\n" +
                "    {\n" +
                "      float x = float(xi) / float(passes) - 0.5;\n" +
                "      for (int yi=0; yi<passes; yi++)\n" +
                "      {\n" +
                "          float y = float(yi) / float(passes) - 0.5;\n" +
                "          vec2 v = vec2(x,y);\n" +
                "          float d = disp;\n" +
                "          result += texture2D(inputImageTexture,uv + d*v);\n" +
                "      }\n" +
                "    }\n" +
                "    result /= float(passes*passes);\n" +
                "    return result;\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    const vec4 backColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                "    if (abs(mixturePercent - 0.5) <= 0.001) {\n" +
                "          gl_FragColor = backColor;\n" +
                "          return;\n" +
                "    }\n" +

                "    vec2 ab = vec2(aOval,2.0 * abs(0.5-mixturePercent));  \n" +
                "    float c = pow(textureCoordinate.x-0.5, 2.0)/pow(ab.x, 2.0) + pow(textureCoordinate.y-0.5, 2.0)/pow(ab.y, 2.0);  \n" +
                "    if (c > 1.0) {    \n" +
                "         gl_FragColor = backColor;\n" +
                "    }else {\n" +
                "         const float edge = 0.3;\n" +
                "         const float length = 1.0 - edge;\n" +
                "         float x = max(0.0, c - edge) / length;\n" +
                "         x *= smoothstep(0.0, 1.0, c);\n" +
                "         gl_FragColor = mix(linearBlur(textureCoordinate),backColor,x);\n" +
                "    }\n" +
                "}"
    }

    /**
     * Stays -1 until onInitialized looks up aOval.
     */
    private var ovalLocation = -1

    override fun onInitialized() {
        super.onInitialized()
        this.ovalLocation = GLES20.glGetUniformLocation(getProgram(), "aOval")
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // For 1920x1080, k = sqrt(1080/1920) = 0.75 and p = sqrt(0.75) ≈ 0.87. p is the fourth
        // root of height over width, so a square output gives 1.
        val k = sqrt(height.toFloat() / width)
        val p = sqrt(k)
        runOnDraw { setOvalAspect(p) }
    }


    private fun setOvalAspect(a: Float) {
        GLES20.glUniform1f(this.ovalLocation, a)
    }

}
