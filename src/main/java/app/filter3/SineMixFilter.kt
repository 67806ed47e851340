/*
 * Adds the second input texture to a boosted copy of the first, scaled by 5 × sin(ramp·π/2), where
 * the ramp folds mixturePercent into 0→1→0. At 0 or 1 only the second texture shows; at 0.5 the
 * first is added at five times its value.
 */
package app.filter3

import app.filter.BaseMixFilter

class SineMixFilter : BaseMixFilter(
    """precision highp float;
varying highp vec2 textureCoordinate;          
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float mixturePercent;
#define PI 3.14159265359
float easeInCubic(float x)
{
    return sin((x * PI) / 2.0);
}

void main()
{
    const float strength = 5.0;
    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);
    float coverPercent = mix(mixturePercent * 2.0, (1.0 - mixturePercent) * 2.0, step(0.5, mixturePercent));
    gl_FragColor = textureColor * strength * easeInCubic(coverPercent) + textureColor2;
}"""
) {

    companion object

}
