/*
 * Composites the second input texture over the first in a fragment shader that TwoInputFilter runs
 * with both textures bound.
 */
package filter

/**
 * Alpha mixing.
 */
class AlphaMixFilter : TwoInputFilter(fragmentShader) {

    companion object {
        /**
         * mix(a, b, t) returns a*(1-t) + b*t with t = textureColor2.a. An opaque second texel
         * therefore replaces the first, a transparent one leaves the first as it is, and alpha 0.5
         * averages the two.
         */
        private const val fragmentShader = "" +
                "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform lowp float mixturePercent;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "    gl_FragColor = mix(textureColor, textureColor2, textureColor2.a);\n" +
                "}"
    }
}
