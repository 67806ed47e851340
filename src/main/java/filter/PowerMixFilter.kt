/*
 * Each fragment switches to the second input once progress reaches the RGBA distance between the
 * two texels. The result is then blended toward the second input with weight progress to the fifth
 * power.
 */
package filter

/**
 * Power mixing.
 */
class PowerMixFilter : TwoInputFilter(fragmentShader) {

    companion object {
        /**
         * step(distance, p) is 1 when p >= distance, so pixels where the inputs already nearly
         * match switch first. pow(0.5, 5.0) = 0.03125, so the smooth blend stays small until near
         * p = 1, where it gives the full second input.
         */
        private const val fragmentShader = "" +
                "precision mediump float;\n" +
                "const float power = 5.0;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform lowp float mixturePercent;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 fTex = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    vec4 tTex = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "    float m = step(distance(fTex, tTex), mixturePercent);\n" +
                "    gl_FragColor = mix(\n" +
                "       mix(fTex, tTex, m),\n" +
                "       tTex,\n" +
                "       pow(mixturePercent, power)\n" +
                "     );\n" +
                "}"
    }
}
