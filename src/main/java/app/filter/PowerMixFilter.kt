/*
 * Per-pixel threshold transition: a pixel switches to the second input once its color distance
 * from it is at most mix, and the result is pulled further toward the second input by mix to the
 * fifth power, 0.03 at 0.5 and 0.59 at 0.9.
 */
package app.filter

class PowerMixFilter : BaseMixFilter(
    """precision mediump float;
const float power = 5.0;
varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float mixturePercent;

void main()
{
    vec4 fTex = texture2D(inputImageTexture, textureCoordinate);
    vec4 tTex = texture2D(inputImageTexture2, textureCoordinate);
    float m = step(distance(fTex, tTex), mixturePercent);
    gl_FragColor = mix(
       mix(fTex, tTex, m),
       tTex,
       pow(mixturePercent, power)
     );
}"""
)
