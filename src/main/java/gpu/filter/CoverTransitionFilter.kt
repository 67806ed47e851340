/*
 * Renders a transition frame by thresholding the first input's color channels against a level
 * driven by mixturePercent.
 */
package gpu.filter

import filter.TwoInputFilter

class CoverTransitionFilter : TwoInputFilter(COVER_TRANSITION_FILTER_FRAG_SHADER) {
    companion object {
        /**
         * coverPercent is 0 when mixturePercent is 0 or 1 and peaks at 1 when it is 0.5; the
         * threshold works out to cos(coverPercent*PI/2), clamped to 0.2..1. At 0.5, any channel
         * above 0.2 turns fully on, while at the ends only channels above 0.85 light up.
         */
        private const val COVER_TRANSITION_FILTER_FRAG_SHADER =
            "precision highp float;\n" +
                    "varying highp vec2 textureCoordinate;          \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform sampler2D inputImageTexture2;\n" +
                    "uniform float mixturePercent;\n" +
                    "#define PI 3.14159265359\n" +
                    "float easeInCubic(float x)\n" +
                    "{\n" +
                    "    return 1.0 - cos((x * PI) / 2.0);\n" +
                    "}\n\n" +
                    "void main()\n" +
                    "{\n" +
                    "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    float coverPercent = mix(mixturePercent * 2.0, (1.0 - mixturePercent) * 2.0, step(0.5, mixturePercent));\n" +
                    "    coverPercent = clamp(1.0 - easeInCubic(coverPercent), 0.2, 1.0);\n" +
                    "    gl_FragColor = vec4(smoothstep(coverPercent - 0.15, coverPercent, textureColor));\n" +
                    "}"
    }
}
