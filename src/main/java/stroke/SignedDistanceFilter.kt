/*
 * Widens the horizontal distances from DistanceMapFilter into a two-dimensional signed distance
 * field by searching each column for the nearest edge. It keeps the same [0, 1] encoding.
 */
package stroke

import org.intellij.lang.annotations.Language

/*
距离场图转为四个方向的距离场 xy正负四个方向的距离值
四个方向取的是同一列的值，因为DistanceMapFilter 已经处理过了 ，同一列的位置都是大家最近的距离
distance 搜索距离
*/
class SignedDistanceFilter :
    StrokeShaderFilter(
        FRAGMENT_SHADER
    ) {

    /**
     * For example, a square crop on a 1920x1080 output gives 1 / 1.778 ≈ 0.5625.
     */
    override fun getAspectScale(
        cropWidth: Float,
        cropHeight: Float,
    ): Float {
        //按裁剪宽高比与输出宽高比之比缩放搜索距离
        return (cropWidth / cropHeight) / (outputWidth.toFloat() / outputHeight)
    }

    companion object
}

/**
 * Each row at offset dy holds its own horizontal distance dx1, so the nearest edge through that
 * row lies at length(dx1, dy). A sign change against the centre pixel puts an edge at dy. Once dy
 * exceeds the best distance, no further row can be closer: with dx = 3 and dx1 = 1 at dy = 1, the
 * minimum becomes 1.414 and the loop stops at dy = 2.
 */
@Language("GLSL") private const val FRAGMENT_SHADER = "precision mediump float;\n" +
        "varying  highp vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "uniform vec2 inputTextureSize;\n" +
        "uniform int distance;\n" +
        "#define D float(distance)\n" +
        "#define textureStep  vec2(1.0/inputTextureSize.x,1.0/inputTextureSize.y)\n" +
        "\n" +
        "\n" +
        "float reverseNormalized(float sd)\n" +
        "{\n" +
        "    return (sd-0.5)*2.0*D;\n" +
        "}\n" +
        "\n" +
        "float sd(vec2 uv)\n" +
        "{\n" +
        "    return reverseNormalized(texture2D(inputImageTexture, uv).x);\n" +
        "}\n" +
        "\n" +
        "void main()\n" +
        "{\n" +
        "    vec2 uv = textureCoordinate;\n" +
        "    float dx = sd(uv);\n" +
        "    float dMin = abs(dx);\n" +
        "    float dy = 0.;\n" +
        "    for(int i= 0; i < distance; i++){\n" +
        "        dy += 1.;\n" +
        "        vec2 offset =  vec2(0., dy * textureStep.y);\n" +
        "        float dx1 = sd(uv + offset);\n" +
        "        if(dx1 * dx < 0.){\n" +
        "            dMin = dy;\n" +
        "            break;\n" +
        "        }\n" +
        "        dMin = min(dMin, length (vec2(dx1, dy)));\n" +
        "        float dx2 = sd(uv - offset);\n" +
        "        if(dx2 * dx < 0.){\n" +
        "            dMin = dy;\n" +
        "                break;\n" +
        "        }\n" +
        "        dMin = min(dMin, length (vec2(dx2, dy)));\n" +
        "        if(dy > dMin)break;\n" +
        "    }\n" +
        "\n" +
        "    dMin *= sign(dx);\n" +
        "    float d = dMin/D;\n" +
        "    d =d*0.5+0.5;\n" +
        "    gl_FragColor =vec4(vec3(d),1.0);\n" +
        "}\n" +
        " "
