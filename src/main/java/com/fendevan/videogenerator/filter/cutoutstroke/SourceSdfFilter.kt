/*
 * First distance pass. Each pixel takes its sign from whether alpha is above 0.5, then steps one
 * texel left and right at a time, up to distance steps, until it meets a texel on the other side.
 * With distance 20 and a crossing 5 px away from an inside pixel, it stores 5/20 × 0.5 + 0.5 =
 * 0.625; with no crossing it stores 1 inside or 0 outside.
 */
package com.fendevan.videogenerator.filter.cutoutstroke

class SourceSdfFilter : CutoutStrokeSdfFilter(FRAGMENT_SHADER) {
    companion object {
        private const val FRAGMENT_SHADER = """precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 inputTextureSize;
uniform int distance;
#define D float(distance)
#define textureStep  vec2(1.0/inputTextureSize.x,.0/inputTextureSize.y)


float source(vec2 uv)
{
    return texture2D(inputImageTexture,uv).a-0.5; 
}
float normalized(float d)
{
    return d/D*0.5+0.5; 
}

void main()
{
    vec2 uv = textureCoordinate;
    float s = sign(source(uv));
    float d = 0.;   
    for(int i= 0; i < distance; i++){
        d++;
        vec2 offset =  vec2(d * textureStep.x, 0.);
        if(s * source(uv + offset) < 0.)break;
        if(s * source(uv - offset) < 0.)break; 
    }

    float sd = s*d;
    float dMin = normalized(sd);
    gl_FragColor =vec4(vec3(dMin),1.0);
}"""
    }
}
