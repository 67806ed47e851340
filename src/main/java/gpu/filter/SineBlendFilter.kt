/*
 * Adds a brightened copy of the first input onto the second, with a boost that rises from zero at
 * the ends of the transition to fivefold at its midpoint.
 */
package gpu.filter

import filter.TwoInputFilter

class SineBlendFilter : TwoInputFilter(SINE_BLEND_FRAG_SHADER) {
    companion object {
        /**
         * The helper named easeInCubic returns sin(x*PI/2); at mixturePercent 0.25, coverPercent
         * is 0.5, so the first input is scaled by 5 × sin(PI/4) ≈ 3.54 before the second is added.
         */
        private const val SINE_BLEND_FRAG_SHADER =
            "precision highp float;\n" +
                    "varying highp vec2 textureCoordinate;          \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform sampler2D inputImageTexture2;\n" +
                    "uniform float mixturePercent;\n" +
                    "#define PI 3.14159265359\n" +
                    "float easeInCubic(float x)\n" +
                    "{\n" +
                    "    return sin((x * PI) / 2.0);\n" +
                    "}\n\n" +
                    "void main()\n" +
                    "{\n" +
                    "    const float strength = 5.0;\n" +
                    "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                    "    float coverPercent = mix(mixturePercent * 2.0, (1.0 - mixturePercent) * 2.0, step(0.5, mixturePercent));\n" +
                    "    gl_FragColor = textureColor * strength * easeInCubic(coverPercent) + textureColor2;\n" +
                    "}"
    }
}
