/*
 * Linear crossfade: each pixel is the first input times (1 − mixturePercent) plus the second times
 * mixturePercent, so 0 shows the first, 1 the second, and 0.3 gives 70% of the first.
 */
package app.filter

class MixFilter : BaseMixFilter(FRAGMENT_SHADER) {

    companion object {
        private const val FRAGMENT_SHADER = """precision mediump float;
varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float mixturePercent;

void main()
{
    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);
    
    gl_FragColor = mix(textureColor, textureColor2, mixturePercent);
}"""
    }

}
