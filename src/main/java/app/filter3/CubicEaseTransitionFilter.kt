/*
 * Renders a soft per-channel threshold of the first input texture whose edge follows
 * mixturePercent: progress is folded into a 0→1→0 ramp, mapped to cos(ramp·π/2) and clamped to
 * [0.2, 1], so the edge is 1.0 at either end and 0.2 at 0.5.
 */
package app.filter3

import app.filter.BaseMixFilter

class CubicEaseTransitionFilter : BaseMixFilter(
    """precision highp float;
varying highp vec2 textureCoordinate;          
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float mixturePercent;
#define PI 3.14159265359
float easeInCubic(float x)
{
    return 1.0 - cos((x * PI) / 2.0);
}

void main()
{
    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    float coverPercent = mix(mixturePercent * 2.0, (1.0 - mixturePercent) * 2.0, step(0.5, mixturePercent));
    coverPercent = clamp(1.0 - easeInCubic(coverPercent), 0.2, 1.0);
    gl_FragColor = vec4(smoothstep(coverPercent - 0.15, coverPercent, textureColor));
}"""
) {

    companion object

}
