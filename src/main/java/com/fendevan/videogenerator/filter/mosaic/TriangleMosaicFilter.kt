/*
 * Pixelates the input into a hexagonal grid, filling each hexagon with the color sampled at its
 * center point. All the work is in the fragment shader; the base class supplies mosaicSize and
 * inputTextureSize.
 */
package com.fendevan.videogenerator.filter.mosaic

/**
 * 以六边形中心点颜色填充的马赛克特效
 */
class TriangleMosaicFilter : MosaicBaseFilter(fragmentShader) {
    companion object {
        /**
         * Splits pixel space into rectangles 1.5·length wide and about 0.866·length tall. The
         * parity of indices wx and wy decides which diagonal's corners are the two candidate
         * hexagon centers, and the nearer one is sampled. For example, length 10 and pixel (20, 5)
         * give wx 1 and wy 0, with candidates (15, 8.66) and (30, 0). Their distances are about
         * 6.2 and 11.2, so (15, 8.66) is sampled.
         */
        private const val fragmentShader = """precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float mosaicSize;
uniform vec2 inputTextureSize;

void main(){
    vec2 realInputCoord = vec2(textureCoordinate.x * inputTextureSize.x, textureCoordinate.y * inputTextureSize.y);
    float length = mosaicSize;
    //sqrt(3)/2;
    float TR = 0.866025;
    float TB = 1.5;

    float x = realInputCoord.x;
    float y = realInputCoord.y;
    int wx = int(x / TB / length);
    int wy = int(y / TR / length);
    vec2 v1, v2, vn;

    //判断wx,wy在矩形中的上半部还是下半部
    if (wx/2 * 2 == wx) {//偶数行
        if (wy/2 * 2 == wy) {//偶数列
            //(0,0),(1,1)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy + 1));
        } else {//奇数列
            //(0,1),(1,0)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));
        }
    }else {//奇数行
        if (wy/2 * 2 == wy) {//偶数列
            //(0,1),(1,0)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));
        } else {//奇数列
            //(0,0),(1,1)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy + 1));
        }
    }
    // 计算参考点与当前纹素的距离
    float s1 = sqrt(pow(v1.x - x, 2.0) + pow(v1.y - y, 2.0));
    float s2 = sqrt(pow(v2.x - x, 2.0) + pow(v2.y - y, 2.0));
    // 选择距离⼩的则为六边形中⼼点.则获取它的颜⾊
    if (s1 < s2) {
        vn = v1;
    } else {
        vn = v2;
    }
    //获取六边形中⼼点的颜⾊值.
    vec4 color = texture2D(inputImageTexture, vec2(vn.x/inputTextureSize.x,vn.y/inputTextureSize.y));
    //将颜⾊值填充到内建变量gl_FragColor 中
    gl_FragColor = color;
}"""
    }
}
