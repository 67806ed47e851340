/*
 * Cross-fades linearly from the first input to the second. mix yields first*(1-p) + second*p, so p
 * = 0.25 gives 75% first and 25% second. With TwoInputFilter's default mix of 1.0, only the second
 * input shows until progress is set.
 */
package filter

/**
 * Linear mix of the two inputs.
 */
class MixFilter : TwoInputFilter(fragmentShader) {
    companion object {

        private val fragmentShader = ("""precision mediump float;
varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float mixturePercent;

void main()
{
    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);
    
    gl_FragColor = mix(textureColor, textureColor2, mixturePercent);
}""")
    }

}
