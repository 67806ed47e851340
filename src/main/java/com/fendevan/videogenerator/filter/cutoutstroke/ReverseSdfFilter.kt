/*
 * Second distance pass. It takes the horizontal distances from SourceSdfFilter and, for each
 * pixel, scans rows above and below up to distance pixels, keeping the shortest length of
 * (horizontal, vertical). It stops at a sign change or once the row offset passes the best
 * distance found, then stores the result as signed d/D × 0.5 + 0.5.
 */
package com.fendevan.videogenerator.filter.cutoutstroke

private const val FRAGMENT_SHADER = """precision mediump float;
varying  highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 inputTextureSize;
uniform int distance;
#define D float(distance)
#define textureStep  vec2(1.0/inputTextureSize.x,1.0/inputTextureSize.y)


float reverseNormalized(float sd)
{
    return (sd-0.5)*2.0*D;
}

float sd(vec2 uv)
{
    return reverseNormalized(texture2D(inputImageTexture, uv).x);
}

void main()
{
    vec2 uv = textureCoordinate;
    float dx = sd(uv);
    float dMin = abs(dx);
    float dy = 0.;
    for(int i= 0; i < distance; i++){
        dy += 1.;
        vec2 offset =  vec2(0., dy * textureStep.y);
        float dx1 = sd(uv + offset);
        if(dx1 * dx < 0.){
            dMin = dy;
            break;
        }
        dMin = min(dMin, length (vec2(dx1, dy)));
        float dx2 = sd(uv - offset);
        if(dx2 * dx < 0.){
            dMin = dy;
                break;
        }
        dMin = min(dMin, length (vec2(dx2, dy)));
        if(dy > dMin)break;
    }

    dMin *= sign(dx);
    float d = dMin/D;
    d =d*0.5+0.5;
    gl_FragColor =vec4(vec3(d),1.0);
}
 """

class ReverseSdfFilter : CutoutStrokeSdfFilter(FRAGMENT_SHADER) {
    /**
     * Crop aspect divided by output aspect: a 1:1 crop on a 16:9 output gives 1 / 1.778 ≈ 0.5625,
     * which shrinks the distance range.
     */
    override fun getCropScale(cropWidth: Float, cropHeight: Float): Float {
        // 裁剪宽高比与输出宽高比之比
        return (cropWidth / cropHeight) / (outputWidth.toFloat() / outputHeight)
    }
}
