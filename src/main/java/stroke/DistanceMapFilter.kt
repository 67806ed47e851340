/*
 * Encodes, for each pixel, the signed horizontal distance to the nearest alpha edge, which
 * SignedDistanceFilter then widens into a two-dimensional field.
 */
package stroke

import org.intellij.lang.annotations.Language

/*
将alpha图转为DistanceMap距离场图，原理是从当前像素点按左右方向搜索距离，
先让alpha值减掉0.5，使边缘值变为0，然后搜索到的边缘距离乘以正负号，就是带方向的距离图
distance 搜索距离
*/
class DistanceMapFilter :
    StrokeShaderFilter(
        FRAGMENT_SHADER
    ) {
    companion object
}

/**
 * Subtracting 0.5 from alpha puts the sign change at the edge. The loop steps d pixels left and
 * right, up to distance, and stops at the first opposite sign. The result maps [-D, D] onto [0,
 * 1]: with D = 20, an inside pixel 5 pixels from the edge gives 5/20*0.5+0.5 = 0.625. With no edge
 * in range, d reaches D and the value is 1 or 0.
 */
@Language("GLSL") private const val FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying highp vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "uniform vec2 inputTextureSize;\n" +
        "uniform int distance;\n" +
        "#define D float(distance)\n" +
        "#define textureStep  vec2(1.0/inputTextureSize.x,.0/inputTextureSize.y)\n" +
        "\n" +
        "\n" +
        "float source(vec2 uv)\n" +
        "{\n" +
        "    return texture2D(inputImageTexture,uv).a-0.5; \n" +
        "}\n" +
        "float normalized(float d)\n" +
        "{\n" +
        "    return d/D*0.5+0.5; \n" +
        "}\n" +
        "\n" +
        "void main()\n" +
        "{\n" +
        "    vec2 uv = textureCoordinate;\n" +
        "    float s = sign(source(uv));\n" +
        "    float d = 0.;   \n" +
        "    for(int i= 0; i < distance; i++){\n" +
        "        d++;\n" +
        "        vec2 offset =  vec2(d * textureStep.x, 0.);\n" +
        "        if(s * source(uv + offset) < 0.)break;\n" +
        "        if(s * source(uv - offset) < 0.)break; \n" +
        "    }\n" +
        "\n" +
        "    float sd = s*d;\n" +
        "    float dMin = normalized(sd);\n" +
        "    gl_FragColor =vec4(vec3(dMin),1.0);\n" +
        "}"
